/*
 * Queries SiteNotification forms, optionally narrowed by the projectId and projectTaskId request
 * parameters, and looks up a single notification by project id.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.SiteNotification;

import java.util.Arrays;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.web.RequestParameter;
import org.jboss.seam.framework.EntityQuery;

@Name("siteNotificationList")
public class SiteNotificationList extends EntityQuery<SiteNotification>
{
   private static final long serialVersionUID = 1968353621834106725L;

   private static final String EJBQL = "select siteNotification from SiteNotification siteNotification";

   /**
    * Seam leaves out either restriction when its parameter is absent, so with neither set every
    * notification is listed.
    */
   private static final String[] RESTRICTIONS = {
         "siteNotification.projectTask.project.id = #{siteNotificationList.projectId}",
         "siteNotification.projectTask.id = #{siteNotificationList.projectTaskId}",         
   };

   /**
    * Injected from the request each time the component is invoked.
    */
   @RequestParameter
   private Long      projectId;
   @RequestParameter
   private Long      projectTaskId;

   public SiteNotificationList()
   {
      setEjbql(EJBQL);
      setRestrictionExpressionStrings( Arrays.asList( RESTRICTIONS ) );
   }
   
   public SiteNotification getSiteNotificationByProjectId(Long id)
   {
      // Replaces the query text for later calls too. The count runs first, then the first row is
      // returned, or null when the project has none.
      setEjbql("select siteNotification from SiteNotification siteNotification where siteNotification.projectTask.project.id = "+id);
      if (getResultCount()>0)
         return getResultList().get(0);
      return null;
      
   }

   public Long getProjectId()
   {
      return projectId;
   }

   public void setProjectId(Long projectId)
   {
      this.projectId = projectId;
   }

   public Long getProjectTaskId()
   {
      return projectTaskId;
   }

   public void setProjectTaskId(Long projectTaskId)
   {
      this.projectTaskId = projectTaskId;
   }
}
