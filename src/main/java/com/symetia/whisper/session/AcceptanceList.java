/*
 * Queries acceptance forms, by default filtered by the project and project task of the acceptance
 * context variable, and offers two direct lookups by project task id.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.Acceptance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.persistence.Query;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name("acceptanceList")
public class AcceptanceList extends EntityQuery<Acceptance>{
	
	private static final long serialVersionUID = 7005339967715660861L;

	private static final String EJBQL = "select acceptance from Acceptance acceptance";
	
	private Acceptance acceptance;
	
	/**
	 * Seam skips a restriction whose expression evaluates to null, so a filter only applies when
	 * that id is present.
	 */
	private static final String[] RESTRICTIONS = {
		"acceptance.projectTask.project.id = #{acceptance.projectTask.project.id}",
		"acceptance.projectTask.id = #{acceptance.projectTask.id}"
	};
	
	public AcceptanceList(){
		setEjbql(EJBQL);
		setRestrictionExpressionStrings(Arrays.asList(RESTRICTIONS));
		
	}
	
	public List<Acceptance> getAcceptanceByCompletedTasksID(List<String> completedTasksIDLst)
	{
		// Each id is trimmed and parsed, so [" 4", "7 "] becomes [4, 7]; a non-numeric entry
		// throws NumberFormatException before any query runs.
		List<Long> taskIDs = new ArrayList<Long>(completedTasksIDLst.size());
		for(String taskID : completedTasksIDLst)
		{
			taskIDs.add(Long.valueOf(taskID.trim()));
		}
		Query query = getEntityManager().createQuery("from Acceptance a where a.projectTask.id in (:taskIDs)");
		query.setParameter("taskIDs", taskIDs);
		return query.getResultList();
	}
	
	public Acceptance getAcceptanceByProjectTaskId(Long projectTaskId) {
		// This replaces the component's query string, so later list calls run this lookup too.
		// Returns the first match, or a new unsaved Acceptance rather than null when none exists.
		setEjbql(EJBQL + " where acceptance.projectTask.id = " + projectTaskId);
		if (this.getResultCount() > 0){
			return getResultList().get(0);	
		}else{
			return new Acceptance();
		}
		
	}

	public void setAcceptance(Acceptance acceptance) {
		this.acceptance = acceptance;
	}

	public Acceptance getAcceptance() {
		return acceptance;
	}

	
}
