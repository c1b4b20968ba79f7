/*
 * Query over all forms, used as a lookup helper: each finder replaces the query text with a filter
 * on one project task id and takes the first match, and populateFormReportMap loads every form of
 * a list of projects into a map. Because each method rewrites the shared query text, the query
 * left on the component is whatever the last call set.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.forms.Form;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name("formList")
public class FormList extends EntityQuery<Form> {
	
	private static final long serialVersionUID = 7289034317490405688L;
	
	private static final String EJBQL = "select form from Form form";
		
	public FormList() {
		setEjbql(EJBQL);
		setMaxResults(25);
	}
	
	/**
	 * Returns the id of the first form whose project task matches, or null when there is none.
	 */
	public Long getFormIdByProjectTaskId(Long projectTaskId) {
		
		setEjbql("select form from Form form where "
				+ "form.projectTask.id = "+projectTaskId);
		
		if(!this.getResultList().isEmpty()) return this.getResultList().get(0).getId();
		
		return null;
	}
	
	/**
	 * Same lookup as getFormIdByProjectTaskId; the query does not narrow by form type.
	 */
	public Long getSiteNotificationFormIdByProjectTaskId(Long projectTaskId) {
		
		setEjbql("select form from Form form where "
				+ "form.projectTask.id = "+projectTaskId);
		
		if(!this.getResultList().isEmpty()) return this.getResultList().get(0).getId();
		
		return null;
	}
	
	/**
	 * Returns the form itself rather than its id; null when the task has no form.
	 */
	public Form getFormByProjectTaskId(Long projectTaskId) {
		
		setEjbql("select form from Form form where "
				+ "form.projectTask.id = "+projectTaskId);
		
		if(!this.getResultList().isEmpty()) return this.getResultList().get(0);
		
		return null;
	}
	
	public Map<String,Form> populateFormReportMap( List<Project> projects) {
		
		Map <String ,Form> ret = new HashMap<String, Form>();
		
		//get the list of forms by project ID and put it into a map
		if(!projects.isEmpty()) {
			StringBuffer ejbql = new StringBuffer();
			ejbql.append("select form from Form form where");
			ejbql.append(" form.projectTask.project.id IN (");

			for(Project p : projects) {
				ejbql.append(p.getId().toString()+",");
			}
			
			String sql = ejbql.toString();
			// Drops the trailing comma and closes the list: projects 3 and 8 give IN (3,8).
			sql = sql.substring(0,ejbql.length()-1)+")";
			
			this.setEjbql(sql);
			// Every form is read, not only the page of 25 set in the constructor.
			this.setMaxResults(null);
			List<Form> res = this.getResultList();
			
			for(Form frm : res) {
				// The key is the task name followed by the project id, e.g. task Survey in project
				// 12 gives Survey12; a later form with the same key replaces the earlier one.
				ret.put(frm.getProjectTask().getTemplateTask().getTask().getName()
						.concat(frm.getProjectTask().getProject().getId().toString()), frm);
			}
		}
		
		return ret;
	}
}
