/*
 * Looks up, filters and creates ProjectTask rows for a project's workflow. Most methods replace
 * this component's query text with setEjbql and then read getResultCount or getResultList, so the
 * query held afterwards is whichever one the last such method set. getProjectTask,
 * getParentProjectTask and the name-based lookups instead build their own queries on the entity
 * manager and leave that query alone. Several methods read the template-task parent links to
 * decide which tasks block or follow others. getCreateProjectTask is the only method that writes,
 * and it does so through ProjectTaskHome.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Contractor;
import com.symetia.whisper.model.Mailbox;
import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.ProjectTask;
import com.symetia.whisper.model.TemplateTask;
import com.symetia.whisper.model.helper.ContractorType;
import com.symetia.whisper.model.helper.Status;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.Query;

import org.jboss.seam.Component;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name("projectTaskList")
public class ProjectTaskList extends EntityQuery<ProjectTask> {

	private static final long serialVersionUID = 4393987678184707194L;

	/**
	 * Injection is optional, so this may be null until getCreateProjectTask looks the component up
	 * itself.
	 */
	@In(create = true, required = false)
	private ProjectTaskHome projectTaskHome;
	
	public ProjectTaskList() {
		setEjbql("select projectTask from ProjectTask projectTask");
	}
	
	public ProjectTask getProjectTaskById(Long projectTaskId) {
		setEjbql( "select p from ProjectTask p where  p.id = " + projectTaskId );
		// getResultCount runs a count before the list is fetched, so a missing id returns null
		// rather than throwing.
		if ( getResultCount()>0 ) return getResultList().get(0);
		return null;
	}

	public ProjectTask getProjectTaskByTemplateTaskAndProject(TemplateTask templateTask, Project project) {
		// Both ids are written straight into the query text, so neither argument may be null.
		setEjbql( "select p from ProjectTask p where  p.templateTask.id = " + templateTask.getId() + " and " + "p.project.id = " + project.getId() );
		if ( getResultCount()>0 ) return getResultList().get(0);
		return null;
	}
	
	
	public  ProjectTask getProjectTask(Long workflowId) {
		
		// This is a separate query with a bound parameter, so this component's own query is left
		// unchanged.
		javax.persistence.Query qr = getEntityManager().createQuery("select p from ProjectTask p where  p.workflowProcessId = :id ");
		qr.setParameter("id", workflowId);
		List<ProjectTask>  projectTasks = qr.getResultList();
		
		if (projectTasks.size() == 0 ){
			return null; }
		else {
			return projectTasks.get(0);
		}


	}


	/**
	 * Matches on the given task's own template task and project, so the result can be the given
	 * task itself.
	 */
	public  ProjectTask getParentProjectTask(ProjectTask projectTask) {
		
		javax.persistence.Query qr = getEntityManager().createQuery("select p from ProjectTask p where p.templateTask.id = :ttid and p.project.id = :pid");
		qr.setParameter("ttid", projectTask.getTemplateTask().getId());
		qr.setParameter("pid", projectTask.getProject().getId());

		List<ProjectTask>  projectTasks = qr.getResultList();
		
		if (projectTasks.size() == 0 ){
			return null; }
		else {
			return projectTasks.get(0);
		}


	}



	
	public List<ProjectTask> getActiveProjectTasks( Project p ) {
		// There is no status filter, so every task of the project is returned, ordered by template
		// default priority and then task name.
		setEjbql("select projectTask from ProjectTask projectTask " +
				" where projectTask.project.id = " + p.getId() +
				" order by projectTask.templateTask.defaultPriorityOrder ASC, projectTask.templateTask.task.name");
		return getResultList();
	}
	
	public List<ProjectTask> getCompletedProjectTasks( Project p ) {
		setEjbql("select projectTask from ProjectTask projectTask " +
				" where projectTask.project.id = " + p.getId() + 
				" and projectTask.status = 'COMPLETED'" +
				" order by projectTask.templateTask.defaultPriorityOrder");
		return getResultList();
	}
	
	public List<ProjectTask> getProjectTasksForProject( Project p ) {
		setEjbql("select projectTask from ProjectTask projectTask " +
				" where projectTask.project.id = " + p.getId());
		return getResultList();
	}
	
	/**
	 * Returns false if another task in the same project is still open (not COMPLETED, DELETED or
	 * NOTASSIGNED) and shares a parent template task with this one, or if both have no parents at
	 * all. For example, tasks B and C under parent A, with C in progress, make B's answer false.
	 */
	public Boolean areSiblingsCompleted(ProjectTask projectTask) {
		Boolean ret = true;
		setEjbql("select projectTask from ProjectTask projectTask " +
				" where projectTask.project.id = " + projectTask.getProject().getId() +
				" and projectTask.id != " + projectTask.getId() + 
				" and projectTask.status != 'COMPLETED'" +
				" and projectTask.status != 'DELETED'" +
				" and projectTask.status != 'NOTASSIGNED'");
		for ( ProjectTask pt : getResultList() ) {
			// Tasks at the root, with no parent template tasks, are treated as siblings of one
			// another.
			if ( projectTask.getTemplateTask().getParentTemplateTasks().isEmpty() && pt.getTemplateTask().getParentTemplateTasks().isEmpty() ) return false;
			for ( TemplateTask tt : projectTask.getTemplateTask().getParentTemplateTasks() ) {
				if ( pt.getTemplateTask().getParentTemplateTasks().contains(tt) ) return false;
			}
		}
		return ret;
	}

	/**
	 * Collects NOTASSIGNED or REJECTED tasks whose parent tasks in the same project are all
	 * COMPLETED; a task with no parents always qualifies.
	 */
	public Set<ProjectTask> getChildrenToStart( Project project ) {
		Set<ProjectTask> ret = new HashSet<ProjectTask>();
		setEjbql("select projectTask from ProjectTask projectTask " +
				" where projectTask.project.id = " + project.getId() + 
				" and (projectTask.status = 'NOTASSIGNED' or" +
				" projectTask.status = 'REJECTED')");
		// Counts the current task's incomplete parents and is reset after each task.
		int determinator = 0;
		for ( ProjectTask pt : getResultList() ) {
			// count parent tasks of this project that are not completed yet
			if ( pt.getTemplateTask().getParentTemplateTasks() != null ) {
				for ( TemplateTask tt : pt.getTemplateTask().getParentTemplateTasks() ) {
					// This replaces the component's query, but the loop keeps walking the list it
					// already fetched.
					ProjectTask ptsk = getProjectTaskForTemplateTaskAndProject(tt, pt.getProject());
					// A parent template task with no matching task in this project does not block
					// the child.
					if (ptsk != null){
						if (!ptsk.getStatus().equals(Status.WorkflowStatus.COMPLETED)) determinator++;
					}

				}
			} 
			if ( determinator == 0 ) ret.add(pt);
			determinator = 0;
		}
		return ret;
	}
	
	private ProjectTask getProjectTaskForTemplateTaskAndProject(TemplateTask tt, Project project) {
		setEjbql("select projectTask from ProjectTask projectTask" + 
				" where projectTask.templateTask.id = " + tt.getId() +
				" and projectTask.project.id = " + project.getId());
		if ( getResultCount()>0 ) return getResultList().get(0);
		return null;
	}

	/**
	 * Returns the completed tasks of the same project whose template task names the given task's
	 * template task among its parents.
	 */
	public Set<ProjectTask> getAllMyCompletedChildren(ProjectTask projectTask) {
		Set<ProjectTask> ret = new HashSet<ProjectTask>();
		setEjbql("select projectTask from ProjectTask projectTask " +
				" where projectTask.project.id = " + projectTask.getProject().getId() + 
				" and projectTask.id != " + projectTask.getId() + 
				" and projectTask.status = 'COMPLETED'");
		for ( ProjectTask pt : getResultList() ) {
			if ( pt.getTemplateTask().getParentTemplateTasks() != null ) {
				for ( TemplateTask tt : pt.getTemplateTask().getParentTemplateTasks() ) {
					if ( tt.equals( projectTask.getTemplateTask() ) ) {
						ret.add(pt);
					}
				}
			} 
		}
		return ret;
	}

	/**
	 * Find-or-create: an existing task for this project and template task is returned unchanged,
	 * and the status and mailbox arguments are then ignored.
	 */
	public ProjectTask getCreateProjectTask(Project project,
			TemplateTask templateTask, Mailbox mailBox, Status.WorkflowStatus status) {
		setEjbql("select projectTask from ProjectTask projectTask " +
				" where projectTask.project.id = " + project.getId() +
				" and projectTask.templateTask.id = " + templateTask.getId());
		if ( getResultCount()>0 ) return getResultList().get(0);
		
		// Falls back to a lookup when injection left the field null; the true flag creates the
		// component if it does not exist.
		if ( projectTaskHome == null ) projectTaskHome =(ProjectTaskHome) Component.getInstance("projectTaskHome", true);
		projectTaskHome.setInstance(new ProjectTask());
		projectTaskHome.getInstance().setProject(project);
		projectTaskHome.getInstance().setTemplateTask(templateTask);
		// The new task's priority starts from the template's default order.
		projectTaskHome.getInstance().setPriorityOrder(templateTask.getDefaultPriorityOrder());
		projectTaskHome.getInstance().setStatus(status);
		if ( mailBox != null ) projectTaskHome.getInstance().setMailBox(mailBox);
		// Persisting through the home makes its instance the stored entity that is returned.
		projectTaskHome.persist();
		
		return projectTaskHome.getInstance();
	}

	public List<ProjectTask> getRACSNotCompleted() {
		// Open RACS acceptance tasks, earliest scheduled start first, with the id breaking ties.
		StringBuffer ejbQL = new StringBuffer(
				"select pt FROM ProjectTask pt "
				);
		ejbQL.append(" WHERE pt.templateTask.task.name = 'RACS acceptance' ");
		ejbQL.append("AND (pt.status = 'INPROGRESS' or pt.status = 'NOTASSIGNED') ");
		ejbQL.append("ORDER BY pt.scheduledStartDate, pt.id");

		setEjbql(ejbQL.toString());
		return this.getResultList();
	}
	
	/*
	 * Call this function but tailor the name of template task and the project ID
	 * 
	 */
	public ProjectTask getCompletedTaskByNameProject(String taskName, Long projectID) {
		// Returns the first completed task of the project whose template task has this task name,
		// or null.
		StringBuffer ejbql = new StringBuffer(
				"FROM ProjectTask pt WHERE "
				);
		ejbql.append("pt.templateTask.task.name = :taskName ");
		ejbql.append("AND pt.project.id = :projectID ");
		ejbql.append("AND pt.status = 'COMPLETED' ");
		Query q = this.getEntityManager().createQuery(ejbql.toString());
		q.setParameter("taskName", taskName);
		q.setParameter("projectID", projectID);
		
		if (!q.getResultList().isEmpty()){
			return (ProjectTask)q.getResultList().get(0);
		} else {
			return null;
		}
	}

	
	/**
	 * Builds a map from task name to task for the project's tasks with the COMPLETED status.
	 */
	public Map<String, ProjectTask> getTaskMapByProjectId(Long projectID) {
		StringBuffer ejbql = new StringBuffer(
				"FROM ProjectTask pt WHERE "
				);
		ejbql.append("pt.project.id = :projectID and pt.status='"+Status.ProjectStatus.COMPLETED+"'");
		Query q = this.getEntityManager().createQuery(ejbql.toString());
		q.setParameter("projectID", projectID);
		
		if (!q.getResultList().isEmpty()){
			List<ProjectTask> taskList = (List<ProjectTask>)q.getResultList();
			int _size = taskList.size();
			Map<String, ProjectTask> _taskNameTaskMap = new HashMap<String, ProjectTask>();
			for (int i = 0; i< _size; i++){
				ProjectTask _task = taskList.get(i);
				// If two tasks share a name, the later one in the list replaces the earlier one.
				_taskNameTaskMap.put(_task.getTemplateTask().getTask().getName(), _task);
			}
			
			return _taskNameTaskMap;
		} else {
			// An empty result gives null rather than an empty map, so callers must check for it.
			return null;
		}
	}

	
	
	/*
	 * Call this function but tailor the name of template task and the project ID
	 * 
	 */
	public ProjectTask getTaskByNameProject(String taskName, Long projectID) {
		// Like getCompletedTaskByNameProject but with no status filter.
		StringBuffer ejbql = new StringBuffer(
				"FROM ProjectTask pt WHERE "
				);
		ejbql.append("pt.templateTask.task.name = :taskName ");
		ejbql.append("AND pt.project.id = :projectID ");		
		Query q = this.getEntityManager().createQuery(ejbql.toString());
		q.setParameter("taskName", taskName);
		q.setParameter("projectID", projectID);
		
		if (!q.getResultList().isEmpty()){
			return (ProjectTask)q.getResultList().get(0);
		} else {
			return null;
		}
	}

	public List<ProjectTask> getOutstandingTasks(){
	
		StringBuilder ejbql = new StringBuilder("from ProjectTask pt where ");
		// Only these three task names count, and only in projects that are not COMPLETED.
		ejbql.append("pt.templateTask.task.name in('SMR Complete','MCD Acceptance','BPS Acceptance') ");
		ejbql.append("AND pt.project.status <> '"+Status.ProjectStatus.COMPLETED+"' ");
		
		Query q = this.getEntityManager().createQuery(ejbql.toString());

		
		return q.getResultList();
		
	}
	
	
	public List<ProjectTask> getOutstandingSupplierTasks( Date startDate, Date endDate, Contractor contractor, ContractorType contractorType) {
		this.getLog().info("Start to generate the Outstanding Actions By Supplier Report.");
		long startTime = System.currentTimeMillis();
		
		StringBuffer ejbql = new StringBuffer(
				"FROM ProjectTask pt WHERE "
				);
		
		// The date function compares by day, so the time of day on the due date does not matter.
		ejbql.append("date(pt.project.dueDate) >= date(:startDate) ");
		ejbql.append("AND date(pt.project.dueDate) <= date(:endDate) ");
		ejbql.append("AND pt.project.status <> '"+Status.ProjectStatus.COMPLETED+"' ");
		
		// Any other contractor type adds no task-name filter and so matches all task names.
		if (contractorType == ContractorType.SMR) {
			// Add the query for Smr Complete
			ejbql.append("AND pt.templateTask.task.name = 'SMR Complete' ");
			
		}else if(contractorType == ContractorType.INT) {
			// Add the query for Integration Complete
			ejbql.append("AND pt.templateTask.task.name = 'Integration Complete' ");

		} else if(contractorType == ContractorType.SAED) {
			// Add the query for pt.templateTask.task.name = 'BPS Acceptance'  
			ejbql.append("AND pt.templateTask.task.name = 'BPS Acceptance' ");
		}
		
		ejbql.append("AND pt.status NOT IN('"+Status.WorkflowStatus.COMPLETED+"','"+Status.WorkflowStatus.DELETED+"') ");
		// Keeps only projects where the given contractor is linked in the given contractor role.
		ejbql.append("AND pt.project IN( ");
		ejbql.append("SELECT pc.project FROM ProjectContractor pc WHERE " );
		ejbql.append("pc.contractor.id = :contractorId ");
		
		ejbql.append("AND pc.contractorType = '"+contractorType+"' ");
		ejbql.append(") ");
		ejbql.append("ORDER BY pt.project.site.canradRegion ");
		
		Query q = this.getEntityManager().createQuery(ejbql.toString());
		q.setParameter("startDate", startDate);
		q.setParameter("endDate", endDate);
		// The contractor must not be null, since its id is read here.
		q.setParameter("contractorId", contractor.getId());
		
		long endTime = System.currentTimeMillis();
		
		StringBuffer log = new StringBuffer("This is the End of generating the Outstanding Actions By Supplier Report. It takes ");
		// Integer division gives whole seconds; for example, 1999 ms logs as 1.
		log.append((endTime - startTime)/1000);
		log.append(" seconds  to complete.");
		this.getLog().info(log);
		
		return q.getResultList();
	}
}
