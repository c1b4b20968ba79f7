/*
 * Conversation-scoped home for editing one PCBVR form in the SMR flow. Saving goes through update,
 * which first stamps the upload-to-RFNSA details and then hands over to the inherited save. The
 * tilt and surrounding-site getters reach the project through the form's project task. gotoPdf
 * renders the PDF view with this home exposed under the name the template reads.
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

@Name("pcbvrSMRHome")
@Scope(ScopeType.CONVERSATION)
public class PCBVRSMRHome extends FormHome<PCBVR> {
	private static final long serialVersionUID = -5876170737327082070L;

	@In(create = true)
	private PCBVRList pcbvrList;

	@In(create = true)
	private TiltList tiltList;
	
	@In(create = true)
	private Identity identity;
	
	List<Tilt> projectTilts;
	List<Site> surroundingSites;

	
	@Override
	public String update() {
		uploadToRfnsa();
		return super.update();
	}

	public void uploadToRfnsa() {
		// when the check box is checked, record who uploaded and when
		if (getInstance().getUploadedToRfnsa()) {
			getInstance().setUploadedToRfnsaDate(new Date());
			getInstance().setUploadedToRfnsaBy(identity.getCredentials().getUsername());
		}

	}
	
	public List<Tilt> getProjectTilts() {
		// The value is recomputed on every call; the field only holds the latest result.
		projectTilts = getActiveTiltsBySite(getInstance().getProjectTask().getProject().getSite());
		return projectTilts;
	}
	
	public List<Site> getSurroundingSites() {
		surroundingSites = getInstance().getProjectTask().getProject().getSurroundingSites();
		return surroundingSites;
	}
	
	/**
	 * Never returns null: a null site and a null lookup result both give an empty list.
	 */
	public List<Tilt> getActiveTiltsBySite(Site site) {
		List<Tilt> ret = null;
		if(site != null)
		{
			ret = tiltList.getActiveTiltsBySiteAndProject(site,getInstance().getProjectTask().getProject());
		}
		if(ret != null) {
			return ret;
		}
		return new ArrayList<Tilt>();
	}
	
	public PCBVR getFormByProjectTask(Long projectTaskID) {
		return pcbvrList.getFormByProjectTask(projectTaskID);
	}
	
	public void gotoPdf() {
		// Published as pcbvrHome, the name the PDF template reads, so the template renders this
		// SMR form.
		Contexts.getEventContext().set("pcbvrHome", this);
		Contexts.getEventContext().set("whisperProperty", Component.getInstance("whisperProperty",true));
	
		Renderer.instance().render("/secure/pdf/pcbvr.xhtml");
	}
}
