package com.symetia.whisper.session;

import com.symetia.whisper.model.ProjectTask;
import com.symetia.whisper.model.TemplateTask;
import com.symetia.whisper.model.forms.Acceptance;
import com.symetia.whisper.model.forms.Approval;
import com.symetia.whisper.workflow.SendEmail;
import com.symetia.whisper.workflow.WorkflowEngine;

import java.io.Serializable;

import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.faces.FacesMessages;

@Name("acceptanceReject")
public class AcceptanceReject implements Serializable{

	
	private static final long serialVersionUID = -5310271254733810761L;
	
	@In(create=true) private WorkflowEngine workflowEngine;
	@In(create=true) private ProjectTaskList projectTaskList;
	@In(create=true) private SendEmail sendEmail;
	
	/**
	 * Returns the project details URL and ends the conversation; a failure of a step is shown as a
	 * message, and one that stops the rejection returns null, keeping the user on the page.
	 */
	public String reject ( Acceptance acceptance, Approval approval ) {
		try {
			rejectParentTasks(acceptance, approval);
			
		} catch (Exception e) {
			FacesMessages.instance().add(e.getMessage());
			return null;
		}
		return "/secure/project/details.seam?projectId=" + acceptance.getProjectTask().getProject().getId() + "&conversationPropagation=end";
	}

	/**
	 * The acceptance's own task is rejected, then each parent task is reactivated and mailed. A
	 * failure in one step becomes a message and does not stop the rest.
	 */
	private void rejectParentTasks ( Acceptance acceptance, Approval approval ) {
		
		try {
			workflowEngine.reject(  acceptance.getProjectTask() );
		} catch (Exception e1) {
			FacesMessages.instance().add(e1.getMessage());
		}
		
		ProjectTask pt;
		for (TemplateTask tt : approval.getAcceptance().getProjectTask().getTemplateTask().getParentTemplateTasks()) {
			
			// Finds the project task built from this parent template within the same project.
			pt = projectTaskList.getProjectTaskByTemplateTaskAndProject(tt, acceptance.getProjectTask().getProject());
			
			//Parent tasks are not rejected, just reactivated
			
			try {
				
				workflowEngine.activateTask( pt );
				sendEmail.mailThisRejectionForm( pt , approval, System.getProperty("workflow.task.email.reject") );				
				
			} catch (Exception e) {
				FacesMessages.instance().add(e.getMessage());
			}

		}
	}
}
