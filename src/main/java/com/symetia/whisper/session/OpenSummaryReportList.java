/*
 * Builds rows for a report of projects that are not completed, one row per project-contractor
 * link. A query string is assembled from an optional contractor list, a date range on project
 * creation, the regions and an optional project type. It is run directly through the entity
 * manager instead of through the component's own query. Each result is copied into an
 * OpenSummaryReport. Site names are looked up by node code in a map supplied by the injected
 * projects component.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Contractor;
import com.symetia.whisper.model.OpenSummaryReport;
import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.ProjectContractor;
import com.symetia.whisper.model.Site;
import com.symetia.whisper.model.helper.ProjectType;
import com.symetia.whisper.model.helper.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Query;

import org.drools.util.StringUtils;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name("openSummaryReportList")
public class OpenSummaryReportList extends EntityQuery<ProjectContractor>
{
	private static final long serialVersionUID = 5073656975908814321L;

	/**
	 * Source of the map from node code to site name used for each row.
	 */
	@In(create = true)
	private ProjectstblList projectstblList;

	public OpenSummaryReportList()
	{
		// generateOpenSummaryReport does not use this query text, because it builds and runs its
		// own.
		setEjbql("select projectTask from ProjectContractor oc");
	}
	/**
	 * generate open summary report data 
	 * @return List<OpenSummaryReport>
	 */
	public List<OpenSummaryReport> generateOpenSummaryReport(Date startDate, Date endDate, ProjectType projectType, String[] regions, List<Contractor> contractors)
	{
		getLog().info("Start to generate Open Summary Report", new Object[] {});
		
		long startTime = System.currentTimeMillis();
		
		StringBuffer hql = new StringBuffer("FROM ProjectContractor pc WHERE ");
		// An empty contractor list adds no contractor filter.
		if(!contractors.isEmpty())
		{
			hql.append("pc.contractor.id IN( ");
			for(Contractor c : contractors)
			{
				hql.append(c.getId()+",");
			}
			// Swaps the trailing comma for the closing bracket, e.g. ids 3 and 7 give "IN( 3,7) AND ".
			hql.replace(hql.length()-1, hql.length(), ") AND ");
		}
		
		// The completed status is written into the text as a quoted literal, while the dates and
		// regions are bound as parameters. Wrapping both sides in date() compares whole days, so a
		// project created at any hour of endDate is still included.
		hql.append("pc.project.status <> '"+Status.ProjectStatus.COMPLETED+"' ");
		hql.append("AND date(pc.project.createDate) >= date(:startDate) ");
		hql.append("AND date(pc.project.createDate) <= date(:endDate) ");
		hql.append("AND pc.project.site.canradRegion IN(:regions) ");
		
		// A null type, or any type other than Mirage and NonMirage, adds no filter. Mirage keeps
		// projects that have a mirage id, and NonMirage keeps those without one.
		if(projectType != null)
		{
			if(projectType.equals(ProjectType.Mirage))
				hql.append("AND pc.project.mirageProjectId IS NOT NULL ");
			else if (projectType.equals(ProjectType.NonMirage))
				hql.append("AND pc.project.mirageProjectId IS NULL ");
		}
		hql.append("ORDER BY pc.project.id");
		
		Query query = this.getEntityManager().createQuery(hql.toString());
		query.setParameter("startDate", startDate);
		query.setParameter("endDate", endDate);
		// The regions array is turned into a list so that it can fill the IN parameter.
		query.setParameter("regions", Arrays.asList(regions));
				
		List<ProjectContractor> prjContractorLst = query.getResultList();
		int resultSize = prjContractorLst.size();
		Map <String, String> nodeCodeSiteNameMap = new HashMap<String, String>();
		// The newly created HashMap is replaced at once by the component's map.
		nodeCodeSiteNameMap = projectstblList.getNodecodeSitenameMap();
		List<OpenSummaryReport> openSummaryReportLst = new ArrayList<OpenSummaryReport>(resultSize);
		for(ProjectContractor projectContractor : prjContractorLst)
		{
			OpenSummaryReport _openSummaryReport = new OpenSummaryReport();
			Project _project = projectContractor.getProject();
				
			// Links without a project or a site produce no row, so the report can have fewer rows
			// than the query returned.
			if(_project == null)
			{
				continue;
			}
				
			Site _site =  _project.getSite();
			
			if(_site == null)
			{
				continue;
			}
			
			String _region = _site.getCanradRegion();
			_openSummaryReport.setRegion(_region);
			
			String _supplier = projectContractor.getContractor().getName();
			_openSummaryReport.setSupplier(_supplier);
				
			Date _dueDate = _project.getDueDate();
			if(_dueDate != null)
			{
				_openSummaryReport.setDueDate(_dueDate.toString());
			}
				
			_openSummaryReport.setProjectID(_project.getId());
			_openSummaryReport.setProjectName(_project.getName());
			String _mirageID = _project.getMirageProjectId();
			// Projects whose mirage id is null or empty show their wfsNumber in the mirage id
			// column instead.
			if(!StringUtils.isEmpty(_mirageID))
			{
				_openSummaryReport.setMirageProjectID(_mirageID);
			}
			else
			{
				String _wfsNumber = _project.getWfsNumber();
				_openSummaryReport.setMirageProjectID(_wfsNumber);
			}
				
			_openSummaryReport.setAddressID(_site.getCanradSiteAddressId());
			_openSummaryReport.setPm(_project.getPm());
				
			String _nodeCode = _project.getNodeCode();
			// The site name stays unset when the project has no node code or the map has no entry
			// for it.
			if(null != _nodeCode)
			{
				String _siteName = nodeCodeSiteNameMap.get(_nodeCode);
				_openSummaryReport.setSiteName(_siteName);
			}
			openSummaryReportLst.add(_openSummaryReport);
		}
		// release references to free memory
		prjContractorLst = null;
		nodeCodeSiteNameMap = null;
		projectstblList = null;
		long endTime = System.currentTimeMillis();
		StringBuffer log = new StringBuffer("This is the End of generating Open Summary Report. It takes ");
		// Elapsed time is logged in whole seconds; for example, 2500 ms logs as 2.
		log.append((endTime-startTime)/1000);
		log.append(" seconds  to complete.");
		getLog().info(log, new Object[] {});
		return openSummaryReportLst;
	}
}
