/*
 * Builds the outstanding report rows for projects whose due date falls in a date range and whose
 * status is not COMPLETED, optionally limited to a set of site regions. getOnGoing runs one HQL
 * query and then builds two lookup maps before the loop: node code to site name from
 * projectstblList, and project id plus task name to scheduled end date from
 * generateprjIdEndDateMap. Each project is copied into a ProjectOutstandingReport with its site
 * details, site name and at most one acceptance date. Rows keep the query's order by project id.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.ProjectOutstandingReport;
import com.symetia.whisper.model.ProjectTask;
import com.symetia.whisper.model.Site;
import com.symetia.whisper.model.helper.Status;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Query;

import org.drools.util.StringUtils;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name("projectOutstandingReportList")
public class ProjectOutstandingReportList extends EntityQuery<Project> {

	private static final long serialVersionUID = 8476118164182494675L;
	
	@In(create = true)
	private ProjectstblList projectstblList;
	@In(create = true)
	private ProjectTaskList projectTaskList;

	public ProjectOutstandingReportList() {
		setEjbql("select project from Project project");
	}
	
	@SuppressWarnings("unchecked")
	public List<ProjectOutstandingReport> getOnGoing(Date startDate, Date endDate, List<String> states) {
		
		getLog().info("Start to generate the Outstanding Action Report.");
		long startTime = System.currentTimeMillis();

		// Both sides are wrapped in date(), so the comparison is on calendar days and a project
		// due late on endDate is still included.
		StringBuffer hql = new StringBuffer("FROM Project p WHERE date(p.dueDate) >= date(:startDate) ");
		hql.append("AND date(p.dueDate) <= date(:endDate) ");
		// The status text comes from the enum constant's toString and is written into the query
		// text rather than bound.
		hql.append("AND p.status <> '" + Status.ProjectStatus.COMPLETED + "' ");
		
		// The IN clause and its parameter binding further down must stay under the same condition,
		// because binding a parameter the query lacks, or leaving one unbound, makes the query
		// fail. A null or empty list means no region filter, not no rows.
		if (states != null && !states.isEmpty()) {
			// append region into EJBQL statement if regions has value
			hql.append("AND p.site.canradRegion IN (:states) ");
		}
		
		hql.append("ORDER BY p.id ");

		Query query = getEntityManager().createQuery(hql.toString());
		query.setParameter("startDate", startDate);
		query.setParameter("endDate", endDate);
		if (states != null && !states.isEmpty()) {
			query.setParameter("states", states);
		}

		List<Project> projectLst = query.getResultList();

		Map<String, String> nodeCodeSiteNameMap = new HashMap<String, String>();
		// The HashMap created just above is replaced by the map returned here.
		nodeCodeSiteNameMap = projectstblList.getNodecodeSitenameMap();
		List<ProjectOutstandingReport> projectOutstandingReportLst = new ArrayList<ProjectOutstandingReport>();
		// Keys are the project id followed directly by the task name, so project 42 with task "SMR
		// Complete" gives "42SMR Complete".
		Map<String, String> prjIdEndDateMap = generateprjIdEndDateMap();
		
		for (Project prj : projectLst) {
			ProjectOutstandingReport _projectOutstandingReport = new ProjectOutstandingReport();
			Long _projectId = prj.getId();
			if (_projectId != null) {

				_projectOutstandingReport.setProjectID(_projectId.toString());
			}
			_projectOutstandingReport.setProjectName(prj.getName());
			_projectOutstandingReport.setProjectStatus(prj.getStatus());
			Site _site = prj.getSite();
			if(_site != null){
				Integer _addressID = _site.getCanradSiteAddressId();
				if(_addressID != null){
					_projectOutstandingReport.setAddressID(_addressID.toString());
				}
				_projectOutstandingReport.setRegion(_site.getCanradRegion());
			}
			
			
			String _nodeCode = prj.getNodeCode();
			// A null or empty node code leaves the site name unset; a code missing from the map
			// sets it to null.
			if (!StringUtils.isEmpty(_nodeCode)) {
				String _siteName = nodeCodeSiteNameMap.get(prj.getNodeCode());
				_projectOutstandingReport.setSiteName(_siteName);	
			}
			
			// A null project id is concatenated as "null", so such a project can only match keys
			// built the same way.
			String _projectID_SMR_Complete = _projectId + "SMR Complete";
			String _projectID_MCD_Acceptance = _projectId + "MCD Acceptance";
			String _projectID_BPS_Acceptance = _projectId + "BPS Acceptance";
			String _endDate = null;
			// Only one date is set, checked in the order SMR, MCD, BPS. A task stored with a null
			// end date looks the same as a missing key here, so the next key is tried.
			if ((_endDate = prjIdEndDateMap.get(_projectID_SMR_Complete)) != null) {
				_projectOutstandingReport.setSmrAcceptanceDate(_endDate);
			} else if((_endDate = prjIdEndDateMap.get(_projectID_MCD_Acceptance)) != null) {
				
				_projectOutstandingReport.setMcdAcceptanceDate(_endDate);
			} else if((_endDate = prjIdEndDateMap.get(_projectID_BPS_Acceptance)) != null) {
				
				_projectOutstandingReport.setBpsAcceptanceDate(_endDate);
			}
			
			projectOutstandingReportLst.add(_projectOutstandingReport);
		}
		
		nodeCodeSiteNameMap = null;
		prjIdEndDateMap = null;
		projectLst = null;
	
		
		long endTime = System.currentTimeMillis();

		StringBuffer log = new StringBuffer("This is the End of generating the Outstanding Action Report.");
		// Integer division truncates, so 1999 ms is logged as 1 second.
		log.append(" It takes ").append((endTime - startTime) / 1000)
				.append(" seconds  to complete.");

		getLog().info(log);
		
		return projectOutstandingReportLst;
	}
	
	/**
	 * Keys tasks from getOutstandingTasks by project id plus template task name; tasks without a
	 * project are skipped, and a later task with the same key overwrites an earlier one. The value
	 * is the scheduled end date's toString text, or null when that date is missing.
	 */
	private Map<String, String> generateprjIdEndDateMap() {
		List<ProjectTask> ptList = projectTaskList.getOutstandingTasks();	
		Map<String, String> prjIdEndDateMap = new HashMap<String, String>();
		for (ProjectTask pt : ptList) {
			Project _project = pt.getProject();
			if (_project == null) {
				continue;
			}
			Long _projectId = _project.getId();
			Date _scheduleEndDate = pt.getScheduledEndDate();
			String _endDate = null;
			if (_scheduleEndDate != null) {
				_endDate = pt.getScheduledEndDate().toString();
				
			}
			String _taskName = pt.getTemplateTask().getTask().getName();
			prjIdEndDateMap.put(_projectId + _taskName, _endDate);
		}		
		return prjIdEndDateMap;
	}	
}
