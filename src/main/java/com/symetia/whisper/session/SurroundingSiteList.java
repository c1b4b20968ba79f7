/*
 * Queries SurroundingSite forms, with a lookup of the first form whose project task belongs to a
 * given project.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.forms.SurroundingSite;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name("surroundingSiteList")
public class SurroundingSiteList extends EntityQuery<SurroundingSite>
{
   private static final long serialVersionUID = -7553247828889786740L;

   private static final String EJBQL = "select surroundingSite from SurroundingSite surroundingSite";

   public SurroundingSiteList()
   {
      setEjbql(EJBQL);
   }

   public SurroundingSite getSurroundingSiteByProject(Project project)
   {
      // Replaces the query for later calls as well. Returns null when the project has no form, and
      // needs a non-null project.
      setEjbql("select surroundingSite from SurroundingSite surroundingSite where surroundingSite.projectTask.project.id = "+project.getId());
      if (getResultCount()>0)
         return getResultList().get(0);
      return null;
   }
}
