/*
 * Lists BPS acceptance forms, filtered by the projectId and projectTaskId request parameters
 * through the restriction expressions, and finds the form belonging to one project task.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.BPSAcceptance;

import java.util.Arrays;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.web.RequestParameter;
import org.jboss.seam.framework.EntityQuery;

@Name("bpsAcceptanceList")
public class BPSAcceptanceList extends EntityQuery<BPSAcceptance> {

	private static final long serialVersionUID = 3524351973994863873L;
	
	private static final String EJBQL = "select bpsAcceptance from BPSAcceptance bpsAcceptance";
	
	/**
	 * Seam skips a restriction whose expression evaluates to null, so a missing request parameter
	 * leaves that filter off.
	 */
	private static final String[] RESTRICTIONS = {
		"bpsAcceptance.projectTask.project.id = #{bpsAcceptanceList.projectId}",
		"bpsAcceptance.projectTask.id = #{bpsAcceptanceList.projectTaskId}"
	};
	
	@RequestParameter
	private Long projectId;
	
	@RequestParameter
	private Long projectTaskId;
	
	public BPSAcceptanceList() {
        setEjbql(EJBQL);
        setRestrictionExpressionStrings(Arrays.asList(RESTRICTIONS));
	}

	public Long getProjectId() {
		return projectId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}

	public Long getProjectTaskId() {
		return projectTaskId;
	}

	public void setProjectTaskId(Long projectTaskId) {
		this.projectTaskId = projectTaskId;
	}

	/**
	 * Replaces the query text, then returns the first form for the task, or a new unsaved
	 * BPSAcceptance when none exists, so callers never get null.
	 */
	public BPSAcceptance getFormByProjectTask(Long projectTaskID) {
		setEjbql("select bps from BPSAcceptance bps where bps.projectTask.id = " + projectTaskID);
		if (getResultCount() == 0) {
			return new BPSAcceptance();
		}
		else {
			return getResultList().get(0);
		}
			
	}
	
}
