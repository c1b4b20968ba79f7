/*
 * Runs the same query over completion report forms as CompletionReportList, with restrictions
 * bound to this component's own request-parameter ids. It adds a lookup of one report by project
 * task id, which overwrites the stored query text.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.CompletionReport;

import java.util.Arrays;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.web.RequestParameter;
import org.jboss.seam.framework.EntityQuery;

@Name ("completionReportSMRList")
public class CompletionReportSMRList extends EntityQuery<CompletionReport>
{
	private static final long serialVersionUID = 7526776063150876626L;

	private static final String EJBQL = "select completionReport from CompletionReport completionReport";

	@RequestParameter
	private Long projectId;

	@RequestParameter
	private Long projectTaskId;

	// A restriction whose parameter is null is left out, so each id filters only when it is
	// present in the request.
	private static final String[] RESTRICTIONS =
	{ "completionReport.projectTask.project.id = #{completionReportSMRList.projectId}", "completionReport.projectTask.id = #{completionReportSMRList.projectTaskId}" };

	public CompletionReportSMRList()
	{
		setEjbql(EJBQL);
		setRestrictionExpressionStrings(Arrays.asList(RESTRICTIONS));
	}

	public Long getProjectId()
	{
		return projectId;
	}

	public void setProjectId(Long projectId)
	{
		this.projectId = projectId;
	}

	public Long getProjectTaskId()
	{
		return projectTaskId;
	}

	public void setProjectTaskId(Long projectTaskId)
	{
		this.projectTaskId = projectTaskId;
	}

	public CompletionReport getFormByProjectTask(Long projectTaskID)
	{
		setEjbql("select completionReport from CompletionReport completionReport where completionReport.projectTask.id = " + projectTaskID);
		// Returns the first report for the task, or null when there is none.
		if(getResultCount() > 0)
		{
			return this.getResultList().get(0);
		}
		return null;

	}

}
