/*
 * Conversation-scoped home for a PCBVR form. It records who marked the form uploaded and when,
 * supplies the tilts and surrounding sites of the form's project, and renders the form as a PDF.
 * Each update first stamps the upload fields when the uploaded flag is set, then saves through the
 * parent home.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Site;
import com.symetia.whisper.model.forms.PCBVR;
import com.symetia.whisper.model.forms.Tilt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jboss.seam.Component;
import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.contexts.Contexts;
import org.jboss.seam.faces.Renderer;
import org.jboss.seam.security.Identity;

@Name("pcbvrHome")
@Scope(ScopeType.CONVERSATION)
public class PCBVRHome extends FormHome<PCBVR>
{

	private static final long serialVersionUID = -5876170737327082070L;

	@In(create = true)
	private PCBVRList	pcbvrList;

	@In(create = true)
	private TiltList tiltList;
	
	@In(create = true)
	private Identity identity;


	List<Tilt> projectTilts;
	
	List<Site> surroundingSites;

	@Override
	public String update() 
	{
		uploadToRfnsa();
		return super.update();
	}


	public void uploadToRfnsa() {
		// Runs on every update while the flag is true, so the date and user are overwritten on
		// each save, not only the first.
		if (getInstance().getUploadedToRfnsa()) {
			getInstance().setUploadedToRfnsaDate(new Date());
			getInstance().setUploadedToRfnsaBy(identity.getCredentials().getUsername());
		}
	}
	
	
	public List<Tilt> getProjectTilts() 
	{
		// Both getters recompute on every call from the form's task, project and site chain; the
		// fields only hold the latest result.
		projectTilts = getActiveTiltsBySite(this.getInstance().getProjectTask().getProject().getSite());
		return projectTilts;
	}
	
	public List<Site> getSurroundingSites() 
	{
		surroundingSites = this.getInstance().getProjectTask().getProject().getSurroundingSites();
		return surroundingSites;
	}

	/**
	 * Returns an empty list rather than null when the site is null or the lookup returns nothing.
	 */
	public List<Tilt> getActiveTiltsBySite(Site site)
	{
		List<Tilt> ret = null;
		if(site != null)
		{
			ret = tiltList.getActiveTiltsBySiteAndProject(site, this.getInstance().getProjectTask().getProject());
		}
		
		if (ret != null)
		{
			return ret;
		}
		return new ArrayList<Tilt>();
	}


	public PCBVR getFormByProjectTask(Long projectTaskID) 
	{
		return pcbvrList.getFormByProjectTask(projectTaskID);
	}
	
	public void gotoPdf()
	{
		// Puts this home and whisperProperty into the event context under those names before
		// rendering, so the template can reach them by name.
		Contexts.getEventContext().set("pcbvrHome", this);
		Contexts.getEventContext().set("whisperProperty", Component.getInstance("whisperProperty", true));
		Renderer.instance().render("/secure/pdf/pcbvr.xhtml");
		
	}
}
