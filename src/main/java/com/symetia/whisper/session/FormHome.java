/*
 * Shared page-scoped home for forms tied to a project task: it opens a conversation with manual
 * flushing, links a new form to the task named in the request and stamps audit fields on save.
 * create copies the request's projectTaskId into projTaskId, which getId then uses to look up an
 * existing form for that task through formList, so a task that already has a form edits that form
 * instead of starting a new one. persist, update and complete all pass through setAuditDetails;
 * complete also records who finished the form and then hands the project task to the workflow
 * engine.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.Form;
import com.symetia.whisper.model.helper.Status;
import com.symetia.whisper.workflow.WorkflowEngine;

import java.util.Calendar;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.End;
import org.jboss.seam.annotations.FlushModeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.web.RequestParameter;
import org.jboss.seam.faces.FacesMessages;
import org.jboss.seam.framework.EntityHome;
import org.jboss.seam.security.Identity;
import org.jboss.seam.transaction.Transaction;

@Scope(ScopeType.PAGE)
@Name("formHome")
public class FormHome<E extends Form> extends EntityHome<E> {

	private static final long serialVersionUID = -7991678397890572095L;

	/**
	 * Injected from the request on each call, so create copies it into projTaskId to keep the
	 * value for later calls on the page.
	 */
	@RequestParameter
	private Long projectTaskId;

	@In 
	private Identity identity;
	
	@In(create = true) 
	private ProjectHome projectHome;
	
	@In(create = true) 
	private ProjectTaskList projectTaskList;
	
	@In(create = true) 
	private FormList formList;
	
	@In(create = true) 
	private WorkflowEngine workflowEngine;
	
	/**
	 * Task id kept from creation; drives getId and the task link set on a new form.
	 */
	private Long projTaskId;
	/**
	 * Set afresh by setAuditDetails, so every audit and completion date is the time of saving.
	 */
	private Calendar calendar = Calendar.getInstance();

	@Override
	@Begin(join=true, flushMode=FlushModeType.MANUAL)
	public void create() {
		try {
			projTaskId = projectTaskId;
		
			super.create();
			
			// Only a new form is linked to the task; a managed one already carries its own.
			if(projTaskId != null && !isManaged()) {
				
				getInstance().setProjectTask(projectTaskList.getProjectTaskById(projTaskId));
			}
			
			// Begins a transaction only when none is active, so no second begin is attempted.
			if (!Transaction.instance().isActive()) {
				Transaction.instance().begin();
			}
		}catch(Exception e) {
			System.out.println(e.getCause());
		}
	}

	// an existing form for the requested project task takes precedence over the plain id
	@Override
	public Object getId() {
		// Runs on every call; when projTaskId is null or the task has no form, the framework's own
		// id is used.
		Long id = formList.getFormIdByProjectTaskId(projTaskId);
		if(projTaskId != null &&
				id	!= null) 
						return id;
		
		return super.getId();
	}
	
	@Override
	@End(beforeRedirect=true)
	public String persist() {
		// Audit fields are set first so they are written with the insert.
		setAuditDetails();
		super.persist();

		// Redirects to the project's details page and ends the conversation, e.g. project 7 gives
		// projectId=7&conversationPropagation=end.
		return "/secure/project/details.seam?projectId=" + 
			getInstance().getProjectTask().getProject().getId()+"&conversationPropagation=end";
	}
	
	@Override
	public String update() {
		setAuditDetails();
		return super.update();
	}
	
	@End(beforeRedirect=true)
	public String complete() {
		// set create and update audit
		setAuditDetails();
		getInstance().setCompletedDate(calendar.getTime());
		getInstance().setCompletedBy(identity.getCredentials().getUsername());

		try {
			// Managed forms are updated, new ones inserted through persist.
			if (isManaged()) {
				update();
			} else {
				persist();
			}
			// The workflow moves on only after the save returns; an exception from either step
			// lands in the catch.
			workflowEngine.moveAlong(getInstance().getProjectTask());
		} catch (Exception e) {
			// A failure becomes a message, and null keeps the user on the page.
			FacesMessages.instance().add(e.getMessage());
			return null;
		}
		return "/secure/project/details.seam?projectId=" + 
				getInstance().getProjectTask().getProject().getId()+"&conversationPropagation=end";
	}
	
	/**
	 * New forms get create date, creator and ACTIVE status; managed ones only the update date and
	 * user, so this method leaves an existing create stamp alone.
	 */
	protected void setAuditDetails() {
		calendar = Calendar.getInstance();
		if (!isManaged()) {
			getInstance().setCreateDate(calendar.getTime());
			getInstance().setCreatedBy(identity.getCredentials().getUsername());
			getInstance().setStatus(Status.FormStatus.ACTIVE);
		} else {
			getInstance().setUpdateDate(calendar.getTime());
			getInstance().setUpdatedBy(identity.getCredentials().getUsername());
		}	
	}
	
	public Identity getIdentity() {
		return identity;
	}

	public void setIdentity(Identity identity) {
		this.identity = identity;
	}

	public void setProjectHome(ProjectHome projectHome) {
		this.projectHome = projectHome;
	}

	public ProjectHome getProjectHome() {
		return projectHome;
	}
}
