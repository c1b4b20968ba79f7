/*
 * Pages through project tasks, 15 per page, filtered by restrictions whose values come from this
 * component's own getters through EL. Before each list or count query, setup reads the session's
 * whisperIdentity and, when it has a contractor, copies that contractor's id into contractorId, so
 * a contractor user only sees tasks on projects linked to that contractor. Seam's EntityQuery
 * leaves out a restriction whose parameter is null or empty, so unset filters add nothing. The
 * deleted-project exclusion always applies because projectStatus is fixed.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Contractor;
import com.symetia.whisper.model.ProjectTask;
import com.symetia.whisper.model.Role;
import com.symetia.whisper.model.Site;
import com.symetia.whisper.model.Task;
import com.symetia.whisper.model.Template;
import com.symetia.whisper.model.helper.Status;
import com.symetia.whisper.util.WhisperIdentity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jboss.seam.Component;
import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name("roleTaskList")
public class RoleTaskList extends EntityQuery<ProjectTask>
{
   private static final long serialVersionUID = 2849447772273657762L;
   
   private WhisperIdentity whisperIdentity; 

   private static final String EJBQL = "select projectTask from ProjectTask projectTask";

   /**
    * Each entry names its parameter as a roleTaskList property, so the component name and the
    * getters here must stay in step. The last entry matches tasks whose project has any
    * ProjectContractor row for contractorId.
    */
   private static final String[] RESTRICTIONS = {
         "projectTask.status = #{roleTaskList.projectTask.status}",
         "projectTask.mailBox.contractor.name = #{roleTaskList.contractor.name}",
         "projectTask.mailBox.role.name = #{roleTaskList.role.name}",
         "projectTask.project.site.canradRegion = #{roleTaskList.site.canradRegion}",
         "projectTask.project.pm = #{roleTaskList.pm}",
         "projectTask.project.radioDesignOfficer = #{roleTaskList.rdo}",
         "projectTask.project.status != #{roleTaskList.projectStatus}",
         "projectTask.templateTask.task.name = #{roleTaskList.task.name}",
         "projectTask.templateTask.template.name = #{roleTaskList.template.name}",
         "projectTask.project.id in (select pc.project.id from ProjectContractor pc where pc.contractor.id = #{roleTaskList.contractorId})",               
   };

   /**
    * The filter holders start as empty objects. Their name fields stay null until set, which keeps
    * those restrictions out of the query.
    */
   private ProjectTask projectTask = new ProjectTask();
   private Contractor  contractor = new Contractor();
   private Role        role = new Role();
   private Contractor  notContractor = new Contractor();
   private Role        notRole = new Role();
   private Site        site = new Site();
   private String      pm;
   private String      rdo;
   private Task        task = new Task();
   private Long        contractorId;
   private Template    template = new Template();
   /**
    * Fixed to the DELETED form status and compared with !=, so tasks of deleted projects are
    * excluded from every query. It has a getter but no setter.
    */
   private final String projectStatus = Status.FormStatus.DELETED.toString();

   public RoleTaskList()
   {
      setMaxResults(15);
      setEjbql(EJBQL);
      setRestrictionExpressionStrings( Arrays.asList( RESTRICTIONS ) );
   }

   @Override
   public List<ProjectTask> getResultList()
   {
      // Refreshes contractorId from the session identity before the query runs, so the list and
      // the count see the same contractor filter.
      setup();
      return super.getResultList();
   }

   @Override
   public Long getResultCount()
   {
      setup();
      return super.getResultCount();
   }

   private void setup()
   {
      whisperIdentity = (WhisperIdentity) Component.getInstance("whisperIdentity", ScopeType.SESSION);
      // With no contractor on the identity, contractorId keeps whatever it held, which is null
      // unless a setter or an earlier call filled it.
      if (whisperIdentity.getContractor() != null)
         setContractorId(whisperIdentity.getContractor().getId());
   }
   
   public ProjectTask getProjectTask()
   {
      return projectTask;
   }

   public void setProjectTask(ProjectTask projectTask)
   {
      this.projectTask = projectTask;
   }

   public Contractor getContractor()
   {
      return contractor;
   }

   public void setContractor(Contractor _contractor)
   {
      this.contractor = _contractor;
   }

   public Role getRole()
   {
      return role;
   }

   public void setRole(Role _role)
   {
      this.role = _role;
   }

   public Contractor getNotContractor()
   {
      return notContractor;
   }

   public void setNotContractor(Contractor notContractor)
   {
      this.notContractor = notContractor;
   }

   public Role getNotRole()
   {
      return notRole;
   }

   public void setNotRole(Role notRole)
   {
      this.notRole = notRole;
   }

   public Site getSite()
   {
      return site;
   }

   public void setSite(Site site)
   {
      this.site = site;
   }

   public Task getTask()
   {
      return task;
   }

   public void setTask(Task task)
   {
      this.task = task;
   }

   public String getPm()
   {
      return pm;
   }

   public void setPm(String pm)
   {
      this.pm = pm;
   }

   public Long getContractorId()
   {
      return contractorId;
   }

   public void setContractorId(Long contractorId)
   {
      this.contractorId = contractorId;
   }

   public String getProjectStatus()
   {
      return projectStatus;
   }

   public String getRdo()
   {
      return rdo;
   }

   public void setRdo(String rdo)
   {
      this.rdo = rdo;
   }

   public Template getTemplate()
   {
      return template;
   }

   public void setTemplate(Template template)
   {
      this.template = template;
   }

   /**
    * Returns every WorkflowStatus except OVERDUE, in declaration order, as a new array on each
    * call. Removing from a fresh ArrayList leaves the enum itself untouched.
    */
   public Status.WorkflowStatus[] getWorkFlowStatuses()
   {
      List<Status.WorkflowStatus> ret = new ArrayList<Status.WorkflowStatus>();
      Collections.addAll(ret, Status.WorkflowStatus.values());
      ret.remove(Status.WorkflowStatus.OVERDUE);
      return ret.toArray(new Status.WorkflowStatus[ret.size()]);
   }
}
