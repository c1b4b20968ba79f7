/*
 * Seam query component that lists PIM forms for the SMR flow. It mirrors the main PIM list, but
 * its restrictions read from its own component name, so the two lists keep separate filter values
 * even on the same page.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.PIM;

import java.util.Arrays;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.web.RequestParameter;
import org.jboss.seam.framework.EntityQuery;

@Name("pimSMRList")
public class PIMSMRList extends EntityQuery<PIM>
{

	private static final long serialVersionUID = -3629987835633818229L;

	private static final String EJBQL = "select pim from PIM pim";

	/**
	 * The restrictions read this component's projectId and projectTaskId.
	 */
	private static final String[] RESTRICTIONS =
	{ "pim.projectTask.project.id = #{pimSMRList.projectId}",
	        "pim.projectTask.id = #{pimSMRList.projectTaskId}" };

	/**
	 * Injected from the projectId request parameter on each request; when the parameter is absent,
	 * the project restriction evaluates to null and Seam drops it.
	 */
	@RequestParameter
	private Long projectId;
	
	@RequestParameter 
	private Long projectTaskId;

	public PIMSMRList()
	{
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
