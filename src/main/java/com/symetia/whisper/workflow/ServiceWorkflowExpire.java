/*
 * Exposes a web service that, given a workflow process id, times out the matching project task
 * once its scheduled end date has passed; each call first ensures a Seam context and fetches its
 * components, and always answers OK.
 */
package com.symetia.whisper.workflow;

import com.symetia.whisper.model.ProjectTask;
import com.symetia.whisper.session.ProjectTaskList;
import com.symetia.whisper.util.DateUtil;

import java.util.Date;

import javax.annotation.PostConstruct;
import javax.ejb.Stateless;
import javax.jws.WebMethod;
import javax.jws.WebService;

import org.jboss.seam.Component;
import org.jboss.seam.contexts.Contexts;
import org.jboss.seam.contexts.Lifecycle;

@Stateless
@WebService
public class ServiceWorkflowExpire {
	ProjectTaskList projectTaskList;
	WorkFlowExpire workFlowExpire;

	String worklowPortAddress;

	@PostConstruct
	public void create() {
		worklowPortAddress = System.getProperty("intalio.service.url");
	}

	@WebMethod()
	public String expireTask(String processId) throws Exception {
		init();
		// The id must parse as a long; a non-numeric value throws NumberFormatException out of the
		// web method.
		ProjectTask projectTask = projectTaskList.getProjectTask(new Long(
				processId));
		// Skips when the task is missing, already COMPLETED, or the current date is not strictly
		// after the scheduled end; all three cases print the same message.
		if (projectTask == null
				|| "COMPLETED".equals(projectTask.getStatus().toString())
				|| !new DateUtil().getDdmmyyyy(new Date()).after(
						(projectTask.getScheduledEndDate()))) {
			System.out
					.println("Project expiry service: ProjectTask not found for workflowId: "
							+ processId);
		} else
			workFlowExpire.workflowProcessTimeout(projectTask);

		return "OK";
	}

	private void init() {
		// when this method is called from external service we need to started
		// seam context.
		if (!Contexts.isEventContextActive()
				&& !Contexts.isApplicationContextActive())
			Lifecycle.beginCall();

		// Components are looked up on every call rather than injected, since the Seam context may
		// only just have been started above.
		projectTaskList = (ProjectTaskList) Component
				.getInstance("projectTaskList");
		workFlowExpire = (WorkFlowExpire) Component
				.getInstance("workFlowExpire");

	}
}
