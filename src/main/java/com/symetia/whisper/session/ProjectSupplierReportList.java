/*
 * Builds the supplier report rows for projects created within a date range, excluding DELETED
 * status, and, when a contractor is given, only projects linked to it through ProjectContractor.
 * The query results are copied into ProjectSupplierReport objects with site address id, region, a
 * site name looked up by node code, and four project dates. Rows keep the query's order by project
 * id.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Contractor;
import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.ProjectSupplierReport;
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

@Name("projectSupplierReportList")
public class ProjectSupplierReportList extends EntityQuery<Project> {

	private static final long serialVersionUID = -420032419459724325L;

	@In(create = true)
	private ProjectstblList projectstblList;
	
	public ProjectSupplierReportList() {
		setEjbql("select project from Project project");
	}

	@SuppressWarnings("unchecked")
	public List<ProjectSupplierReport> getProjectSupplierReport(Date startDate,
			Date endDate, Contractor contractor) {
		
		getLog().info("Start to generate Current Supplier Report");
		
		long startTime = System.currentTimeMillis();

		// Filters on the creation date, compared by calendar day through date().
		StringBuffer hql = new StringBuffer("FROM Project p WHERE date(p.createDate) >= date(:startDate) ");
		hql.append("AND date(p.createDate) <= date(:endDate) ");
		hql.append(" and p.status<>");
		// The status text comes from the enum constant's toString and is written into the query
		// text.
		hql.append("'" + Status.WorkflowStatus.DELETED + "'");
		
		// The clause and its binding below must stay under the same condition; a null contractor
		// means every contractor.
		if( contractor != null ) {
			hql.append("AND p.id IN( SELECT pc.project.id FROM ProjectContractor pc ");
			hql.append("WHERE pc.contractor.id = :contractorId )");
		}
		hql.append(" ORDER BY p.id");

		Query query = getEntityManager().createQuery(hql.toString());
		query.setParameter("startDate", startDate);
		query.setParameter("endDate", endDate);
		if( contractor != null ) {
		query.setParameter("contractorId", contractor.getId());
		}
		
		List<Project> projectlst = query.getResultList();
		List<ProjectSupplierReport> projectSupplierReportLst = new ArrayList<ProjectSupplierReport>();
		
		Map<String, String> nodeCodeSiteNameMap = new HashMap<String, String>();
		// The HashMap created just above is replaced by the returned map.
		nodeCodeSiteNameMap = projectstblList.getNodecodeSitenameMap();
		
		for (Project prj : projectlst) {
			ProjectSupplierReport _projectSupplierReport = new ProjectSupplierReport();
		
			Long _projectId = prj.getId();
			if (_projectId != null) {

				_projectSupplierReport.setProjectID(_projectId.toString());
			}
			_projectSupplierReport.setProjectName(prj.getName());
			_projectSupplierReport.setProjectStatus(prj.getStatus());
			Site _site = prj.getSite();
			if(_site != null){
				Integer _addressID = _site.getCanradSiteAddressId();
				if(_addressID != null){
					_projectSupplierReport.setAddressID(_addressID.toString());
				}
				_projectSupplierReport.setRegion(_site.getCanradRegion());
			}
			
			String _nodeCode = prj.getNodeCode();
			// A null or empty node code leaves the site name unset; a code missing from the map
			// sets it to null.
			if (!StringUtils.isEmpty(_nodeCode)) {
				String _siteName = nodeCodeSiteNameMap.get(prj.getNodeCode());
				_projectSupplierReport.setSiteName(_siteName);	
			}
			
			_projectSupplierReport.setStartDate(prj.getStartDate());
			_projectSupplierReport.setCreatedDate(prj.getCreateDate());
			_projectSupplierReport.setDueDate(prj.getDueDate());
			_projectSupplierReport.setCompletedDate(prj.getCompletedDate());
			
			projectSupplierReportLst.add(_projectSupplierReport);
		}
		
		nodeCodeSiteNameMap = null;
		projectlst = null;
		projectstblList = null;

		long endTime = System.currentTimeMillis();

		StringBuffer log = new StringBuffer("The end of generating Current Supplier Report.");
		// Integer division truncates, so 1999 ms is logged as 1 second.
		log.append(" It takes ").append((endTime - startTime) / 1000)
				.append(" seconds  to complete.");

		getLog().info(log);
		
		return projectSupplierReportLst;
	}
}
