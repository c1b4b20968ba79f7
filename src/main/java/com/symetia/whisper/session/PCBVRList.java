/*
 * Seam query component that lists PCBVR forms. The list is narrowed by the project id from
 * projectHome and by the projectTaskId context variable, and the component can also fetch the
 * single form for one project task.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.PCBVR;

import java.util.Arrays;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name("pcbvrList")
public class PCBVRList extends EntityQuery<PCBVR>
{
	private static final long serialVersionUID = 2090471026697711479L;

	private static final String EJBQL = "select pcbvr from PCBVR pcbvr";

	private static final String[] RESTRICTIONS =
	{ "pcbvr.projectTask.project.id = #{projectHome.id}", "pcbvr.projectTask.id = #{projectTaskId}",
	};

	public PCBVRList()
	{
		setEjbql(EJBQL);
		setRestrictionExpressionStrings(Arrays.asList(RESTRICTIONS));
	}

	/**
	 * Swaps in a task-specific query and returns its first row. When the task has none, it returns
	 * a new unsaved PCBVR, so callers always get a form object. The replaced query stays set on
	 * this component afterwards.
	 */
	public PCBVR getFormByProjectTask(Long projectTaskID)
	{
		setEjbql("select pcbvr from PCBVR pcbvr where pcbvr.projectTask.id = "
		        + projectTaskID);
		if(getResultList().isEmpty())
		{
			return new PCBVR();
		}
		return getResultList().get(0);
	}
}
