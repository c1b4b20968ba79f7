/*
 * Lists every ScopeOfWork entity through a Seam EntityQuery, with no restrictions, ordering or
 * page size set.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.ScopeOfWork;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name("scopeOfWorkList")
public class ScopeOfWorkList extends EntityQuery<ScopeOfWork>
{
   private static final long serialVersionUID = -7994240222245879388L;

   public ScopeOfWorkList() 
   {
      setEjbql("select scopeOfWork from ScopeOfWork scopeOfWork");
   }


}
