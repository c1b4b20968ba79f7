/*
 * Backs the project pages as a conversation-scoped home for one Project: loading and hiding
 * soft-deleted projects, creating and updating them with audit fields, and running the project's
 * workflow. Saves go through update or persist, which first stamp creator or updater details.
 * Deletes only mark records DELETED. startWorkflow checks that every task has a mailbox, then
 * starts root tasks and resumes paused ones through the workflow engine before marking the project
 * in progress. It also holds the search filters and result list for the project list page, and
 * passes role-based mailbox lookups on to the mailbox list.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Contractor;
import com.symetia.whisper.model.Mailbox;
import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.ProjectContractor;
import com.symetia.whisper.model.ProjectTask;
import com.symetia.whisper.model.Role;
import com.symetia.whisper.model.Site;
import com.symetia.whisper.model.Template;
import com.symetia.whisper.model.helper.Status;
import com.symetia.whisper.workflow.WorkflowEngine;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.faces.context.FacesContext;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.End;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.web.RequestParameter;
import org.jboss.seam.core.Conversation;
import org.jboss.seam.faces.FacesMessages;
import org.jboss.seam.framework.EntityHome;
import org.jboss.seam.security.Identity;
import org.jboss.seam.transaction.Transaction;

@Name("projectHome")
@Scope(ScopeType.CONVERSATION)
public class ProjectHome extends EntityHome<Project>
{
       /**
        * Keeps the serialized form of this conversation component stable across builds.
        */
       private static final long serialVersionUID = 7998136661692973215L;

       /**
        * Taken from the request; when present, getId uses it in place of the id the home already
        * holds.
        */
       @RequestParameter
       private Long projectId;

       @In(create = true)
       private SiteHome siteHome;

       @In(create = true)
       private MailboxList mailboxList;

       @In(create = true)
       private MailboxHome mailboxHome;

       @In(create = true)
       private ProjectTaskHome projectTaskHome;

       @In(create = true)
       private WorkflowEngine workflowEngine;

       @In(create = true)
       private FacesMessages facesMessages;

       @In(create = true)
       private ProjectTaskList projectTaskList;

       @In(create = true)
       private Identity identity;

       @In(create = true)
       private ProjectList projectList;

       @In(create = true)
       private ContractorHome contractorHome;

       @In(create = true)
       private ProjectContractorList projectContractorList;

       /**
        * Result count of the last filtered search, starting at zero until
        * getProjectsFilteredByContractor runs.
        */
       private Long projectCount = new Long(0);

       // Refreshed from the server.web.url system property on each access
       private String serverUrl;

       /**
        * The task chosen on the page; activateTask acts on it, so setProjectTask must be called
        * first.
        */
       private ProjectTask projectTask;
       
       // Fields for use as search filter in project list page
       private String status=new String(); 
       private String wfsNumber=new String(); 
       private String addressID=new String();
       private String siteName=new String();
 	   private String region=new String();
 	   
 	   /**
		 * @return the region
		 */
		public String getRegion() {
			return region;
		}
		
		/**
		 * @param region
		 *            the region to set
		 */
		public void setRegion(String region) {
			this.region = region;
		}

 	   
 	   /**
		 * @return the siteName
		 */
		public String getSiteName() {
			return siteName;
		}
		
		/**
		 * @param siteName
		 *            the siteName to set
		 */
		public void setSiteName(String siteName) {
			this.siteName = siteName;
		}
       
       /**
		 * @return the addressID
		 */
		public String getAddressID() {
			return addressID;
		}
		
		/**
		 * @param addressID
		 *            the addressID to set
		 */
		public void setAddressID(String addressID) {
			this.addressID = addressID;
		}

       private Template[] whisperTemplates;

       /**
		 * @return the whisperTemplates
		 */
		public Template[] getWhisperTemplates() {
			return whisperTemplates;
		}

		/**
		 * @param whisperTemplates the whisperTemplates to set
		 */
		public void setWhisperTemplates(Template[] whisperTemplates) {
			this.whisperTemplates = whisperTemplates;
		}

		/*
        	 * completedProjectTasks List for storing any completed ProjectTasks.
        	 * Populated on access with the getCompletedProjectTasks() method.
       */
       private List<ProjectTask> completedProjectTasks = new ArrayList<ProjectTask>();
       
       /**
        * Set only by getProjectsFilteredByContractor, so it stays null until a search has run.
        */
       private List<Project> filteredProjects; // Stores the filtered subset of the
                                           		// project list
       
       //Create a facesContext
       @In
       FacesContext facesContext;
       
       /**
        * The created message is left empty, and the deleted message is an EL expression resolved
        * against the current project.
        */
       public ProjectHome()
       {
             setCreatedMessage(createValueExpression(""));
             setDeletedMessage(createValueExpression("Successfully Deleted Project #{project.id}"));
       }

       public Long getProjectId()
       {
             // The cast assumes getId returns a Long or null, which holds for both of its paths.
             return (Long) getId();
       }

       /**
        * Makes sure a transaction is open, then looks the requested project up through
        * projectList. If that project is DELETED, it returns null, so the home never loads a
        * soft-deleted project by id.
        */
       @Override
       public Object getId()
       {
             // Ensure that a transaction is active
             try
             {
                   // A failure to begin is only printed, and the lookup goes ahead anyway.
                   if (!Transaction.instance().isActive())
                   {
                         Transaction.instance().begin();
                   }
             }
             catch (Exception e)
             {
                   e.printStackTrace();
             }

             if (projectId == null)
             {
                   return super.getId();
             }

             // Leaves the id on projectList's example project; deleteProject clears it again
             // afterwards.
             projectList.getProject().setId(projectId);
             Project res = projectList.getSingleResult();
             if (res.getStatus().contentEquals(Status.FormStatus.DELETED.toString()))
             {
                   // A null id makes the home act as if no project was chosen.
                   return null;
             }

             return projectId;
       }

       // Begin or join a conversation on create
       @Override
       @Begin(join = true)
       public void create()
       {
             super.create();
       }

       /**
        * Decides whether the current contractor may see this project. With no contractor, or an
        * unsaved project, the answer is true. Otherwise the contractor must be listed as a project
        * contractor or own the mailbox of a project task. For example, contractor 7 on no
        * contractor row but owning one task's mailbox passes on the second loop.
        */
       public boolean checkValid()
       {
             Contractor c = contractorHome.getContractor();
             if (c != null && isManaged())
             {
                   List<ProjectContractor> pcs = projectContractorList.getProjectContractorsByProject(getInstance());
                   if (pcs != null)
                   {
                         for (ProjectContractor pc : pcs)
                         {
                               // Ids are compared as long values, because Long objects compared
                               // with == would check identity.
                               if (pc.getContractor().getId().longValue() == c.getId().longValue())
                               {
                                     return true;
                               }
                         }
                   }

                   // Search ProjectTasks for assigned contractor
                   for (ProjectTask pt : getInstance().getProjectTasks())
                   {
                         // Skip mailboxes without a contractor
                         if (pt.getMailBox() != null && pt.getMailBox().getContractor() != null && pt.getMailBox().getContractor().getId().longValue() == c.getId().longValue())
                         {
                               return true;
                         }

                   }
                   // no match
                   return false;
             }
             else
             {
                   return true;
             }
       }

       /*
        * Ends the current conversation and begins a new one before going to
        * the project create page.
        */
       public String newProjectCreate()
       {
        	   // Ending the old conversation first means the create page starts from an empty
        	   // home, not from the project being viewed.
        	   Conversation.instance().end();
               Conversation.instance().begin(false,false);

             return "/secure/project/create.seam";
       }

       /*
        * Ends the current conversation and begins a new one before going to
        * the non-Mirage project create page.
        */
       public String newNonMirageProjectCreate()
       {
    	   Conversation.instance().end();
           Conversation.instance().begin(false,false);

          return "/secure/project/createNonMiragePrj.seam";
       }

	public SiteHome getProjectSiteHome()
       {
             // Point the siteHome at this project's site
             siteHome.setInstance(getInstance().getSite());
             // siteHome is a shared component, so this replaces whatever instance it held before.
             return siteHome;
       }

       public List<ProjectTask> getProjectTasks()
       {
             // Returns a copy, so callers can change the list without touching the entity's
             // collection.
             return (getInstance() == null) ? null : new ArrayList<ProjectTask>(getInstance().getProjectTasks());
       }

       @Override
       public String update()
       {
             // populate must run before the save so the audit fields are written in the same
             // update.
             this.populate();

             return super.update();
       }

       @Override
       public String persist()
       {
             this.populate();
             return super.persist();
       }

       @Override
       public String remove()
       {
             // A soft delete: the row stays with status DELETED, and getId then hides it.
             getInstance().setStatus(Status.FormStatus.DELETED.toString());
             return update();
       }

       /**
        * Fills in the audit fields according to whether the project is already persistent.
        */
       private void populate()
       {
             // For a new project set the create details and status,
             // otherwise set the update details
             if (!isManaged())
             {
                   getInstance().setCreateDate(new Date());
                   getInstance().setCreatedBy(Identity.instance().getCredentials().getUsername());
                   // Every new project starts ON HOLD; startWorkflow or activateProject later
                   // moves it to in progress.
                   getInstance().setStatus(Status.ProjectStatus.ONHOLD.toString());

             }
             else
             {
                   getInstance().setUpdateDate(new Date());
                   getInstance().setUpdatedBy(Identity.instance().getCredentials().getUsername());

             }

       }

       /***********************************************************************
        * Pass through functions to retrieve data from the mailboxlist
        **********************************************************************/

       public List<Mailbox> getMailboxesForRole(Role r)
       {

             List<ProjectContractor> pcList = projectContractorList.getProjectContractorsByProject(getInstance());

             // Check for each PC Type (SMR, INT, SAED)
             // If supplier is set then assign the value to
             // assignedToContractorName
             // If a supplier is found then search the mailboxList and filter by
             // supplier
             String assignedToContractorName = null;
             // The first project contractor whose type description appears in the role name
             // decides the supplier. Later matches are ignored. A project without contractors
             // gets null from the list.
             if (pcList != null)
             for (ProjectContractor pc : pcList)
             {
                   // For example, a role named "X Reviewer" matches a contractor type described as
                   // "X", so that contractor's name narrows the mailbox search.
                   String _contractorType = pc.getContractorType().getDescription();
                   if (r.getName().contains(_contractorType))
                   {
                         assignedToContractorName = pc.getContractor().getName();
                         break;
                   }

             }

             if (assignedToContractorName == null)
             {
                   // With no matching contractor, mailboxes are limited only by role and project.
                   return mailboxList.getMailboxesForRole(r, getInstance());
             }
             else
             {
                   return mailboxList.getMailboxesForRole(r, getInstance(), assignedToContractorName);
             }
       }

       /**
        * Saves each task through projectTaskHome, then saves the project itself.
        */
       public void updateProject()
       {
             for (ProjectTask task : getInstance().getProjectTasks())
             {
                   // Clears queued messages before each task save so per-task messages do not pile
                   // up on the page.
                   FacesMessages.instance().clear();
                   projectTaskHome.setInstance(task);
                   projectTaskHome.update();
             }

             this.update();
       }

       @End(beforeRedirect = true)
       public String startWorkflow()
       {

        	// Runs as a first pass so that nothing is started while any task still lacks an
        	// assignee. The first task without a mailbox stops the action.
        	for (ProjectTask task : getInstance().getProjectTasks())
            {
        	    if (task.getMailBox() == null)
                {
        	    	StringBuffer errorMsg= new StringBuffer("Error: A supplier must be selected in the 'Assigned to' column for the task '");
        	    	errorMsg.append(task.getTemplateTask().getTask().getName());
        	    	errorMsg.append("'");
        	    	errorMsg.append(". If the only selection is 'Assigned To' then contact PD to create a new Whisper project that nominates an SAED supplier.");
                    // The message is tied to the assignedTo control so it shows beside that
                    // column.
                    facesMessages.addToControl("assignedTo", errorMsg.toString());
	                return "";
	                	     	         
                }             
            }	      
             
    	
             List<String> errors = new ArrayList<String>();
             for (ProjectTask task : getInstance().getProjectTasks())
             {
                   try
                   {
                         // A failure starting or resuming one task is kept for a message, and the
                         // loop carries on with the remaining tasks.
                         FacesMessages.instance().clear();
                         // Only tasks that have not started (no expiry time) and have no parent
                         // template tasks are started, so dependent tasks are left to the engine.
                         if (task.getWorkflowExpiryTime() == null
                               && (task.getTemplateTask().getParentTemplateTasks() == null || task.getTemplateTask().getParentTemplateTasks().isEmpty()))
                         {
                               // Start the task
                               workflowEngine.startFirstLevelWorkflow(task);
                         }
						// Checked separately from the start step, so a task that already has an
						// expiry time and is ON HOLD is resumed.
						if (task.getWorkflowExpiryTime() != null && task.getStatus().compareTo(Status.WorkflowStatus.ONHOLD) == 0)
                         {
                               workflowEngine.resumeWorkflowProcess(task);
                         }

                   }
                   catch (Exception e)
                   {
                         errors.add(e.getMessage());
                   }
             }

             // After a failure the project keeps its status and the user stays on the page.
             if (!errors.isEmpty())
             {
                   for (String error : errors)
                   {
                         FacesMessages.instance().add(error);
                   }
                   // A null outcome keeps the user on the same page with the collected messages.
                   return null;
             }

             // Set the Project status to in progress
             getInstance().setStatus(Status.ProjectStatus.INPROGRESS.toString());
             // The start date and starter are set only the first time, so a restart after a pause
             // keeps the original values.
             if (getInstance().getStartDate() == null)
             {
                   getInstance().setStartDate(new Date());
                   getInstance().setStartedBy(Identity.instance().getCredentials().getUsername());
             }

             if (getInstance().getDueDate() == null)
             {
                   // Computed from task durations only when no due date was entered.
                   getInstance().setDueDate(this.getDefaultDueDate());
             }

             this.update();

             // The project id goes in the URL and the conversation is ended, so the details page
             // reloads the project fresh.
             return "/secure/project/details.seam?projectId=" + getInstance().getId() + "&conversationPropagation=end";
       }

       @End(beforeRedirect = true)
       public String pauseWorkflow()
       {

             // The status is set before the loop, so the project is saved as ON HOLD even when
             // some task pauses fail.
             getInstance().setStatus(Status.ProjectStatus.ONHOLD.toString());
             for (ProjectTask task : getInstance().getProjectTasks())
             {
                   // Only tasks in progress are paused; failures are printed and the loop goes on.
                   if (task.getStatus() == Status.WorkflowStatus.INPROGRESS)
                   {
                         try
                         {
                               FacesMessages.instance().clear();
                               workflowEngine.pauseWorkflowProcess(task);
                         }
                         catch (Exception e)
                         {
                               e.printStackTrace();
                         }
                   }
             }
             this.update();
             return "/secure/project/details.seam?projectId=" + getInstance().getId() + "&conversationPropagation=end";
       }

       @End(beforeRedirect = true)
       public String deleteProject(Long id)
       {

             // With a null id, the project already held by the home is deleted.
             if (id != null)
             {
                   this.setId(id);
                   this.find();
             }
             for (ProjectTask task : getInstance().getProjectTasks())
             {
                   FacesMessages.instance().clear();
                   // Each task is soft-deleted and saved on its own before the project itself is
                   // marked.
                   task.setStatus(Status.WorkflowStatus.DELETED);
                   projectTaskHome.updateProjectTask(task);
             }

             this.remove();
             // Clears the id that getId left on projectList so the list page is not filtered to
             // the deleted project.
             projectList.getProject().setId(null);
             return "/secure/project/projectList.seam";
       }

       public String refresh()
       {
             return "/secure/project/details.seam?projectId=" + getInstance().getId() + "&conversationPropagation=end";
       }

       /**
        * Adds the sum of all template task durations, in days, to today. For example, durations of
        * 5, 10 and 3 give a date 18 days from now; Calendar.add carries into the month and year.
        */
       private Date getDefaultDueDate()
       {
             int days = 0;
             for (ProjectTask task : getInstance().getProjectTasks())
             {
                   days += task.getTemplateTask().getDuration().intValue();
             }

             Calendar cal = new GregorianCalendar();
             cal.setTime(new Date());
             cal.add(Calendar.DAY_OF_YEAR, days);

             return cal.getTime();
       }

       public ProjectTask getProjectTask()
       {
             return projectTask;
       }

       /**
        * Joins or begins a long-running conversation so the selected task survives to the next
        * request.
        */
       @Begin(join = true)
       public void setProjectTask(ProjectTask projectTask)
       {
             this.projectTask = projectTask;
       }

       /**
        * Keeps the last non-null result, so a null from projectTaskList returns the previously
        * loaded list.
        */
       public List<ProjectTask> getCompletedProjectTasks()
       {
             List<ProjectTask> ret = projectTaskList.getCompletedProjectTasks(getInstance());
             if (ret != null)
             {
                   completedProjectTasks = ret;
             }
             return completedProjectTasks;
       }

       public void setCompletedProjectTasks(List<ProjectTask> completedProjectTasks)
       {
             this.completedProjectTasks = completedProjectTasks;
       }

       /**
        * Activates the selected projectTask and returns "persisted" for navigation on success.
        */
       public String activateTask()
       {

             try
             {
                   // An activation error becomes a message and keeps the user on the page.
                   workflowEngine.activateTask(projectTask);
             }
             catch (Exception e)
             {
                   FacesMessages.instance().add(e.getMessage());
                   return null;
             }
             return "persisted";
       }

       /**
        * True only when every task is COMPLETED or DELETED. A project with no tasks counts as
        * completed.
        */
       public boolean checkCompleted()
       {
             boolean ret = true;

             for (ProjectTask pt : projectTaskList.getProjectTasksForProject(getInstance()))
             {
                   if (!pt.getStatus().equals(Status.WorkflowStatus.COMPLETED) && !pt.getStatus().equals(Status.WorkflowStatus.DELETED))
                   {
                         ret = false;
                   }
             }
             return ret;
       }

       public Identity getIdentity()
       {
             return identity;
       }

       public void setIdentity(Identity identity)
       {
             this.identity = identity;
       }

       
       /*
        * Clear the Project list search filters
        */
       public void clearValues()
       {
	
		// Resets every filter to null, while the fields start as empty strings.
		setStatus(null);
		setWfsNumber(null);
		setSiteName(null);
		setRegion(null);
		setAddressID(null);
		setStatus(null);
		setWhisperTemplates(null);	
       }
       
       
       /**
        * Runs the project list search with the current filters, newest id first. The search is
        * limited to the current contractor when there is one, and the result page and total count
        * are kept on this home.
        */
       public void getProjectsFilteredByContractor()
       {	
		Contractor con = contractorHome.getContractor();

	 	getProjectList().setOrderColumn("project");
        getProjectList().setOrder("id");
	 	getProjectList().setOrderDirection("desc");

	 	if (con != null)
	 	{
	 		// Only set when a contractor exists, so a contractor set earlier on projectList is not
	 		// cleared here.
	 		getProjectList().setContractor(con);
	 	}
	 	
	 	getProjectList().searchProjectListResult(getStatus(), getWfsNumber(), getWhisperTemplates(),getAddressID(), getSiteName(),getRegion());
	 	setFilteredProjects(getProjectList().getResultList());
	    setProjectCount(getProjectList().getResultCount());
       }


	/**
	 * @return the projectList
	 */
	public ProjectList getProjectList() {
		return projectList;
	}

	/**
	 * @param projectList
	 *            the projectList to set
	 */
	public void setProjectList(ProjectList projectList) {
		this.projectList = projectList;
	}

	/*
	 * Return a list of ProjectSTatus to be used for drop down selection in
	 * ProjectList Advanced search
	 */
	public List<String> getProjectStatus() {

		List<String> ret = new ArrayList<String>();
		// The options follow the declaration order of ProjectStatus.
		for (Status.ProjectStatus _projectStatus : Status.ProjectStatus.values()) {
			ret.add(_projectStatus.toString());
		}
		return ret;
	}   
       

       public void setMailboxHome(MailboxHome mailboxHome)
       {
             this.mailboxHome = mailboxHome;
       }

       public MailboxHome getMailboxHome()
       {
             return mailboxHome;
       }

       /**
        * A failed update is only printed, and the site may already be gone from the in-memory set.
        */
       public void removeSurroundingSite(Site target)
       {
             try
             {
                   getInstance().getSurroundingSites().remove(target);
                   this.update();
             }
             catch (Exception e)
             {
                   e.printStackTrace();
             }
       }

       public void addSurroundingSite(Site target)
       {
             // The project's own site and sites already listed are skipped, and the update runs
             // only when the set changed.
             if (!getInstance().getSite().equals(target) && !getInstance().getSurroundingSites().contains(target))
             {
                   getInstance().getSurroundingSites().add(target);
                   this.update();
             }
       }

       public void setServerUrl(String serverUrl)
       {
             this.serverUrl = serverUrl;
       }

       public String getServerUrl()
       {
             // Read again on every call, so it is null when the property is not set.
             setServerUrl(System.getProperty("server.web.url"));

             return serverUrl;
       }

       public void activateProject()
       {
             // Marks the project in progress without starting or resuming any task workflow.
             getInstance().setStatus(Status.ProjectStatus.INPROGRESS.toString());
             this.update();
       }

       public Long getProjectCount()
       {
             return projectCount;
       }

       public void setProjectCount(Long projectCount)
       {
             this.projectCount = projectCount;
       }

       public String getStatus()
       {
             return status;
       }

       public void setStatus(String status)
       {
             this.status = status;
       }

       public String getWfsNumber()
       {
             return wfsNumber;
       }

       public void setWfsNumber(String wfsNumber)
       {
             this.wfsNumber = wfsNumber;
       }

	public List<Project> getFilteredProjects() {
		return filteredProjects;
	}

	public void setFilteredProjects(List<Project> filteredResults) {
		this.filteredProjects = filteredResults;
	}
       
}
