/*
 * Manages a single Site entity within a conversation and exposes its active antennas. It also
 * holds owner and status type codes, with case-insensitive checks against fixed values.
 */
package com.symetia.whisper.session;

import com.symetia.services.canrad.CrAntenna;
import com.symetia.whisper.model.Site;

import java.util.List;

import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityHome;

@Name("siteHome")
public class SiteHome extends EntityHome<Site>
{
   private static final long serialVersionUID = -2209717647321393849L;
   
   @Override
   @Begin(join=true)
   public void create() {
         super.create();
   }
      
   private String objectOwnerTypeCode = new String();
   private String objectStatusTypeCode = new String();
      
   /**
    * Get all active antennas on a Site
    * 
    * @return List<CrAntenna>
    */
   public List<CrAntenna> getSymetiaMobilesAntennas()
   {
      // getInstance loads the Site for the current id, or a new one when no id is set.
      return getInstance().getActiveAntennas();
   }

   @SuppressWarnings("unused")
   private boolean isSymetiaMobilesAntenna()
   {
      // Matching ignores case, so "Symetia - Mobiles" also counts.
      if(objectOwnerTypeCode !=null && "SYMETIA - MOBILES".equalsIgnoreCase(objectOwnerTypeCode))
      {
         return true;
      }
      else
         return false;
   }
   
   @SuppressWarnings("unused")
   private boolean isExistingAntenna()
   {
      if(objectStatusTypeCode !=null && "EXISTING".equalsIgnoreCase(objectStatusTypeCode))
      {
         return true;
      }
      else
         return false;
   }
   
   public boolean isProposedCreateAntenna()
   {
      // True only for PROPOSED CREATE in any letter case. A null or empty code gives false.
      if(objectStatusTypeCode !=null && "PROPOSED CREATE".equalsIgnoreCase(objectStatusTypeCode))
      {
         return true;
      }
      else
         return false;
   }
   
}
