/*
 * Conversation-scoped home for ProjectTask, loading by the request parameter id when one is sent.
 * create begins or joins a long-running conversation. update, persist and remove all call populate
 * first, which stamps creation or update audit fields; remove marks the task DELETED and saves it
 * through update rather than removing the row.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.ProjectTask;
import com.symetia.whisper.model.helper.Status;

import java.util.Date;

import javax.persistence.EntityManager;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.web.RequestParameter;
import org.jboss.seam.framework.EntityHome;
import org.jboss.seam.framework.EntityQuery;
import org.jboss.seam.security.Identity;

@Name("projectTaskHome")
@Scope(ScopeType.CONVERSATION)
public class ProjectTaskHome extends EntityHome<ProjectTask> {

	private static final long serialVersionUID = 5677542058136035202L;

	/**
	 * When this parameter is present it takes precedence over the id held by the home.
	 */
	@RequestParameter
	private Long projectTaskId;
	
	
	public void setProjectTaskId(Long projectTaskId) {
		this.projectTaskId = projectTaskId;
	}

	public Long getProjectTaskId() {
		return projectTaskId;
	}

	@Override
	public Object getId() {
		if (projectTaskId == null) {
			return super.getId();
		} else {
			return projectTaskId;
		}
	}

	@Override
	@Begin( join=true )
	public void create(){
		super.create();
	}
	
	public void updateProjectTask(ProjectTask projectTask) {
		// The given task becomes the instance first, so populate stamps it during update.
		setInstance(projectTask);
		update();
	}
	
	@Override
	public String update() {
		populate();
		return super.update();
	}
	
	@Override
	public String persist() {
		populate();
		return super.persist();
	}
	
	// soft delete: the task is marked DELETED and updated instead of removed
	@Override
	public String remove() {
		populate();
		getInstance().setStatus(Status.WorkflowStatus.DELETED);
		return super.update();
	}
	
	private void populate()
	{
		// A closed entity manager is replaced by one taken from a new EntityQuery before any
		// stamping or saving.
		if (!getEntityManager().isOpen()) {
			EntityQuery query = new EntityQuery();
			EntityManager em = query.getEntityManager();
			setEntityManager(em);
		}
		
		// A task not yet managed gets creation stamps and timedOut false; a managed one gets
		// update stamps, with the username from the current Seam identity.
		if (!isManaged()) {
			getInstance().setCreateDate(new Date());
			getInstance().setTimedOut(false);
			getInstance().setCreatedBy(Identity.instance().getCredentials().getUsername());
		} else {
			getInstance().setUpdateDate(new Date());
			getInstance().setUpdatedBy(Identity.instance().getCredentials().getUsername());
		}
		
	}
}
