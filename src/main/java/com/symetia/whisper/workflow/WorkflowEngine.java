/*
 * Moves project tasks through workflow statuses and saves each change through projectTaskHome.
 * Starting accepts only NOTASSIGNED or REJECTED tasks, sets an expiry from the template duration,
 * INPROGRESS status and scheduled dates, then sends the task email through workflowAssignment;
 * completing, rejecting, pausing, resuming and restarting reuse these steps. WorkFlowExpire later
 * compares the expiry with the clock, and its unit follows the workflow.duration.suffix property
 * that also sets EventHost's timer interval.
 */
package com.symetia.whisper.workflow;

import com.symetia.whisper.model.ProjectTask;
import com.symetia.whisper.model.forms.Acceptance;
import com.symetia.whisper.model.helper.Status;
import com.symetia.whisper.session.AcceptanceList;
import com.symetia.whisper.session.ApprovalList;
import com.symetia.whisper.session.ProjectTaskHome;
import com.symetia.whisper.session.ProjectTaskList;
import com.symetia.whisper.util.DateUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Logger;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.faces.FacesMessages;
import org.jboss.seam.log.Log;

@Name("workflowEngine")
public class WorkflowEngine implements Serializable {
	

	private static final long serialVersionUID = 7077495808013954536L;
	/**
	 * Injected collaborators; create=true makes Seam build any that do not exist yet.
	 */
	@In(create=true)
	private ProjectTaskHome projectTaskHome;
	@In(create=true) 
	private ProjectTaskList projectTaskList;
	@In(create=true) 
	private AcceptanceList acceptanceList;
	@In(create=true) 
	private ApprovalList approvalList;
	@In(create=true) 
	private WorkflowAssignment workflowAssignment;
	
	@In(create=true) 
	private SendEmail sendEmail;
	
	@Logger
	Log log;
	
	/**
	 * Starts only an unassigned task whose template task has no parent template tasks; a failure
	 * is printed, not thrown.
	 */
	public void startFirstLevelWorkflow(ProjectTask projectTask){
		if(projectTask.getStatus().equals(Status.WorkflowStatus.NOTASSIGNED) && (projectTask.getTemplateTask().getParentTemplateTasks()==null || 
				projectTask.getTemplateTask().getParentTemplateTasks().isEmpty())){
		try{
    		startWorkflowProcess(projectTask);
    	}catch(Exception e)
    	{e.printStackTrace();
    	}
		}
	}
	
    /**
     * Completes the task, sends the notify template if a notify mailbox is set, then starts the
     * children. A failure in one step is printed (a child that fails to start is shown as a
     * message) and the next step still runs.
     */
    public void moveAlong(ProjectTask projectTask){
    	try{
    		terminateWorkflowProcess(projectTask);
    	}catch(Exception e)
    	{e.printStackTrace();
    	}
    	
    	if(projectTask.getNotifyMailBox()!=null){
    		sendEmail.mailthis(projectTask, System.getProperty("workflow.notify.email.template"));
    	}
    	
    	try{
    		startChildWorkflow(projectTask);
    	}catch(Exception e)
    	{e.printStackTrace();
    	}
    	
    }
    
    /*Start the project's child tasks that have no approval outcome yet or were not approved*/
    public void startChildWorkflow(ProjectTask projectTask){
    	for(ProjectTask pt: projectTaskList.getChildrenToStart(projectTask.getProject())){
    		try{
    		Acceptance acc = acceptanceList.getAcceptanceByProjectTaskId(pt.getId());
    		// The null check comes first so the false comparison below never unboxes a null
    		// Boolean; a true outcome leaves the child unstarted.
    		if(approvalList.getApprovalOutcome(acc)==null){
    			startWorkflowProcess(pt);
    		}
    		else if(approvalList.getApprovalOutcome(acc)!=null && approvalList.getApprovalOutcome(acc)==false){
    			startWorkflowProcess(pt);
    		}
    		}
    		// A child that fails to start is shown, and the other children still start.
    		catch(Exception e){FacesMessages.instance().add(e.getMessage());}
    	}
    }
	
    private void startWorkflowProcess(ProjectTask projectTask) throws Exception{
		
		// Tasks in any other status are left untouched with no error, so starting an in-progress
		// or completed task does nothing.
		if(projectTask.getStatus().equals(Status.WorkflowStatus.NOTASSIGNED) || projectTask.getStatus().equals(Status.WorkflowStatus.REJECTED)){						
  	    	projectTask.setWorkflowExpiryTime(getDuration(projectTask));
  	    	projectTask.setStatus(Status.WorkflowStatus.INPROGRESS);
  	    	projectTask.setWorkflowProcessId(projectTask.getId());
  	    	
  	    	//Set Scheduled (start) Date and End Date for Each task when workflow is started.
  	    	projectTask.setScheduledStartDate(com.symetia.whisper.util.DateUtil.getDdmmyyyy());
  	    	// The end date adds the template duration through addDaysToDate, whatever the duration
  	    	// suffix.
  	    	projectTask.setScheduledEndDate(new DateUtil().addDaysToDate(DateUtil.getDdmmyyyy(),projectTask.getTemplateTask().getDuration()));
  	   
  	    	projectTaskHome.updateProjectTask(projectTask);  	    	
  	    	workflowAssignment.assign(projectTask);
  	    	  	    	
  	    }		
		
	}
	
    /**
     * Sets COMPLETED with today's end date and saves through setInstance and update rather than
     * updateProjectTask.
     */
    public void terminateWorkflowProcess(ProjectTask projectTask){
    	projectTask.setStatus(Status.WorkflowStatus.COMPLETED);
    	
    	//Set the end date when workflow is terminated
    	projectTask.setScheduledEndDate(com.symetia.whisper.util.DateUtil.getDdmmyyyy());
    	projectTaskHome.setInstance(projectTask);
    	projectTaskHome.update();
    	
    }    
    
    /**
     * Expiry is set to the pause moment so resumeWorkflowProcess can tell how much time was used;
     * an ONHOLD task is also outside WorkFlowExpire's INPROGRESS query, so it cannot time out.
     */
    public ProjectTask pauseWorkflowProcess(ProjectTask projectTask) throws Exception{
    	projectTask.setWorkflowExpiryTime(new Date());
    	projectTask.setStatus(Status.WorkflowStatus.ONHOLD);
    	projectTaskHome.updateProjectTask(projectTask);
    	return projectTask;
    }
    
    /**
     * Counts from now: with suffix D and a duration of 3 the result is three days ahead, with M
     * three minutes ahead, and any other suffix returns the current time.
     */
    private Date getDuration(ProjectTask projectTask){
  		String suffix = System.getProperty("workflow.duration.suffix");
  		Calendar cal = new GregorianCalendar();

  		if(suffix.equals("D")){
  			cal.add(Calendar.DAY_OF_YEAR, projectTask.getTemplateTask().getDuration());
  		}
  		else if(suffix.equals("M")){
  			cal.add(Calendar.MINUTE, projectTask.getTemplateTask().getDuration());
  		}
  		
  		return cal.getTime();
  	}
    
	public ProjectTask resumeWorkflowProcess(ProjectTask projectTask)
			throws Exception {
		
		Calendar cal = new GregorianCalendar();
		// Without an expiry time the task gets a fresh full duration from now.
		if(projectTask.getWorkflowExpiryTime()!=null){
			Long d1 = projectTask.getScheduledStartDate().getTime();
			Long d2 = projectTask.getWorkflowExpiryTime().getTime();
			Long ms = new Long(d2 - d1);
			  
			cal.setTime(getDuration(projectTask));			
			// Subtracts the whole days used before the pause, truncated by long division: started
			// at day 0, paused at day 2.5 and resumed at day 4 with a 5-day duration gives day 4 +
			// 5 - 2 = day 7.
			cal.add(Calendar.DAY_OF_YEAR, (new Double(-(ms/1000/60/60/24))).intValue());
		}

		projectTask.setWorkflowExpiryTime(projectTask.getWorkflowExpiryTime()!=null?cal.getTime():getDuration(projectTask));
		projectTask.setStatus(Status.WorkflowStatus.INPROGRESS);
		projectTaskHome.updateProjectTask(projectTask);
		
		return projectTask;
	}

	/**
	 * email is a template name passed to mailthis; the task is reset to NOTASSIGNED first so
	 * startWorkflowProcess accepts it.
	 */
	public void restartAndStop(ProjectTask targetProjectTask, String email) throws Exception{
		targetProjectTask.setStatus(Status.WorkflowStatus.NOTASSIGNED);
		projectTaskHome.updateProjectTask(targetProjectTask);
		if(email!=null){
			sendEmail.mailthis(targetProjectTask, email);
		}
		startWorkflowProcess(targetProjectTask);
	}
	
	/**
	 * Terminating first records today's end date; the status is then overwritten with REJECTED,
	 * which startWorkflowProcess accepts for a later restart.
	 */
	public void reject(ProjectTask projectTask) throws Exception{
		terminateWorkflowProcess(projectTask);
		projectTask.setStatus(Status.WorkflowStatus.REJECTED);
		projectTaskHome.updateProjectTask(projectTask);
	}
	
	/**
	 * Completes the originator, then resets and starts the target, whatever status the target had.
	 */
	public void startTargetTask(ProjectTask originator, ProjectTask targetProjectTask) throws Exception{
			terminateWorkflowProcess(originator);
			targetProjectTask.setStatus(Status.WorkflowStatus.NOTASSIGNED);
			projectTaskHome.setInstance(targetProjectTask);
			projectTaskHome.update();
			startWorkflowProcess(targetProjectTask);
	}
	
	/**
	 * Only a completed task is reopened and started; any other status is left as it is.
	 */
	public void activateTask(ProjectTask tProjectTask) throws Exception{
		if(tProjectTask.getStatus().equals(Status.WorkflowStatus.COMPLETED)){
			tProjectTask.setStatus(Status.WorkflowStatus.NOTASSIGNED);
			projectTaskHome.updateProjectTask(tProjectTask);
			startWorkflowProcess(tProjectTask);
		}
	}
}
