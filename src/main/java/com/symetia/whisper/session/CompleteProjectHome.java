/*
 * Completes a project from its completion form within a conversation. The form is saved, the
 * owning project is marked completed with the current user's name and the current time, and the
 * project is saved through ProjectHome. The form's project task is then handed to the workflow
 * engine to move on. getAllTasksCompleted lets a caller check first whether any other task of the
 * same project is still in progress or not assigned.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.ProjectTask;
import com.symetia.whisper.model.forms.CompleteProject;
import com.symetia.whisper.model.helper.Status;
import com.symetia.whisper.workflow.WorkflowEngine;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.End;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.security.Identity;

@Name("completeProjectHome")
@Scope(ScopeType.CONVERSATION)
public class CompleteProjectHome extends FormHome<CompleteProject>
{
	
	private static final long serialVersionUID = 3127598651857116813L;
	
	@In(create = true)
	private ProjectHome projectHome;

	@In(create = true)
	private WorkflowEngine workflowEngine;

	@In
	private Identity identity;

	/**
	 * Ends the conversation before the redirect to the project list. The form is persisted first.
	 * The project is saved by making it ProjectHome's instance and calling that home's update.
	 */
	@End(beforeRedirect = true)
	public String completeProject()
	{
		this.persist();

		getInstance().getProjectTask().getProject().setStatus(Status.ProjectStatus.COMPLETED.toString());
		getInstance().getProjectTask().getProject().setCompletedBy(identity.getCredentials().getUsername());
		getInstance().getProjectTask().getProject().setCompletedDate(new Date());
		
		projectHome.setInstance(getInstance().getProjectTask().getProject());
		projectHome.update();
		
		this.workflowEngine.moveAlong(getInstance().getProjectTask());
		
		return "/secure/project/projectList.xhtml";
	}

	public void setAllTasksCompleted(boolean allTasksCompleted)
	{
		this.allTasksCompleted = allTasksCompleted;
	}

	public boolean getAllTasksCompleted()
	{
		// The flag starts true and flips to false at the first open task, and the loop stops
		// there. Only tasks other than this form's own task count. For example, tasks A (this
		// form's), B completed and C in progress give false, while A on its own gives true.
		setAllTasksCompleted(true);
		//check if all tasks associated with the project are complete
		for(ProjectTask pt : getInstance().getProjectTask().getProject().getProjectTasks())
		{
			if((pt.getId().longValue() != getInstance().getProjectTask().getId().longValue()))
			{
				//check if still open
				if((pt.getStatus().compareTo(Status.WorkflowStatus.INPROGRESS) == 0) || (pt.getStatus().compareTo(Status.WorkflowStatus.NOTASSIGNED) == 0))
				{
					setAllTasksCompleted(false);
					break;
				}
			}
		}
		return allTasksCompleted;
	}

	private boolean allTasksCompleted;

}
