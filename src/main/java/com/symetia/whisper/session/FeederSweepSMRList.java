/*
 * Query over FeederSweep forms under its own component name, narrowed by project and project task
 * ids from the request.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.FeederSweep;

import java.util.Arrays;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.web.RequestParameter;
import org.jboss.seam.framework.EntityQuery;

@Name("feederSweepSMRList")
public class FeederSweepSMRList extends EntityQuery<FeederSweep> {

	private static final long serialVersionUID = -3629987835633818229L;

	private static final String EJBQL = "select fs from FeederSweep fs";

	/**
	 * The expressions point at this component's fields; a clause whose id is null is left out of
	 * the query.
	 */
	private static final String[] RESTRICTIONS = {
			"fs.projectTask.project.id = #{feederSweepSMRList.projectId}",
			"fs.projectTask.id = #{feederSweepSMRList.projectTaskId}",
			};

	/**
	 * Filled from the request parameter of the same name each time the component is invoked.
	 */
	@RequestParameter
	private Long projectId;

	@RequestParameter
	private Long projectTaskId;

	public FeederSweepSMRList() {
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

}
