/*
 * Looks up AntennaTilt forms by project or project task through Seam's EntityQuery, rewriting the
 * query text before each lookup. When a task has no form yet, getCreateAntennaTiltByProjectTask
 * creates and persists one through the injected antennaTiltHome, so this list and that home call
 * each other.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.ProjectTask;
import com.symetia.whisper.model.forms.AntennaTilt;

import java.util.Arrays;

import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name("antennaTiltList")
public class AntennaTiltList extends EntityQuery<AntennaTilt> {

	@In(create = true)
	private AntennaTiltHome antennaTiltHome;

	private static final long serialVersionUID = 7005339967715660861L;

	private AntennaTilt antennaTilt;

	private static final String EJBQL = "select antennaTilt from AntennaTilt antennaTilt";

	private static final String[] RESTRICTIONS = { "antennaTilt.projectTask.project.id = #{antennaTilt.project.id}",
			"antennaTilt.projectTask.id = #{antennaTilt.projectTask.id}", };

	public AntennaTiltList() {
		setEjbql(EJBQL);
		setRestrictionExpressionStrings(Arrays.asList(RESTRICTIONS));
	}

	public AntennaTilt getAntennaTilt() {
		return antennaTilt;
	}

	public void setAntennaTilt(AntennaTilt antennaTilt) {
		this.antennaTilt = antennaTilt;
	}

	public AntennaTilt getCreateAntennaTiltByProjectTask(ProjectTask projectTask) {
		// The query text is replaced on this component, so later list results use this filter too;
		// when several forms match, the first row is returned.
		setEjbql("select antennaTilt from AntennaTilt antennaTilt where antennaTilt.projectTask.id = "
				+ projectTask.getId());
		if (getResultCount() > 0)
			return getResultList().get(0);

		// If persist throws, the stack trace is printed and the unsaved new instance is still
		// returned to the caller.
		try {
			antennaTiltHome.getNewInstance();
			antennaTiltHome.getInstance().setProjectTask(projectTask);
			antennaTiltHome.persist();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return antennaTiltHome.getInstance();
	}

	/**
	 * Returns the first form found for any task of the project, or null when there is none.
	 */
	public AntennaTilt getAntennaTiltByProject(Project project) {
		setEjbql("select antennaTilt from AntennaTilt antennaTilt where antennaTilt.projectTask.project.id = "
				+ project.getId());
		if (getResultCount() > 0)
			return getResultList().get(0);

		return null;
	}
}
