/*
 * Builds the rows of a project report from projects that carry a mirageProjectId and were created
 * within a date range in the given regions. The inherited entity query is set up over
 * ProjectMirageReport with a page size. getMirageProjectsBy runs its own HQL against Project
 * instead and assembles each row in memory. A row takes project and site fields, the supplier name
 * for each contractor type, and completion dates read from completed tasks via projectTaskList.
 * Projects without tasks or without a site are left out, and the time taken is logged.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.ProjectContractor;
import com.symetia.whisper.model.ProjectMirageReport;
import com.symetia.whisper.model.ProjectTask;
import com.symetia.whisper.model.Site;
import com.symetia.whisper.model.helper.ContractorType;
import com.symetia.whisper.model.helper.Status;
import com.symetia.whisper.model.helper.TableColumns;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.Query;

import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

/*
 * Use the ProjectMirageReportList EntityQuery to return a list
 * of ProjectMirage entities which contains details of Mirage Project
 */
@Name("projectMirageReportList")
public class ProjectMirageReportList extends EntityQuery<ProjectMirageReport>
{
	private static final long serialVersionUID = 1617615299583538010L;

	@In(create = true)
	private ProjectTaskList projectTaskList;

	public ProjectMirageReportList()
	{
		// Base query for the inherited EntityQuery methods; getMirageProjectsBy does not use it.
		setEjbql("from ProjectMirageReport pc");

		// The 25-row page applies only to the inherited query results, not to the report method.
		setMaxResults(25);

	}

	@SuppressWarnings("unchecked")
	public List<ProjectMirageReport> getMirageProjectsBy(Date startDate,
			Date endDate, String[] regions) {

		getLog().info("Start to generate the Project Mirage Report.");
		long startTime = System.currentTimeMillis();

		// Build the query
		StringBuffer hql = new StringBuffer("FROM Project project WHERE ");
		// Comparing date parts makes both bounds whole days, so a project created late on the end
		// date still matches.
		hql.append("date(project.createDate) >= date(:startDate) ");
		hql.append("AND date(project.createDate) <= date(:endDate) ");
		hql.append("AND project.mirageProjectId!=''");
		hql.append("AND project.status <> 'DELETED' ");
		hql.append("AND project.site.canradRegion in(:regions) ");
		hql.append("ORDER BY project.id ");

		Query query = getEntityManager().createQuery(hql.toString());
		query.setParameter("startDate", startDate);
		query.setParameter("endDate", endDate);
		// The region array is bound as a collection for the IN clause.
		query.setParameter("regions", Arrays.asList(regions));

		// Search the mirage projects based on project createDate, mirage
		// project Id and region.
		List<Project> projectLst = query.getResultList();

		List<ProjectMirageReport> projectMirageReportList = new ArrayList<ProjectMirageReport>();

		// Combine the Mirage project with their corresponding site
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

		for (Project _project : projectLst) {

			ProjectMirageReport _projectMirageReport = new ProjectMirageReport();

			Long _projectId = _project.getId();

			// Tasks of the project keyed by task name
			Map<String, ProjectTask> taskMap = projectTaskList
					.getTaskMapByProjectId(_projectId);

			// Projects without tasks produce no row at all.
			if (taskMap == null || taskMap.isEmpty()) {
				continue;
			}

			_projectMirageReport.setProjectID(_projectId);

			_projectMirageReport.setMirageNo(_project.getMirageProjectId());

			_projectMirageReport.setProjectName(_project.getName());

			Site _site = _project.getSite();

			// Fields set so far are dropped, because the row is only added at the end of the loop.
			if (_site == null) {
				continue;
			}

			_projectMirageReport.setAddressID(_site.getCanradSiteAddressId());

			_projectMirageReport.setSiteName(_site.getSiteName());

			_projectMirageReport.setProjectStatus(_project.getStatus());

			_projectMirageReport.setRegion(_site.getCanradRegion());

			Set<ProjectContractor> _contractorSet = _project
					.getProjectContractors();

			if (_contractorSet != null) {

				Iterator<ProjectContractor> ite = _contractorSet.iterator();

				while (ite.hasNext()) {

					ProjectContractor _projectContractor = ite.next();

					// If a project has more than one contractor of the same type, the one met last
					// in the set's iteration order is kept.
					if (_projectContractor.getContractorType().toString()
							.equals(ContractorType.SMR.toString())) {
						_projectMirageReport
								.setSmrSupplier(_projectContractor
										.getContractor().getName());
					} else if (_projectContractor.getContractorType()
							.toString()
							.equals(ContractorType.INT.toString())) {
						_projectMirageReport.setIntSupplier(_projectContractor
								.getContractor().getName());
					} else if (_projectContractor.getContractorType()
							.toString()
							.equals(ContractorType.SAED.toString())) {
						_projectMirageReport.setSaedSupplier(_projectContractor
								.getContractor().getName());
					}
				}
			}

			_contractorSet = null;

			_projectMirageReport.setPm(_project.getPm());

			// For each target ProjectTask, retrieve the corresponding task
			// completed date

			// SMR Complete date

			String _taskName = TableColumns.ProjectMirageReport.SMRComplete
					.getDescription();

			// The same pattern repeats for each column: the date is filled only if the task exists
			// by that name and is COMPLETED. Otherwise the column stays unset.
			if (taskMap.containsKey(_taskName)) {
				ProjectTask SMRCompleteTask = taskMap.get(_taskName);
				if (SMRCompleteTask != null
						&& SMRCompleteTask.getStatus() == Status.WorkflowStatus.COMPLETED) {
					// The task's scheduled end date is reported as its completion date.
					_projectMirageReport.setSiteMakeReadyDate(sdf
							.format(SMRCompleteTask.getScheduledEndDate()));
				}
			}

			_taskName = TableColumns.ProjectMirageReport.PCBVRSMR.getDescription();

			if (taskMap.containsKey(_taskName)) {
				ProjectTask PCBVRSMRTask = taskMap.get(_taskName);

				if (PCBVRSMRTask != null
						&& PCBVRSMRTask.getStatus() == Status.WorkflowStatus.COMPLETED) {
					_projectMirageReport.setPcbvrCompletedDate(sdf
							.format(PCBVRSMRTask.getScheduledEndDate()));
				}
			}

			_taskName = TableColumns.ProjectMirageReport.FinalAsBuilts
					.getDescription();

			if (taskMap.containsKey(_taskName)) {
				ProjectTask finalAsBuiltsTask = taskMap.get(_taskName);

				if (finalAsBuiltsTask != null
						&& finalAsBuiltsTask.getStatus() == Status.WorkflowStatus.COMPLETED) {
					_projectMirageReport.setFinalAsBuiltsDate(sdf
							.format(finalAsBuiltsTask.getScheduledEndDate()));
				}
			}

			_taskName = TableColumns.ProjectMirageReport.DataAlignmentCheck
					.getDescription();

			if (taskMap.containsKey(_taskName)) {
				ProjectTask dataAllignmentCheckTask = taskMap.get(_taskName);

				if (dataAllignmentCheckTask != null
						&& dataAllignmentCheckTask.getStatus() == Status.WorkflowStatus.COMPLETED) {
					_projectMirageReport.setDatabaseAllignmentCheckDate(sdf
							.format(dataAllignmentCheckTask
									.getScheduledEndDate()));
				}
			}

			// Confirm Tech completion
			_taskName = TableColumns.ProjectMirageReport.TechCompletion
					.getDescription();

			if (taskMap.containsKey(_taskName)) {
				ProjectTask technicalCompletionTask = taskMap.get(_taskName);

				if (technicalCompletionTask != null
						&& technicalCompletionTask.getStatus() == Status.WorkflowStatus.COMPLETED) {
					_projectMirageReport.setRfComplianceCompletedDate(sdf
							.format(technicalCompletionTask
									.getScheduledEndDate()));
				}
			}

			_taskName = TableColumns.ProjectMirageReport.ConfirmRCSMBupload
					.getDescription();

			if (taskMap.containsKey(_taskName)) {
				ProjectTask confirmRCSMBuploadTask = taskMap.get(_taskName);

				if (confirmRCSMBuploadTask != null
						&& confirmRCSMBuploadTask.getStatus() == Status.WorkflowStatus.COMPLETED) {
					// Writes the same field as the tech completion step above, so when both tasks
					// are completed this task's date is the one kept.
					_projectMirageReport.setRfComplianceCompletedDate(sdf
							.format(confirmRCSMBuploadTask
									.getScheduledEndDate()));
				}
			}

			_taskName = TableColumns.ProjectMirageReport.SiteInService
					.getDescription();

			if (taskMap.containsKey(_taskName)) {
				ProjectTask siteInServiceTask = taskMap.get(_taskName);

				if (siteInServiceTask != null
						&& siteInServiceTask.getStatus() == Status.WorkflowStatus.COMPLETED) {
					_projectMirageReport.setSiteInServiceDate(sdf
							.format(siteInServiceTask.getScheduledEndDate()));
				}
			}

			_taskName = TableColumns.ProjectMirageReport.MS006Integration
					.getDescription();

			if (taskMap.containsKey(_taskName)) {
				ProjectTask ms006Task = taskMap.get(_taskName);

				if (ms006Task != null
						&& ms006Task.getStatus() == Status.WorkflowStatus.COMPLETED) {
					_projectMirageReport.setMs006CompletedDate(sdf
							.format(ms006Task.getScheduledEndDate()));
				}
			}

			_taskName = TableColumns.ProjectMirageReport.MCDAcceptance
					.getDescription();

			if (taskMap.containsKey(_taskName)) {
				ProjectTask mcdaccptanceTask = taskMap.get(_taskName);

				if (mcdaccptanceTask != null
						&& mcdaccptanceTask.getStatus() == Status.WorkflowStatus.COMPLETED) {
					_projectMirageReport.setMcdAcceptanceDate(sdf
							.format(mcdaccptanceTask.getScheduledEndDate()));
				}
			}

			_taskName = TableColumns.ProjectMirageReport.FormalAcceptance
					.getDescription();

			if (taskMap.containsKey(_taskName)) {
				ProjectTask formalAcceptanceTask = taskMap.get(_taskName);

				if (formalAcceptanceTask != null
						&& formalAcceptanceTask.getStatus() == Status.WorkflowStatus.COMPLETED) {
					_projectMirageReport.setFormalAcceptanceDate(sdf
							.format(formalAcceptanceTask
									.getScheduledEndDate()));
				}
			}

			projectMirageReportList.add(_projectMirageReport);
			
			taskMap = null;
		}
		
		projectLst = null;
		
		long endTime = System.currentTimeMillis();
		StringBuffer log = new StringBuffer(
				"This is the End of generating the Mirage Project Report. It takes ");
		// Whole seconds by integer division; for example, 2500 ms is logged as 2 seconds.
		log.append((endTime - startTime) / 1000);
		log.append(" seconds  to complete.");
		getLog().info(log);
		return projectMirageReportList;
	}
}
