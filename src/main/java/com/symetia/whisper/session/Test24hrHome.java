/*
 * Backs the 24-hour test form and turns it into a tilt-change request, inside one conversation.
 * requestTiltChange adds a tilt-change task and then a confirmation task after the form's own
 * project task, in both the template and the project. It then retires this project's active tilts
 * and creates fresh ones for each active antenna at the project site and at every surrounding
 * site. Last, it starts the workflow toward the tilt-change task. Task names, descriptions, URLs,
 * durations and the confirmation role are read from system properties. getMailbox finds and caches
 * the mailbox that receives the confirmation task.
 */
package com.symetia.whisper.session;

import com.symetia.services.canrad.CrAntenna;
import com.symetia.whisper.model.Antenna;
import com.symetia.whisper.model.Contractor;
import com.symetia.whisper.model.Mailbox;
import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.ProjectContractor;
import com.symetia.whisper.model.ProjectTask;
import com.symetia.whisper.model.Site;
import com.symetia.whisper.model.Task;
import com.symetia.whisper.model.TemplateTask;
import com.symetia.whisper.model.forms.Test24hr;
import com.symetia.whisper.model.forms.Tilt;
import com.symetia.whisper.model.helper.ContractorType;
import com.symetia.whisper.model.helper.Status;
import com.symetia.whisper.workflow.WorkflowEngine;

import java.util.ArrayList;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.End;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.web.RequestParameter;
import org.jboss.seam.faces.FacesMessages;

@Name ( "test24hrHome" )
@Scope( ScopeType.CONVERSATION )
public class Test24hrHome extends FormHome<Test24hr>
{
	private static final long serialVersionUID = 2405731213613797802L;
	
	// Bound by Seam from the request parameter of the same name on each request.
	@RequestParameter
	Long projectTaskId;

	@In ( create = true )
	private TaskList taskList;
	@In ( create = true )
	private TemplateTaskList templateTaskList;
	@In ( create = true )
	private ProjectTaskList projectTaskList;
	@In ( create = true )
	private ProjectTaskHome projectTaskHome;
	@In ( create = true )
	private RoleList roleList;
	@In ( create = true )
	private WorkflowEngine workflowEngine;
	@In ( create = true )
	private ProjectContractorList projectContractorList;
	@In (create = true)
	private MailboxList mailboxList;
	@In (create = true)
	private AntennaList antennaList;
	@In (create = true)
	private TiltHome tiltHome;
	@In (create = true)
	private TiltList tiltList;
	@In (create = true)
	private AntennaTiltList antennaTiltList;
	
	// Cache that getMailbox fills. setMailbox can preset it, but getMailbox overwrites it whenever
	// the form already holds a mailbox or a lookup runs.
	Mailbox mailbox;

	// @End ends the conversation before the redirect to the project page. The tilt-change step
	// takes the form's role, while the confirmation step takes the role named by
	// task.tiltchange.confirm.role.name.
	@End ( beforeRedirect = true )
	public String requestTiltChange()
	{
        // create a tiltchange task
		List<TemplateTask> parentTemplateTasks = new ArrayList<TemplateTask>();
		// The current task's template task is the only parent of the new tilt-change template
		// task, so the new step follows the current one.
		parentTemplateTasks.add(getInstance().getProjectTask().getTemplateTask());
		//create the required task
		Task tiltChangeTask =
				taskList.getCreateTaskByName(System
						.getProperty("task.tiltchange.name"), getInstance()
						.getProjectTask().getTemplateTask().getRole(),
						System.getProperty("task.tiltchange.taskDescription"),
						System.getProperty("task.tiltchange.url"), new Integer(
								System.getProperty("task.tiltchange.defaultDuration"))
						, true);
		// create the task in the template
		TemplateTask tiltChangeTemplateTask =
				templateTaskList.getCreateTemplateTask(tiltChangeTask,
						getInstance().getProjectTask().getTemplateTask()
								.getTemplate(), getInstance()
								.getProjectTask().getTemplateTask()
								.getRole(), getInstance().getProjectTask()
								.getPriorityOrder() + 1,
						parentTemplateTasks);
		// create the task in the proejct
		ProjectTask tiltChangeProjectTask =
				projectTaskList.getCreateProjectTask(getInstance()
						.getProjectTask().getProject(), tiltChangeTemplateTask,
						getInstance().getProjectTask().getMailBox(), Status.WorkflowStatus.INPROGRESS);

		// The confirmation step's only parent is the tilt-change template task, giving the chain
		// current task, tilt change, confirmation. Priority orders +1 and +2 keep the same order:
		// a current priority of 5 gives 6 and 7.
		List<TemplateTask> confirmParentTemplateTasks = new ArrayList<TemplateTask>();
		confirmParentTemplateTasks.add(tiltChangeTemplateTask);

		// new Integer(String) throws NumberFormatException if the defaultDuration property is
		// missing or not a whole number. That would stop the method before the confirmation
		// records are made.
		Task confirmTask =
				taskList.getCreateTaskByName(System
						.getProperty("task.tiltchange.confirm.name"), roleList.getCreateRoleByName(
								System.getProperty("task.tiltchange.confirm.role.name")
								),
						System.getProperty("task.tiltchange.confirm.taskDescription"),
						System.getProperty("task.tiltchange.confirm.url"), new Integer(
								System.getProperty("task.tiltchange.confirm.defaultDuration"))
						, true);
		// create the task in the template
		TemplateTask confirmTemplateTask =
				templateTaskList.getCreateTemplateTask(confirmTask,
						getInstance().getProjectTask().getTemplateTask()
								.getTemplate(), roleList.getCreateRoleByName(
										System.getProperty("task.tiltchange.confirm.role.name")
										), getInstance()
										.getProjectTask().getPriorityOrder() + 2,
										confirmParentTemplateTasks);
		// create the task in the proejct
		ProjectTask confirmProjectTask =
				projectTaskList.getCreateProjectTask(getInstance()
						.getProjectTask().getProject(), confirmTemplateTask,
						getMailbox(), Status.WorkflowStatus.NOTASSIGNED);
		// The project task that comes back may carry another status, so it is forced to
		// NOTASSIGNED and saved. The confirmation then waits to be assigned while the tilt change
		// is in progress.
		if(!confirmProjectTask.getStatus().equals(Status.WorkflowStatus.NOTASSIGNED))
		{
			confirmProjectTask.setStatus(Status.WorkflowStatus.NOTASSIGNED);
			projectTaskHome.updateProjectTask(confirmProjectTask);
		}
		// now need to create the Tilt for the antennas in the current site and
		// the surrounding sites for
		// the first tilt from the current site
		
		createTilts(getInstance().getProjectTask().getProject().getSite(),
                getInstance().getProjectTask().getProject());
		// Surrounding sites get the same tilt reset, after the project's own site.
		for (Site site : getInstance().getProjectTask().getProject().getSurroundingSites()) {
			createTilts(site,getInstance().getProjectTask().getProject());
		}

		// now start the tiltchange target
		try
		{
			// Starts only after all tasks and tilts exist. A failure becomes a message and null
			// keeps the user on the page; the records created above stay.
			workflowEngine.startTargetTask(getInstance().getProjectTask(),
					tiltChangeProjectTask);
		} catch (Exception e)
		{
			FacesMessages.instance().add(e.getMessage());
			return null;
		}
		// The project id comes from the tilt-change task. conversationPropagation=end keeps the
		// ended conversation from being carried into the next page.
		return "/secure/project/details.seam?projectId="
				+ tiltChangeProjectTask.getProject().getId()
				+ "&conversationPropagation=end";
	}
	
	// For each active antenna at the site, finds or creates its Antenna record for this project.
	// It then marks that antenna's active tilts belonging to this project INACTIVE and asks
	// antennaList to create new tilts for it. Active tilts of other projects, or of none, are left
	// as they are.
	private void createTilts(Site site,Project project)
	{
		for (CrAntenna crAntenna : site.getActiveAntennas())
		{
			Antenna ant = antennaList.getAntennaOrCreate(crAntenna,site,project);
			
			// created the antenna. Now end the existing active tilts of that antenna that belong to this project.
			List<Tilt> tList = tiltList.getActiveTiltsForAntenna(ant);
			// getActiveTiltsForAntenna returns null rather than an empty list when nothing
			// matches, hence this check.
			if(tList!=null)
			{
				for(Tilt t : tList)
				{
					if(t.getProject()!=null && t.getProject().equals(project))
					{
						// The tilt is already managed, so TiltHome.update's populate step does not
						// reset it to ACTIVE, and INACTIVE is what gets saved.
						t.setStatus(Status.FormStatus.INACTIVE.toString());
						tiltHome.setInstance(t);
						tiltHome.update();
						}
				}
			}
			antennaList.createTilts(ant,project);
		}
	}

	

	public MailboxList getMailboxList() {
		return mailboxList;
	}

	public void setMailboxList(MailboxList mailboxList) {
		this.mailboxList = mailboxList;
	}

	// Returns the form's stored mailbox when it has one. Otherwise it takes the project's INT
	// contractor and looks up that contractor's mailbox for the site's region and the confirmation
	// role. A match is stored on the form and saved. With no contractor or no match, the cached
	// field is returned unchanged, possibly null. Any exception is printed and also leaves the
	// cached field as the result.
	public Mailbox getMailbox()
	{
		try
		{
			if(getInstance().getMailbox()==null){
			ProjectContractor pc = projectContractorList
					.getProjectContractorByTypeAndProject(
							ContractorType.INT, getInstance().getProjectTask()
									.getProject());
			if (pc != null)
			{
			Contractor contractor = pc.getContractor();

			mailbox =
					mailboxList.getMailboxForContractorAndRegion(contractor,
							getInstance().getProjectTask().getProject()
									.getSite().getCanradRegion(), roleList.getCreateRoleByName(
											System.getProperty("task.tiltchange.confirm.role.name")
											));
			if (mailbox != null)
			{
				getInstance().setMailbox(mailbox);
				// Saving the mailbox on the form means later calls take the stored branch instead
				// of repeating the lookup.
				persist();
			}}
			}else{
				mailbox = getInstance().getMailbox();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return mailbox;
	}

	public void setMailbox(Mailbox mailbox)
	{
		this.mailbox = mailbox;
	}

	public Long getProjectTaskId()
	{
		return projectTaskId;
	}

	public void setProjectTaskId(Long projectTaskId)
	{
		this.projectTaskId = projectTaskId;
	}

	public void setAntennaTiltList(AntennaTiltList antennaTiltList) {
		this.antennaTiltList = antennaTiltList;
	}

	public AntennaTiltList getAntennaTiltList() {
		return antennaTiltList;
	}
}
