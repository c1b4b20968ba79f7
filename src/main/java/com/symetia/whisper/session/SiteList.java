/*
 * Finds local Site records by canrad address id. When none exists, it creates one from the canrad
 * site data, and it records that site's active antennas against a project. Each lookup replaces
 * the query string on this conversation-scoped component, so later getResultList calls run the
 * last query set. Saving goes through SiteHome, whose instance this class repoints before
 * persisting or reading antennas.
 */
package com.symetia.whisper.session;

import com.symetia.services.canrad.CrAntenna;
import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.Site;

import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.framework.EntityQuery;

@Name("siteList")
@Scope(ScopeType.CONVERSATION)
public class SiteList extends EntityQuery<Site>
{
   private static final long serialVersionUID = -2039222467700620155L;

   @In(create=true)
   private SiteHome siteHome;

   @In(create=true)
   private AntennaList antennaList;

   public SiteList() 
   {
      setEjbql("select site from Site site");     
   }
   
   public List<Site> getActiveSiteList(){
      setEjbql("select site from Site site where site.status = 'ACTIVE'");
      return getResultList();
   }
   
   public Site getSite(Integer id, Project project)
   {
      setEjbql("select site from Site site where site.canradSiteAddressId = "+ id);
      // An existing Site wins: the first match is returned and is not refreshed from canrad data.
      if (getResultList().size() > 0)
      {
         Site site = getResultList().get(0);
         // Antennas are only added for a project that already has an id.
         if (project.getId() != null)
            addAntennas(site, project);
         return site;
      }
      else
      {
         Site site = new Site();
         site.setCanradSiteAddressId(id);
         // getCanradSite uses the address id set above. With no canrad site, nothing is created
         // and null is returned.
         if (site.getCanradSite() == null)
            return null;
         // The new site becomes the home's instance, so the reads below and the persist call at
         // the end act on this same object.
         siteHome.setInstance(site);
         site.setCanradRegion(siteHome.getInstance().getCanradSite().getCrNmAddressV().getStateCode());
         site.setCanradStreetAddress(siteHome.getInstance().getCanradSite().getCrNmAddressV().getCanradStreetAddress());
         site.setLatitude(siteHome.getInstance().getCanradSite().getCrNmAddressV().getLatitude());
         site.setLocalityName(siteHome.getInstance().getCanradSite().getCrNmAddressV().getLocalityName());
         site.setLongitude(siteHome.getInstance().getCanradSite().getCrNmAddressV().getLongitude());
         site.setNsaSiteNumber(siteHome.getInstance().getCanradSite().getNsaSiteNumber());
         site.setPhoneNumber(siteHome.getInstance().getCanradSite().getPhoneNumber());
         site.setPmsCode(siteHome.getInstance().getCanradSite().getCrNmAddressV().getPmsCode());
         site.setPostcode(siteHome.getInstance().getCanradSite().getCrNmAddressV().getPostcode());
         site.setSiteName(siteHome.getInstance().getCanradSite().getCrNmAddressV().getCanradSiteName());
         site.setStatus("ACTIVE");
         // A canrad address id of zero or less is rejected, and the filled-in site is not saved.
         if (siteHome.getInstance().getCanradSite().getAddressId() <= 0)
            return null;
         else
         {
            // persist the site
            siteHome.persist(); 
            if (project.getId() != null)
               addAntennas(site, project);
            return site;
         }
      }
   }
   
   @SuppressWarnings("boxing")
   private void addAntennas(Site site, Project project)
   {
      // getSymetiaMobilesAntennas reads the home's instance, so it must point at this site.
      siteHome.setInstance(site);
      List<CrAntenna> crAntennas = siteHome.getSymetiaMobilesAntennas();
      for (CrAntenna a : crAntennas)
      {
         // An antenna is only created when none with that number exists for the site's canrad
         // address id, so repeated calls add nothing twice.
         if (!antennaList.antennaExists(a.getAntennaNumber(), siteHome.getInstance().getCanradSiteAddressId()))
            antennaList.getAntennaOrCreate(a, siteHome.getInstance(), project);
      }      
   }
}
