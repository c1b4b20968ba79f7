/*
 * Starts with the application a repeating timer whose every tick runs the workflow expiry check
 * and then refreshes data through the updateData and updateMirageData components. start schedules
 * the timer event, and checkFiles, observing that event, looks up each worker component on demand.
 */
package com.symetia.whisper.workflow;

import com.symetia.whisper.model.helper.UpdateData;
import com.symetia.whisper.model.helper.UpdateMirageData;

import org.jboss.seam.Component;
import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Create;
import org.jboss.seam.annotations.Install;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Observer;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.Startup;
import org.jboss.seam.async.TimerSchedule;
import org.jboss.seam.core.Events;

@Startup
@Scope(ScopeType.APPLICATION)
@Name("eventHost")
@Install(precedence=0)
public class EventHost
{
   @Create
   public void start()
   {
       	String suffix = System.getProperty("workflow.duration.suffix");
		// Suffix D gives an interval of 86400000 ms, one day; any other suffix gives 100000 ms.
		Long duration = suffix.equals("D")?(new Long(86400000)).longValue():100000L;
		// The first tick fires 10000 ms after start, then once per interval.
		Events.instance().raiseTimedEvent("timer.timeout", new TimerSchedule( new Long(10000), duration));
   }
   
   @Observer("timer.timeout")
   public void checkFiles()
   {
	   WorkFlowExpire workFlowExpire = (WorkFlowExpire) Component.getInstance("workFlowExpire",true);
	   try{
	   workFlowExpire.workflowProcessTimeout();
	   
	   updateData();
	   }catch(Exception  e){
		   e.printStackTrace();
		   
	   }
   }
   
   
  private void updateData(){
	  UpdateData updateData = (UpdateData) Component.getInstance("updateData",true);
	  UpdateMirageData updateMirageData = (UpdateMirageData) Component.getInstance("updateMirageData",true);
	  
	  updateData.updateSiteDetails();
	  updateMirageData.updateMirageDetails();
	  
  }
   
   
}
