/*
 * Query over MS006 forms with optional project and project task filters from the request, plus two
 * finders that return the first matching form or a new empty MS006. getFormByProjectTask puts a
 * query on the task id in place of the base one, while getFormByProject puts back the base query
 * and filters, clears the task id and sets the project id. Both finders therefore change the state
 * that later searches run with.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.forms.MS006;

import java.util.Arrays;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.web.RequestParameter;
import org.jboss.seam.framework.EntityQuery;

@Name("ms006List")
public class MS006List extends EntityQuery<MS006> {

	private static final long serialVersionUID = -3629987835633818229L;

	private static final String EJBQL = "select ms006 from MS006 ms006";

	/**
	 * A clause whose id is null is left out, so neither id set lists every MS006.
	 */
	private static final String[] RESTRICTIONS = {
			"ms006.projectTask.project.id = #{ms006List.projectId}",
			"ms006.projectTask.id = #{ms006List.projectTaskId}",
			};

	/**
	 * Filled from the request parameter of the same name each time the component is invoked.
	 */
	@RequestParameter
	private Long projectId;

	@RequestParameter
	private Long projectTaskId;

	public MS006List() {
		setEjbql(EJBQL);
		setRestrictionExpressionStrings(Arrays.asList(RESTRICTIONS));
	}

	public Long getProjectId() {
		return projectId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}

	public void setProjectTaskId(Long projectTaskId) {
		this.projectTaskId = projectTaskId;
	}

	public Long getProjectTaskId() {
		return projectTaskId;
	}
	
	public MS006 getFormByProjectTask(Long projectTaskID) {
		// The task id is placed in the query text, e.g. 9 gives where ms006.projectTask.id = 9.
		setEjbql("select ms006 from MS006 ms006 where ms006.projectTask.id = "+projectTaskID);
		MS006 ms006;
		// The count comes first so a task without a form yields a new unsaved MS006 instead of
		// null.
		if(getResultCount()>0) {
			ms006 = getResultList().get(0);
		} else {
			ms006 = new MS006();
		}
		return ms006;
	}
	
	public MS006 getFormByProject(Project project) {
		// Back to the plain query with only the project filter, set to the given project.
		setEjbql(EJBQL);
		// Task id cleared so only the project filter applies; e.g. project 5 selects the first
		// MS006 under any task of project 5.
		setProjectTaskId(null);
		setProjectId(project.getId());
		setRestrictionExpressionStrings(Arrays.asList(RESTRICTIONS));
		MS006 ms006;
		// Never returns null: a project without an MS006 gets a new empty one.
		if(getResultCount()>0) {
			ms006 = getResultList().get(0);
		} else {
			ms006 = new MS006();
		}
		return ms006;
	}
	
}
