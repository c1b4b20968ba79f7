/*
 * Sends workflow emails asynchronously by placing the server URL, admin address and task into the
 * Seam event context and rendering the named mail template, which reads those variables. Each
 * method catches any failure, logs it and prints the trace; nothing rethrows or retries the send.
 */
package com.symetia.whisper.workflow;

import com.symetia.whisper.model.ProjectTask;
import com.symetia.whisper.model.forms.Approval;

import org.jboss.seam.annotations.Logger;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.async.Asynchronous;
import org.jboss.seam.contexts.Contexts;
import org.jboss.seam.faces.Renderer;
import org.jboss.seam.log.Log;

@Name("sendEmail")
public class SendEmail 
{
   @Logger Log log;

   @Asynchronous
   public void mailthis(ProjectTask projectTask, String EmailTemplate) 
   {
      try 
      { 
    	  Contexts.getEventContext().set("serverURL",System.getProperty("server.web.url"));
		  Contexts.getEventContext().set("adminEmail", System.getProperty("whisper.admin.email"));
		  Contexts.getEventContext().set("projectTask", projectTask);
		  // The context variables must be set before rendering, since the template reads them.
		  Renderer.instance().render(EmailTemplate);
      } 
      catch (Exception e) 
      { 
         log.error( "Email not sent. " +e.getMessage());
         e.printStackTrace();
      }
   }
   
   @Asynchronous
   public void mailThisRejectionForm(ProjectTask targetProjectTask,
		    Approval approval, String EmailTemplate) {
		try {
			Contexts.getEventContext().set("serverURL",
					System.getProperty("server.web.url"));
			Contexts.getEventContext().set("adminEmail",
					System.getProperty("whisper.admin.email"));
			Contexts.getEventContext().set("projectTask", targetProjectTask);
			// Only the rejection mail also exposes the approval to the template.
			Contexts.getEventContext().set("approval", approval);

			Renderer.instance().render(EmailTemplate);

		} catch (Exception e) {
			log.error("Email not sent. " + e.getMessage());
			e.printStackTrace();
		}
	}

}
