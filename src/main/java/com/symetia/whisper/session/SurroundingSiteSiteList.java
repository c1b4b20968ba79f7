/*
 * Queries the SurroundingSiteSite rows that link sites to projects. Each lookup builds its query
 * text from entity ids and sets it on the component before running it, so the last query set stays
 * in place for later calls.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.Site;
import com.symetia.whisper.model.forms.SurroundingSite;
import com.symetia.whisper.model.forms.SurroundingSiteSite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name("surroundingSiteSiteList")
public class SurroundingSiteSiteList extends EntityQuery<SurroundingSiteSite>
{
   private static final long serialVersionUID = -3302116845734254857L;

   private static final String EJBQL = "select surroundingSiteSite from SurroundingSiteSite surroundingSiteSite";

   public SurroundingSiteSiteList()
   {
      setEjbql(EJBQL);
   }

   public List<SurroundingSiteSite>  getSssForSs(SurroundingSite ss)
   {
      // Returns null, not an empty list, when ss is null or its project has no links. Otherwise it
      // returns the links in id order.
      if (ss!=null)
      {
         setEjbql("select surroundingSiteSite from SurroundingSiteSite surroundingSiteSite where surroundingSiteSite.project.id = " + ss.getProjectTask().getProject().getId()+ " order by surroundingSiteSite.id");
         if (getResultCount()>0)
            return getResultList();  
      }
      return null;
   }

   public List<SurroundingSiteSite>  getSssForSs(Site site, SurroundingSite ss)
   {
         // Never returns null: it gives an empty list when this site and project have no link,
         // which addSite tests with isEmpty. Both site and ss must be non-null.
         setEjbql("select surroundingSiteSite from SurroundingSiteSite surroundingSiteSite where surroundingSiteSite.project.id = "+ ss.getProjectTask().getProject().getId()+" and surroundingSiteSite.site.id = "+site.getId());
         if (getResultCount()>0)
            return getResultList();
         else 
            return new ArrayList<SurroundingSiteSite>();
   }
   
   /**
    * Maps project id strings to links marked rcsmbRequired for the given projects. An empty project list
    * returns an empty map without querying, since "IN ()" would not parse.
    */
   public Map<String,SurroundingSiteSite> populateRcsmbReportMap(List<Project> projects)
   {
      Map<String,SurroundingSiteSite> ret = new HashMap<String,SurroundingSiteSite>();
      if (!projects.isEmpty())
      {
         StringBuffer ejbql = new StringBuffer();
         ejbql.append("select surroundingSiteSite from SurroundingSiteSite surroundingSiteSite where");
         ejbql.append(" surroundingSiteSite.rcsmbRequired = true and");
         ejbql.append(" surroundingSiteSite.project.id IN (");
         for (Project p :projects)
            ejbql.append(p.getId().toString()+",");
         String sql = ejbql.toString();
         // Drops the trailing comma and closes the list. For projects 4 and 9, the text ending "IN
         // (4,9," becomes "IN (4,9)".
         sql = sql.substring(0, ejbql.length()-1)+")";
         setEjbql(sql);
         List<SurroundingSiteSite> res = getResultList();
         // Keys are project ids as strings, such as "4". When a project has several matching
         // links, the one returned last replaces the earlier ones.
         for (SurroundingSiteSite ss : res)
            ret.put(ss.getProject().getId().toString(), ss);
      }
      return ret;
   }
}
