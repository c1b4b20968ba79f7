/*
 * Builds the due-by-supplier report. One HQL query fetches the contractor assignments of projects
 * that are not completed, fall due within a date range and lie in the given regions, optionally
 * narrowed to some contractors and to one project manager. The rows, ordered by project, are
 * folded into one report line per project. Each line gets its SMR, INT and SAED supplier names
 * from each assignment's contractor type. The elapsed time is logged at the end.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Contractor;
import com.symetia.whisper.model.DueBySupplierReport;
import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.ProjectContractor;
import com.symetia.whisper.model.Site;
import com.symetia.whisper.model.helper.ContractorType;
import com.symetia.whisper.model.helper.Status;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Query;

import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@SuppressWarnings({ "rawtypes", "unchecked" })
@Name("dueBySupplierReportList")
public class DueBySupplierReportList extends EntityQuery<ProjectContractor>
{
	private static final long serialVersionUID = 602573215909193039L;

	@In(create = true)
	private ProjectstblList projectstblList;

	public DueBySupplierReportList()
	{
		setEjbql("select projectTask from ProjectContractor oc");
	}

	public List<DueBySupplierReport> getDueProjectsBy(Date startDate, Date endDate, String[] regions, List<Contractor> contractors, String pm)
	{
		getLog().info("Start to generate the Due By Supplier Report.");
		long startTime = System.currentTimeMillis();
		StringBuffer hql = new StringBuffer(
				"FROM ProjectContractor pc WHERE date(pc.project.dueDate) >= date(:startDate) ");
		hql.append("AND date(pc.project.dueDate) <= date(:endDate) ");
		hql.append("AND pc.project.status <> '" + Status.ProjectStatus.COMPLETED + "' ");
		hql.append("AND pc.project.site.canradRegion IN(");
		// Each region gets its own named parameter, and the last comma becomes the closing
		// bracket. For example, regions {"East","West"} give "IN(:region0,:region1) ".
		for (int i = 0; i < regions.length; i++)
		{
			hql.append(":region" + i + ",");
		}
		hql.replace(hql.length()-1, hql.length(), ") ");

		if (contractors != null && !contractors.isEmpty())
		{
			// Contractor ids are written into the query text rather than bound as parameters. A
			// null or empty list leaves contractors unfiltered.
			hql.append("AND pc.contractor.id IN( ");
			for (Contractor c : contractors)
			{
				hql.append(c.getId() + ",");
			}
			hql.replace(hql.length()-1, hql.length(), ") ");
		}

		// The pm clause and its parameter binding are both guarded by pm != null, so the two stay
		// in step.
		if (pm != null)
		{
			hql.append("AND pc.project.pm = :pm ");
		}
		// A project's contractor rows must come together, as the rows are grouped below.
		hql.append("ORDER BY pc.project.id ");

		Query query = getEntityManager().createQuery(hql.toString());
		query.setParameter("startDate", startDate);
		query.setParameter("endDate", endDate);
		for (int i = 0; i < regions.length; i++)
		{
			query.setParameter("region" + i, regions[i]);
		}
		if (pm != null)
		{
			query.setParameter("pm", pm);
		}
		List<ProjectContractor> prjContractorLst = (List<ProjectContractor>) query.getResultList();

		List<DueBySupplierReport> dueBySupplierReportLst = new ArrayList<DueBySupplierReport>();

		// Starts at 0, which is no project's id, so the first row with a project opens a new
		// report.
		Long prjIdPointer = new Long(0);
		DueBySupplierReport _dueBySupplierReport=null;
		for (ProjectContractor projectContractor : prjContractorLst)
		{
			Project _project = projectContractor.getProject();
			if(_project == null)
			{
				continue;
			}
			Long _projectId = _project.getId();
			if(_projectId == null)
			{
				continue;
			}
			
			// A change of project id opens a new report line. Further rows of the same project
			// fall to the else branch and only add their supplier name.
			if (!prjIdPointer.equals(_projectId))
			{
				prjIdPointer = _projectId;
				_dueBySupplierReport = new DueBySupplierReport();
				
				String _contractorType = projectContractor.getContractorType().toString();
				// A contractor type other than SMR, INT or SAED sets no supplier name.
				if (_contractorType.equals(ContractorType.SMR.toString()))
				{
					_dueBySupplierReport.setSmrSupplier(projectContractor.getContractor().getName());
				} 
				else if (_contractorType.equals(ContractorType.INT.toString()))
				{
					_dueBySupplierReport.setIntSupplier(projectContractor.getContractor().getName());
				} 
				else if (_contractorType.equals(ContractorType.SAED.toString()))
				{
					_dueBySupplierReport.setSaedSupplier(projectContractor.getContractor().getName());
				}
				
				Site _site = _project.getSite();
				// The report line is only added after this check, so a project without a site is
				// left out of the result.
				if(_site==null)
				{
					continue;
				}
				
				_dueBySupplierReport.setProjectName(_project.getName());	
				_dueBySupplierReport.setStatus(_project.getStatus());
				_dueBySupplierReport.setProjectID(_projectId);
				
				String _siteName = _site.getSiteName();
				
				_dueBySupplierReport.setSiteName(_siteName);
				_dueBySupplierReport.setAddressID(_site.getCanradSiteAddressId());
				_dueBySupplierReport.setRegion(_site.getCanradRegion());
				_dueBySupplierReport.setPm(_project.getPm());
				_dueBySupplierReport.setMirageProjectID(_project.getMirageProjectId());
				
				Date _startDate=_project.getStartDate();
				if(_startDate!=null)
				{
					// Dates are written with Date.toString(), so the report holds them as text.
					_dueBySupplierReport.setStartDate(_startDate.toString());
				}
				
				Date _dueDate=_project.getDueDate();
				if(_dueDate!=null)
				{
					_dueBySupplierReport.setDueDate(_dueDate.toString());
				}
				
				dueBySupplierReportLst.add(_dueBySupplierReport);
			}
			else
			{
				// Same type switch as above. A second assignment of the same type replaces the
				// earlier supplier name.
				String _contractorType = projectContractor.getContractorType().toString();
				if (_contractorType.equals(ContractorType.SMR.toString()))
				{
					_dueBySupplierReport.setSmrSupplier(projectContractor.getContractor().getName());
				} 
				else if (_contractorType.equals(ContractorType.INT.toString()))
				{
					_dueBySupplierReport.setIntSupplier(projectContractor.getContractor().getName());
				} 
				else if (_contractorType.equals(ContractorType.SAED.toString()))
				{
					_dueBySupplierReport.setSaedSupplier(projectContractor.getContractor().getName());
				}
			}
		}
		
		prjContractorLst=null;
		projectstblList=null;
		
		long endTime = System.currentTimeMillis();
		StringBuffer log = new StringBuffer("This is the End of generating Due By Supplier Report. It takes ");
		// Integer division gives whole seconds, so 2,500 ms is logged as 2.
		log.append((endTime-startTime)/1000);
		log.append(" seconds  to complete.");
		
		getLog().info(log);
		return dueBySupplierReportLst;
	}

}
