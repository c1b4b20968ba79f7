/*
 * Builds RACS report rows, one for each open RACS acceptance task that has a project. Each row
 * copies project and site fields, looks up the site name in the node-code map from
 * ProjectstblList, and takes a date from the same project's RACS 24 hour test task, which
 * ProjectTaskList finds by name.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.ProjectTask;
import com.symetia.whisper.model.RACSReport;
import com.symetia.whisper.model.Site;
import com.symetia.whisper.model.helper.Status;
import com.symetia.whisper.model.helper.TableColumns;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name("racsReportList")
public class RACSReportList extends EntityQuery<ProjectTask> {

	private static final long serialVersionUID = -7079134720496889278L;
	
	@In(create=true)
	private ProjectstblList projectstblList;
	
	@In(create=true)
	private ProjectTaskList projectTaskList;
	
	public RACSReportList() {
		setEjbql("select projectTask from ProjectTask projectTask");
	}
	
	/*
	 * Builds a list of RACSReport rows for the open RACS acceptance tasks
	 * 
	 */
	public List<RACSReport> generateRACSReport(){
		
		this.getLog().info("Start to Generate RACS Report");
		long startTime = System.currentTimeMillis();	
		
		StringBuffer hql = new StringBuffer("select pt FROM ProjectTask pt ");
		hql.append(" WHERE pt.templateTask.task.name = 'RACS acceptance' ");
		hql.append("AND (pt.status = 'INPROGRESS' or pt.status = 'NOTASSIGNED') ");
		hql.append("ORDER BY pt.scheduledStartDate, pt.id");
		
		// Uses the same filter and order as ProjectTaskList.getRACSNotCompleted.
		this.setEjbql(hql.toString());
		
		List<ProjectTask> prjTasksLst = this.getResultList();
		Map<String,String> nodeCodeSiteNameMap = new HashMap<String, String>();
		nodeCodeSiteNameMap = projectstblList.getNodecodeSitenameMap();
		
		int prjTasksLstSize = prjTasksLst.size();
		List<RACSReport> lst = new ArrayList<RACSReport>(prjTasksLstSize);
		
		for (ProjectTask prjTask : prjTasksLst){
			RACSReport _racsReport = new RACSReport();
			
			//Save project
			Project _project = prjTask.getProject();
			
			// A task with no project is skipped, so the report can have fewer rows than there are
			// tasks.
			if (_project == null){
				continue;
			}
			
			// Save Nodecode to RACSReport
			String _nodecode = _project.getNodeCode();
			_racsReport.setNodeCode(_nodecode);
			
			// An empty node code gives an empty site name, while a code missing from the map gives
			// null.
			if (!StringUtils.isEmpty(_nodecode)){
				// Map keys are upper-cased node codes, so the node code is upper-cased to look it up.
				String _siteName = nodeCodeSiteNameMap.get(_nodecode.toUpperCase());
				_racsReport.setSiteName(_siteName);
			} else {
				_racsReport.setSiteName("");
			}	

			Date _scheduledStartDate = prjTask.getScheduledStartDate();
			_racsReport.setScheduledStartDate(_scheduledStartDate);
			
			Site _site = _project.getSite();
			
			if (_site != null){
				Integer _canradSiteAddressId = _site.getCanradSiteAddressId();
				
				if (_canradSiteAddressId != null){
					_racsReport.setCanradSiteAddressId(_canradSiteAddressId.toString());
				}
			}
			
			Long _projectID = _project.getId();
			if (_projectID != null){
				_racsReport.setProjectID(_projectID.toString());
			}
			
			String _mirageProjectId = _project.getMirageProjectId();
			_racsReport.setMirageProjectId(_mirageProjectId);
			
			String _projectName = _project.getName();
			_racsReport.setProjectName(_projectName);
			
			Date _completeDate = null;
			ProjectTask racs24HourTestTask = null;
	
			// Finds the test task by its description text and this project's id; when none exists,
			// the site integration date stays unset.
			racs24HourTestTask = projectTaskList.getTaskByNameProject(TableColumns.RACSReport.RACS24HourTest.getDescription(), _projectID);

			if ( racs24HourTestTask != null){
				String _taskStatus = racs24HourTestTask.getStatus().toString();
				Date _taskEndDate = racs24HourTestTask.getScheduledEndDate();
				Date _taskStartDate = racs24HourTestTask.getScheduledStartDate();
				
				if (Status.WorkflowStatus.NOTASSIGNED.toString().equals(_taskStatus)){
					_completeDate = null;
				}
				
				// For COMPLETED or REJECTED the scheduled end date is used, and for any other
				// status the scheduled start date, so an INPROGRESS test task reports its start.
				if (Status.WorkflowStatus.REJECTED.toString().equals(_taskStatus) ||Status.WorkflowStatus.COMPLETED.toString().equals(_taskStatus)){
					_completeDate = _taskEndDate;
				}else {
					_completeDate = _taskStartDate;
				}
				
				_racsReport.setSiteIntDate(_completeDate);
			}	

			// save this racsReport to a list
			lst.add(_racsReport);
			
		}
		
		 prjTasksLst = null;
		 nodeCodeSiteNameMap = null;
		
		 long endTime = System.currentTimeMillis();	
			
			StringBuffer log = new StringBuffer("This is the End of Generating RACS Report. It takes ");
			log.append((endTime - startTime)/1000);
			log.append(" seconds  to complete.");
			this.getLog().info(log);
		return lst;
	}
	
}
