/*
 * Loads or creates a ScopeOfWork entity for a page, taking its id from the scopeOfWorkId request
 * parameter when present, and starts a long-running conversation on create.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.ScopeOfWork;

import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.web.RequestParameter;
import org.jboss.seam.framework.EntityHome;

@Name("scopeOfWorkHome")
public class ScopeOfWorkHome extends EntityHome<ScopeOfWork>
{
   private static final long serialVersionUID = 8591008379015442541L;

   @RequestParameter
   private Long scopeOfWorkId;
   
   @Override
   public Object getId() 
   {
      // Without the request parameter, the id set on the home itself is used.
      if (scopeOfWorkId == null) 
      {
         return super.getId();
      } else 
      {
         return scopeOfWorkId;
      }
   }   
   
   @Override
   @Begin
   public void create() {
         super.create();
   }
   
}
