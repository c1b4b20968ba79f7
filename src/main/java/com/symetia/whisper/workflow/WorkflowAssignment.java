/*
 * Sends the email template named by the workflow.task.email.template property for a task that has
 * just been assigned.
 */
package com.symetia.whisper.workflow;

import com.symetia.whisper.model.ProjectTask;

import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;

@Name("workflowAssignment")
public class WorkflowAssignment {
	
	@In(create=true)
	private SendEmail sendEmail;
	
	public void assign(ProjectTask projectTask){
		sendEmail.mailthis(projectTask, System.getProperty("workflow.task.email.template"));
	}

}
