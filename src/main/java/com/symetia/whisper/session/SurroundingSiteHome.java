/*
 * Drives a project's surrounding-site form. It links canrad sites to the project through
 * SurroundingSiteSite rows, keeps the project's surrounding sites in step through ProjectHome, and
 * rebuilds antenna tilts for the main site and each surrounding site. A caller sets
 * canradAddressNumber, then calls addSite. addSite calls checkAddress to fill crSite, links the
 * site, redoes the tilts and resets both fields. loadSites runs addSite for the main site and then
 * for each existing surrounding site. Removing a link first marks that site's tilts for the
 * project inactive, then detaches the site and deletes the link row.
 */
package com.symetia.whisper.session;

import com.symetia.services.canrad.CrAntenna;
import com.symetia.services.canrad.CrSite;
import com.symetia.whisper.model.Antenna;
import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.Site;
import com.symetia.whisper.model.forms.SurroundingSite;
import com.symetia.whisper.model.forms.SurroundingSiteSite;
import com.symetia.whisper.model.forms.Tilt;
import com.symetia.whisper.model.helper.Status;

import java.util.Date;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.faces.FacesMessages;
import org.jboss.seam.security.Identity;
import org.jboss.seam.transaction.Transaction;

@Name("surroundingSiteHome")
@Scope(ScopeType.CONVERSATION)
public class SurroundingSiteHome extends FormHome<SurroundingSite>
{
   private static final long serialVersionUID = 351357527355519755L;

   @In(create = true)
   private SiteList                  siteList;

   @In(create = true)
   private SurroundingSiteSiteHome   surroundingSiteSiteHome;

   @In(create = true)
   private SurroundingSiteSiteList   surroundingSiteSiteList;

   @In(create = true)
   private SurroundingSiteList       surroundingSiteList;

   @In(create = true)
   private ProjectTaskList           projectTaskList;

   @In(create = true)
   private TiltList                  tiltList;
   
   @In(create = true)
   private TiltHome                  tiltHome;
   
   @In(create = true)
   private ProjectHome                  projectHome;
   
   @In(create = true)
   private Identity                  identity;

   @In(create = true)
   private AntennaList               antennaList;
   
   /**
    * Input to checkAddress, set through its setter or by loadSites, and reset to 0 after every
    * addSite.
    */
   Integer                           canradAddressNumber;
   /**
    * Result of the last checkAddress call, replaced by an empty CrSite once addSite finishes.
    */
   CrSite crSite;

   public void removeSurroungSite(SurroundingSiteSite sss)
   {
      // Tilts are handled while sss still holds its site, before the project and the link row
      // change.
      removeTilts(sss.getSite(), getInstance().getProjectTask().getProject());
      projectHome.removeSurroundingSite(sss.getSite());
      surroundingSiteSiteHome.setInstance(sss);
      surroundingSiteSiteHome.remove();
   }

   /**
    * Sets to INACTIVE only tilts that belong to this project and whose antenna is on the given
    * site. getAntennaOrCreate may create antenna records as a side effect.
    */
   private void removeTilts(Site site, Project project)
   {
      for (CrAntenna a : site.getActiveAntennas())
      {
         Antenna ant = antennaList.getAntennaOrCreate(a, site, project);
         List<Tilt> tList = tiltList.getActiveTiltsForAntenna(ant);
         if (tList!=null)
         {
            for (Tilt t : tList)
            {
               // A tilt is changed only when it belongs to this project and its antenna is on this
               // site. Tilts of other projects stay as they are.
               if (t.getProject() != null && t.getProject().equals(project) && t.getAntenna().getSite().equals(site))
               {
                  t.setStatus(Status.FormStatus.INACTIVE.toString());
                  tiltHome.setInstance(t);
                  tiltHome.update();
               }            
            }            
         }
      }

   }


   /**
    * Looks up the CANRAD site for canradAddressNumber, null when CANRAD has none. addSite reads
    * crSite straight after this call.
    */
   public void checkAddress()
   {
      Site site = new Site();
      site.setCanradSiteAddressId(canradAddressNumber);
      crSite = site.getCanradSite();
   }

   public void loadSites()
   {
      // Each addSite call below also redoes the tilts for all of the project's sites, so with 2
      // surrounding sites the tilts are rebuilt 3 times.
      setCanradAddressNumber(getInstance().getProjectTask().getProject().getSite().getCanradSiteAddressId());
      addSite(getInstance().getProjectTask().getProject());
      for (Site s :getInstance().getProjectTask().getProject().getSurroundingSites())
      {
         setCanradAddressNumber(s.getCanradSiteAddressId());
         addSite(getInstance().getProjectTask().getProject());
      }
   }

   public void addSite(Project project)
   {
      checkAddress();
      // A link is made only when canrad returned a site with address data and no link exists yet
      // for this site and project. getSite may itself create and persist the Site, so the second
      // call below finds that saved row instead of making another.
      if ((crSite != null) && (crSite.getCrNmAddressV() != null) && (surroundingSiteSiteList.getSssForSs(siteList.getSite(canradAddressNumber, project), getInstance()).isEmpty()))
      {
         if (isManaged())
            update();
         else
            persist();
         SurroundingSiteSite sss = new SurroundingSiteSite();
         sss.setSite(siteList.getSite(canradAddressNumber, project));
         // The link takes its project from the form's project task, not from the project argument.
         sss.setProject(getInstance().getProjectTask().getProject());
         surroundingSiteSiteHome.setInstance(sss);
         surroundingSiteSiteHome.persist();
         // Adds the site to the project's surrounding sites through ProjectHome, matching the new
         // link row.
         projectHome.addSurroundingSite(sss.getSite());
      }
      // Tilts are rebuilt for the main site and every surrounding site on each call, even when no
      // new link was made.
      createTilts(getInstance().getProjectTask().getProject().getSite(), getInstance().getProjectTask().getProject());
      for (Site site :getInstance().getProjectTask().getProject().getSurroundingSites())
      {
         createTilts(site, getInstance().getProjectTask().getProject());
      }
      // Clears the inputs, so the next address starts from 0 and an empty CrSite rather than from
      // the last lookup.
      setCanradAddressNumber(new Integer(0));
      setCrSite(new CrSite());
      try
      {
         // Commits this request's work and opens a new transaction for the rest of it. A failure
         // is shown as a message.
         Transaction.instance().commit();
         Transaction.instance().begin();
      }
      catch (Exception e)
      {
         FacesMessages.instance().add(e.getMessage());
      }
   }

   private void createTilts(Site site, Project project)
   {
      // For each active canrad antenna on the site, the matching antenna record is fetched or
      // created. Its active tilts for this project are set INACTIVE, and antennaList then creates
      // fresh tilts for it.
      for (CrAntenna a : site.getActiveAntennas())
      {
         Antenna ant = antennaList.getAntennaOrCreate(a, site, project);
         List<Tilt> tList = tiltList.getActiveTiltsForAntenna(ant);
         if (tList!=null)
         {
            for (Tilt t : tList)
            {
               // Tilts with no project, or with another project, are left active.
               if (t.getProject() != null && t.getProject().equals(project))
               {
                  t.setStatus(Status.FormStatus.INACTIVE.toString());
                  tiltHome.setInstance(t);
                  tiltHome.update();
               }            
            }            
         }
         antennaList.createTilts(ant, project);
      }
   }

   public void addSsiteSite(SurroundingSiteSite sss)
   {
      surroundingSiteSiteHome.setInstance(sss);
      surroundingSiteSiteHome.persist();
   }

   /**
    * Stamps the link as completed by the logged-in username at the current time, then saves it.
    */
   public void completeSsiteSite(SurroundingSiteSite sss)
   {
      sss.setRcsmbCompletedBy(identity.getCredentials().getUsername());
      sss.setRcsmbCompletedDate(new Date());
      surroundingSiteSiteHome.setInstance(sss);
      surroundingSiteSiteHome.update();
   }

   public Integer getCanradAddressNumber()
   {
      return canradAddressNumber;
   }

   public void setCanradAddressNumber(Integer canradAddressNumber)
   {
      this.canradAddressNumber = canradAddressNumber;
   }

   public CrSite getCrSite()
   {
      return crSite;
   }

   public void setCrSite(CrSite crSite)
   {
      this.crSite = crSite;
   }

   /**
    * All links for this form's project, ordered by id, or null when there are none.
    */
   public List<SurroundingSiteSite> getSssList()
   {
      return surroundingSiteSiteList.getSssForSs(getInstance());
   }

   public void setSurroundingSiteList(SurroundingSiteList surroundingSiteList)
   {
      this.surroundingSiteList = surroundingSiteList;
   }

   public SurroundingSiteList getSurroundingSiteList()
   {
      return surroundingSiteList;
   }

   public void setProjectTaskList(ProjectTaskList projectTaskList)
   {
      this.projectTaskList = projectTaskList;
   }

   public ProjectTaskList getProjectTaskList()
   {
      return projectTaskList;
   }
}
