/*
 * Marks overdue in-progress tasks as timed out, saves that in its own transaction, then emails the
 * task template. The no-argument method loads every INPROGRESS task and checks each; init first
 * opens Seam contexts when none are active, as on a timer thread, and fetches the entity manager
 * and mailer.
 */
package com.symetia.whisper.workflow;

import com.symetia.whisper.model.ProjectTask;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.jboss.seam.Component;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.contexts.Contexts;
import org.jboss.seam.contexts.Lifecycle;
import org.jboss.seam.transaction.Transaction;

@Name("workFlowExpire")
public class WorkFlowExpire 
{
	private EntityManager entityManager;
	SendEmail sendEmail;
	
	public void workflowProcessTimeout() throws Exception {
		init();
		Query q = entityManager
				.createQuery("select pt from ProjectTask pt where pt.status = 'INPROGRESS'");
		List<ProjectTask> ptList = q.getResultList();

		for (ProjectTask pt : ptList) {
			workflowProcessTimeout(pt);
		}
	}

	private void init() {
		if (!Contexts.isEventContextActive()
				&& !Contexts.isApplicationContextActive())
			Lifecycle.beginCall();

		entityManager = (EntityManager) Component.getInstance("entityManager", true);
		sendEmail =  (SendEmail) Component.getInstance("sendEmail", true);
	}

	public void workflowProcessTimeout(ProjectTask pt) throws Exception {
		// Lets a caller check a single task without the bulk method having run first.
		if (entityManager == null)
			init();

		Date d = new Date();

		if (pt.getWorkflowExpiryTime() != null
				&& pt.getWorkflowExpiryTime().compareTo(d) < 0) {

			// A null timedOut flag is skipped, and a task already timed out is not mailed again.
			if (pt.getTimedOut() != null && !pt.getTimedOut()) {
				pt.setTimedOutDate(new Date());
				pt.setTimedOut(true);
				
				Transaction.instance().begin();
				entityManager.joinTransaction();
				try {
					entityManager.flush();
				} catch (RuntimeException e) {
					Transaction.instance().rollback();
					// Rethrowing ends the bulk loop, leaving later tasks for the next call.
					throw e;
				}
				Transaction.instance().commit();
				sendEmail.mailthis(pt,System.getProperty("workflow.task.email.template"));
			}
		}
	}
}
