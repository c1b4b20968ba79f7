/*
 * Builds rows for an outstanding task status report, one row per matching project. Projects are
 * chosen by template name and site region, and optionally by a linked contractor. Projects in the
 * deleted workflow status are excluded, and the rest are ordered by id. For each project, the
 * project and site fields are copied, the SMR, INT and SAED supplier names are set from its
 * contractor links, and a map from task name to task status is built.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Contractor;
import com.symetia.whisper.model.OutstandingTasksStatusReport;
import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.ProjectContractor;
import com.symetia.whisper.model.ProjectTask;
import com.symetia.whisper.model.Site;
import com.symetia.whisper.model.Task;
import com.symetia.whisper.model.helper.ContractorType;
import com.symetia.whisper.model.helper.Status;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.Query;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name("outstandingTasksStatusReportList")
public class OutstandingTasksStatusReportList extends EntityQuery<Project>
{
	private static final String EJBQL = "select project from Project project";

	private static final long serialVersionUID = 6632675734187040396L;
	
	public OutstandingTasksStatusReportList()
	{
		setEjbql(EJBQL);
	}
	
	public List<OutstandingTasksStatusReport> getOutstandingTasksStatusReport(String[] templateNameArray, String[] regions, Contractor contractor)
	{
		getLog().info("Start to generate the Outstanding Tasks Status Only Report.", new Object[] {});
		long startTime = System.currentTimeMillis();
		// Projects are selected by matching their template's name against templateNameArray.
		String templateNameClause = "project.template.name in(:templateNames) ";
		
		// The leading " and" lets this clause follow the template clause directly.
		String regionClause = " and project.site.canradRegion in(:regions)";
		
		StringBuffer nonDeletedProjectClause = new StringBuffer(" and project.status <>");
		
		StringBuffer contractorClause = new StringBuffer("");
		
		// With a contractor, a subquery keeps only projects that have a link to it. Without one
		// the clause stays empty, and the contractorId parameter is bound only in the matching
		// case below.
		if(contractor != null)
		{
			contractorClause.append(" AND project.id IN( SELECT pc.project.id FROM ProjectContractor pc ");
			contractorClause.append(" WHERE pc.contractor.id = :contractorId )");
		}
		
		// The deleted status text is embedded as a quoted literal instead of being bound as a
		// parameter.
		nonDeletedProjectClause.append("'" + Status.WorkflowStatus.DELETED.toString() + "'");
		
		StringBuffer hql = new StringBuffer("from Project project WHERE ");
		hql.append(templateNameClause);
		hql.append(regionClause);
		hql.append(contractorClause);
		hql.append(nonDeletedProjectClause);
		hql.append(" ORDER BY project.id");
		
		// Both name lists are bound as collections for the IN clauses. An empty regions or
		// template array leaves nothing for that IN to match.
		Query q1 = this.getEntityManager().createQuery(hql.toString());
		q1.setParameter("templateNames", Arrays.asList(templateNameArray));
		q1.setParameter("regions", Arrays.asList(regions));
		
		if(contractor != null)
			q1.setParameter("contractorId", contractor.getId());

		List<Project> prjList = q1.getResultList();
		List<OutstandingTasksStatusReport> lst = new ArrayList<OutstandingTasksStatusReport>();
		// Dates are formatted as two-digit day, two-digit month and four-digit year, separated by
		// slashes.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		for(Project _project : prjList)
		{
			OutstandingTasksStatusReport outstandingTasksStatusReport = new OutstandingTasksStatusReport();
			outstandingTasksStatusReport.setProjectID(_project.getId());
			outstandingTasksStatusReport.setWfsNumber(_project.getWfsNumber());
			outstandingTasksStatusReport.setMirageNo(_project.getMirageProjectId());
			outstandingTasksStatusReport.setPm(_project.getPm());
			outstandingTasksStatusReport.setRdo(_project.getRadioDesignOfficer());
			outstandingTasksStatusReport.setDescription(_project.getDescription());
			Site _site = _project.getSite();
			// The query's where clause follows paths through site and template, which act as inner
			// joins, so every returned project has both.
			outstandingTasksStatusReport.setSiteName(_site.getSiteName());
			// intern() makes repeated values such as regions, template names, supplier names and
			// statuses share one String instance across the many rows.
			outstandingTasksStatusReport.setRegion((_site.getCanradRegion()).intern());
			outstandingTasksStatusReport.setAddressID(_site.getCanradSiteAddressId());
			outstandingTasksStatusReport.setNodeCode(_project.getNodeCode());
			outstandingTasksStatusReport.setTemplate((_project.getTemplate().getName()).intern());
			Set<ProjectContractor> _contractorSet = _project.getProjectContractors();
			if (_contractorSet != null)
			{
				Iterator<ProjectContractor> ite = _contractorSet.iterator();
				while (ite.hasNext())
				{
					ProjectContractor _projectContractor = ite.next();
					// Contractor type is compared by its text, and types other than these three
					// are ignored. If several links share a type, the last one iterated wins, and
					// the iteration order of the set is not fixed.
					if (_projectContractor.getContractorType().toString().equals(ContractorType.SMR.toString()))
					{
						outstandingTasksStatusReport.setSmrSupplier(_projectContractor.getContractor().getName().intern());
					}
					else if (_projectContractor.getContractorType().toString().equals(ContractorType.INT.toString()))
					{
						outstandingTasksStatusReport.setIntSupplier(_projectContractor.getContractor().getName().intern());
					}
					else if (_projectContractor.getContractorType().toString().equals(ContractorType.SAED.toString()))
					{
						outstandingTasksStatusReport.setSaedSupplier(_projectContractor.getContractor().getName().intern());
					}
				}
			}
			
			Date _startDate = _project.getStartDate();
			if (_startDate != null)
			{
				outstandingTasksStatusReport.setStartDate(sdf.format(_startDate));
			}
			
			Date _dueDate = _project.getDueDate();
			if(_dueDate != null)
			{
				outstandingTasksStatusReport.setDueDate(sdf.format(_dueDate));
			}
			
			List<ProjectTask> _projectTaskList = _project.getProjectTasks();
			Map<String, String> taskNameStatusMap = new HashMap<String, String>();
			for(ProjectTask _projectTask : _projectTaskList)
			{
				Task _task = _projectTask.getTemplateTask().getTask();
				String _taskName = _task.getName();
				// The task name that contains an ampersand is renamed to "Primary Surrounding
				// Sites".
				if("Primary & Surrounding Sites".equals(_taskName))
					_taskName = "Primary Surrounding Sites";
				// "Reference Documentation" is split into SMR and Integration variants by the role
				// name of the template task, so both can appear as separate keys.
				if ("Reference Documentation".equalsIgnoreCase(_taskName))
				{
					if ("aWhisper-SMR".equalsIgnoreCase(_projectTask.getTemplateTask().getRole().getName()))
					{
						_taskName = "Reference Documentation (SMR)";
					}
					else
					{
						_taskName = "Reference Documentation (Integration)";
					}
				}	
				String _taskStatus = _projectTask.getStatus().toString();
				// Keys are task names, so when two tasks end up with the same name, only the later
				// task's status is kept.
				taskNameStatusMap.put(_taskName, _taskStatus.intern());
			}
			outstandingTasksStatusReport.setTaskNameStatusMap(taskNameStatusMap);
			lst.add(outstandingTasksStatusReport);
		}
		// release references to free memory
		prjList = null;
		long endTime = System.currentTimeMillis();
		StringBuffer log = new StringBuffer("This is the End of generating the Outstanding Tasks Status Only Report. It takes ");
		// Elapsed time is logged in whole seconds, rounded down.
		log.append((endTime-startTime)/1000);
		log.append(" seconds  to complete.");
		getLog().info(log, new Object[] {});
		return lst;
	}

}
