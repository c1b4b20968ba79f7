/*
 * Queries completion report forms, filtered by project and project task ids taken from request
 * parameters. Two helper methods replace the query text instead: one finds the report of a single
 * project task, the other loads the reports of a list of projects into a map. Because the helpers
 * overwrite the stored query, later uses of the same instance run the query they left behind.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.forms.CompletionReport;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.web.RequestParameter;
import org.jboss.seam.framework.EntityQuery;

@Name ("completionReportList")
public class CompletionReportList extends EntityQuery<CompletionReport>
{
	private static final long serialVersionUID = 2246417849156434524L;

	private static final String EJBQL = "select completionReport from CompletionReport completionReport";

	@RequestParameter
	private Long projectId;

	@RequestParameter
	private Long projectTaskId;

	// Seam's EntityQuery leaves out a restriction whose expression evaluates to null, so a missing
	// request parameter simply drops that filter.
	private static final String[] RESTRICTIONS =
	{ "completionReport.projectTask.project.id = #{completionReportList.projectId}", "completionReport.projectTask.id = #{completionReportList.projectTaskId}" };

	public CompletionReportList()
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
		// Returns the first matching report, or null when the task has none.
		if(getResultCount() > 0)
		{
			return this.getResultList().get(0);
		}

		return null;

	}
	
	public Map<String, CompletionReport> populateCompletionReportMap(List<Project> projects)
	{
		
		Map<String, CompletionReport> ret = new HashMap<String, CompletionReport>();
		
		// An empty project list returns an empty map without running any query.
		if(!projects.isEmpty())
		{
			StringBuffer ejbql = new StringBuffer();
			ejbql.append("select completionReport from CompletionReport completionReport where");
			ejbql.append(" completionReport.projectTask.project.id IN (");
			for(Project p : projects)
			{
				ejbql.append(p.getId().toString() + ",");
			}
			// replace the trailing comma with the closing bracket
			String sql = ejbql.toString();
			// The buffer length equals the string length, so this cuts off the last comma. For
			// example, ids 3 and 7 give "... IN (3,7)".
			sql = sql.substring(0, ejbql.length() - 1) + ")";
			
			setEjbql(sql);
			
			List<CompletionReport> res = this.getResultList();
			for(CompletionReport cr : res)
			{
				// Keys join the template task's name and the project id, so task "Survey" in
				// project 7 gives "Survey7". A later report with the same key replaces the earlier
				// one.
				ret.put(cr.getProjectTask().getTemplateTask().getTask().getName().concat(cr.getProjectTask().getProject().getId().toString()), cr);
			}
		}
		
		return ret;
		
	}

}
