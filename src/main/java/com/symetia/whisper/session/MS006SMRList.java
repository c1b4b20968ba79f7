/*
 * Seam query component over MS006 form records, filtered by project id or project task id. The
 * constructor installs a base query and two restriction expressions that read projectId and
 * projectTaskId back from this component. Seam leaves out a restriction whose parameter value is
 * null, so only the ids that are set do any filtering. Both lookup methods overwrite the query
 * text on this shared component, so each call runs against whatever state the previous call left.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.forms.MS006;

import java.util.Arrays;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.web.RequestParameter;
import org.jboss.seam.framework.EntityQuery;

@Name("ms006SMRList")
public class MS006SMRList extends EntityQuery<MS006>
{

	private static final long serialVersionUID = -3629987835633818229L;

	private static final String EJBQL = "select ms006 from MS006 ms006";

	/**
	 * Each expression binds a value from this component itself; for example, projectId 12 gives
	 * the restriction project id = 12.
	 */
	private static final String[] RESTRICTIONS = { "ms006.projectTask.project.id = #{ms006SMRList.projectId}",
			"ms006.projectTask.id = #{ms006SMRList.projectTaskId}", };

	/**
	 * Filled from the request parameter of the same name when the component is injected.
	 */
	@RequestParameter
	private Long projectId;

	@RequestParameter
	private Long projectTaskId;

	public MS006SMRList()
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

	public void setProjectTaskId(Long projectTaskId)
	{
		this.projectTaskId = projectTaskId;
	}

	public Long getProjectTaskId()
	{
		return projectTaskId;
	}

	/**
	 * Get the MS006 form of a project task
	 * 
	 * @param projectTaskID
	 * @return new MS006() if not matching
	 */
	public MS006 getFormByProjectTask(Long projectTaskID)
	{
		// Replaces the query text with one fixed to this task id, which is written into the text.
		// When any row matches, the first row is returned; otherwise an unsaved new form is
		// returned.
		setEjbql("select ms006 from MS006 ms006 where ms006.projectTask.id = " + projectTaskID);
		if (getResultCount() > 0)
		{
			return getResultList().get(0);
		}

		return new MS006();
	}

	/**
	 * Returns the first form of the project, or a new unsaved MS006 when it has none.
	 */
	public MS006 getFormByProject(Project project)
	{
		setEjbql(EJBQL);
		// Clears the task id and sets the project id, then reapplies the restrictions. Only the
		// project restriction then filters, so a project with id 12 yields forms from any of its
		// tasks.
		projectTaskId = null;
		projectId = project.getId();
		setRestrictionExpressionStrings(Arrays.asList(RESTRICTIONS));
		if (getResultCount() > 0)
		{
			return getResultList().get(0);
		}
		return new MS006();
	}
}
