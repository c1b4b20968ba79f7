/*
 * Page-scoped home for RequestAcceptance forms that also lists the template tasks below the form's
 * template task, through TemplateTaskList.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.TemplateTask;
import com.symetia.whisper.model.forms.RequestAcceptance;

import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("requestAcceptanceHome")
@Scope(ScopeType.PAGE)
public class RequestAcceptanceHome extends FormHome<RequestAcceptance> {

	private static final long serialVersionUID = 2295296978240804000L;

	@In(create = true)
	private TemplateTaskList templateTaskList;
	
	public List<TemplateTask> getChildren() {
		// Needs the current form to have a project task with a template task and template; the
		// template id and template task id are passed on.
		return templateTaskList.getTemplateTaskChildrenByTemplateTaskId(getInstance().getProjectTask().getTemplateTask().getTemplate().getId(), getInstance().getProjectTask().getTemplateTask().getId());
	}
	
}
