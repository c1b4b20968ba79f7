/*
 * Query over FeederSweep forms, optionally narrowed to a project, a project task or both, using
 * ids read from the request.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.FeederSweep;

import java.util.Arrays;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.web.RequestParameter;
import org.jboss.seam.framework.EntityQuery;

@Name("feederSweepList")
public class FeederSweepList extends EntityQuery<FeederSweep> {

	private static final long serialVersionUID = -3629987835633818229L;

	private static final String EJBQL = "select fs from FeederSweep fs";

	/**
	 * A clause whose id is null drops out, so with neither id set every feeder sweep is listed.
	 */
	private static final String[] RESTRICTIONS = {
			"fs.projectTask.project.id = #{feederSweepList.projectId}",
			"fs.projectTask.id = #{feederSweepList.projectTaskId}",
			};

	/**
	 * Filled from the request parameter of the same name each time the component is invoked.
	 */
	@RequestParameter
	private Long projectId;

	@RequestParameter
	private Long projectTaskId;

	public FeederSweepList() {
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
