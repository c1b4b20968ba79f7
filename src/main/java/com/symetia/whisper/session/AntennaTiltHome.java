package com.symetia.whisper.session;

import com.symetia.canrad.AntennaInfoBean;
import com.symetia.services.canrad.client.CanradClient;
import com.symetia.whisper.data.AntennaRules;
import com.symetia.whisper.model.ProjectTask;
import com.symetia.whisper.model.Site;
import com.symetia.whisper.model.forms.AntennaTilt;
import com.symetia.whisper.model.forms.ElectricalTilt;
import com.symetia.whisper.model.forms.Tilt;
import com.symetia.whisper.workflow.WorkflowEngine;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.End;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.web.RequestParameter;
import org.jboss.seam.core.Conversation;
import org.jboss.seam.faces.FacesMessages;
import org.jboss.seam.transaction.Transaction;

/**
 * Conversation-scoped home for the antenna tilt form of a project task. Tilts for the project's
 * own site and its surrounding sites are read through tiltList and saved one at a time through
 * tiltHome.
 */
@Name("antennaTiltHome")
@Scope(ScopeType.CONVERSATION)
public class AntennaTiltHome extends FormHome<AntennaTilt> {
	private static final long serialVersionUID = 5162970781722343189L;

	@RequestParameter
	Long projectTaskId;

	@In(create = true)
	private ProjectHome projectHome;

	@In(create = true)
	private ProjectList projectList;

	@In(create = true)
	private TiltHome tiltHome;

	@In(create = true)
	private WorkflowEngine workflowEngine;

	@In(create = true)
	private ProjectTaskList projectTaskList;

	@In(create = true)
	private TiltList tiltList;

	@In(create = true)
	private AntennaTiltList antennaTiltList;
	
	private boolean tiltConfirmation;

	List<Site> surroundingSites = new ArrayList<Site>();

	@Override
	@Begin(join = true)
	public void create() {
		super.create();
	}

	/**
	 * Flags every tilt that differs from CANRAD first, because validation only looks at flagged
	 * tilts. Primary-site tilts are checked before surrounding-site tilts. The first failure
	 * returns "", so the page stays and the conversation stays open.
	 */
	public String completeTiltRequest() throws Exception {
		// flag the tilts on the primary and surrounding sites that differ from CANRAD
		Set<Tilt> allTilts = new HashSet<Tilt>();
		allTilts.addAll(getActiveTiltsBySite(getInstance().getProjectTask().getProject().getSite()));
		for (Site s : getSurroundingSites()) {
			for (Tilt tilt : getActiveTiltsBySite(s)) {
				allTilts.add(tilt);
			}
		}
		setChangedTilts(allTilts);
		for (Tilt tilt : getActiveTiltsBySite(getInstance().getProjectTask().getProject().getSite())) {
			if ((tilt.getPleaseChange() != null) && (tilt.getPleaseChange())) {
				if (!validation(tilt)) {
					return "";
				}
			}
		}
		for (Site s : getSurroundingSites()) {
			for (Tilt tilt : getActiveTiltsBySite(s)) {
				if ((tilt.getPleaseChange() != null) && (tilt.getPleaseChange())) {
					if (!validation(tilt)) {
						return "";
					}
				}

			}
		}
		// Ended before complete() so the conversation closes when the completion outcome
		// redirects.
		Conversation.instance().endBeforeRedirect();
		return complete();
	}

	// Sets pleaseChange on each tilt whose new mechanical tilt, bearing or electrical tilts differ from CANRAD
	private void setChangedTilts(Set<Tilt> tilts) {
		// pleaseChange is reset to false first, so a tilt that now matches CANRAD loses its flag.
		// A missing CANRAD downtilt or bearing counts as 0, so a new value of 0 against it is no
		// change. CANRAD's value is read as its decimal text and compareTo ignores scale, so 2.1
		// equals 2.10. A cleared new value counts as a change, so validation reports it. An
		// electrical tilt with no CANRAD value never sets the flag. Electrical tilts are checked
		// even when the antenna has no CANRAD antenna.
		for (Tilt t : tilts) {
			BigDecimal val = null;
			t.setPleaseChange(false);
			if (t.getAntenna().getCanradAntenna() != null) {
				if (t.getAntenna().getCanradAntenna().getDownTilt() != null) {
					val = BigDecimal.valueOf(t.getAntenna().getCanradAntenna().getDownTilt().doubleValue());
				} else {
					val = new BigDecimal(0.00);
				}
				if (t.getnewMechanicalTilt() == null || t.getnewMechanicalTilt().compareTo(val) != 0) {
					t.setPleaseChange(true);
				}
				if (t.getAntenna().getCanradAntenna().getBearingTrue() != null) {
					val = BigDecimal.valueOf(t.getAntenna().getCanradAntenna().getBearingTrue().doubleValue());
				} else {
					val = new BigDecimal(0.00);
				}
				if (t.getnewBearing() == null || t.getnewBearing().compareTo(val) != 0) {
					t.setPleaseChange(true);
				}
			}
			for (ElectricalTilt et : t.getElectricalTilts()) {
				val = et.getCanradElectricalTilt();
				if ((val != null) && (et.getnewElectricalTilt() == null || et.getnewElectricalTilt().compareTo(val) != 0)) {
					t.setPleaseChange(true);
				}
			}
		}
	}

	/**
	 * Saves without ending the conversation. updateTilts saves, ends the conversation and goes to
	 * the project details page.
	 */
	public String persistTilts() throws Exception {
		return saveAllTilts();
	}

	@End(beforeRedirect = true)
	public String updateTilts() throws Exception {
		saveAllTilts();
		return "/secure/project/details.seam?projectId=" + getInstance().getProjectTask().getProject().getId() + "&conversationPropagation=end";

	}

	/**
	 * Begins a transaction only when none is active. The form is persisted when new and updated
	 * otherwise, before any tilt is linked to it. Returns the outcome of that persist or update,
	 * not of the tilt saves.
	 */
	private String saveAllTilts() throws Exception {
		//ensure transaction has been started
		if (Transaction.instance().isNoTransaction()) {
			Transaction.instance().begin();
		}

		String ret;
		if (!isManaged()) {
			ret = persist();
		} else {
			ret = update();
		}

		if (getPrimaryActiveTilts() != null) {
			for (Tilt t : getPrimaryActiveTilts()) {
				saveTilt(t);
			}
		}

		if (getSurroundingActiveTilts() != null) {
			for (Tilt t : getSurroundingActiveTilts()) {
				saveTilt(t);
			}
		}

		return ret;
	}

	/**
	 * The single injected tiltHome is re-pointed at each tilt in turn.
	 */
	private void saveTilt(Tilt t) {
		t.setAntennaTilt(getInstance());
		tiltHome.setInstance(t);
		tiltHome.update();
	}

	@Override
	public ProjectHome getProjectHome() {
		// Set from this form's project only when projectHome has no instance yet. An existing
		// instance is kept.
		if (projectHome.getInstance() == null) {
			projectHome.setInstance(getInstance().getProjectTask().getProject());
		}
		return projectHome;
	}

	@Override
	public void setProjectHome(ProjectHome projectHome) {
		this.projectHome = projectHome;
	}

	public List<Site> getSurroundingSites() {
		return getInstance()
			   .getProjectTask()
			   .getProject()
			   .getSurroundingSites();
	}

	public void setSurroundingSites(List<Site> surroundingSites) {
		this.surroundingSites = surroundingSites;
	}

	/**
	 * Never null. An empty list stands in for a null result.
	 */
	public List<Tilt> getPrimaryActiveTilts() {
		List<Tilt> ret = tiltList.getActiveTiltsBySiteAndProject(getInstance().getProjectTask().getProject().getSite(), getInstance().getProjectTask().getProject());
		if (ret != null) {
			return ret;
		} else {
			return new ArrayList<Tilt>();
		}
	}

	public List<Tilt> getActiveTiltsBySite(Site site) {
		List<Tilt> ret = tiltList.getActiveTiltsBySiteAndProject(site, getInstance().getProjectTask().getProject());
		if (ret != null) {
			return ret;
		} else {
			return new ArrayList<Tilt>();
		}
	}

	/**
	 * Every surrounding site's tilts go into one list. A null site list gives an empty result.
	 */
	private List<Tilt> getSurroundingActiveTilts() {
		List<Tilt> ret = new ArrayList<Tilt>();
		if (getInstance().getProjectTask().getProject().getSurroundingSites() != null) {
			for (Site s : getInstance().getProjectTask().getProject().getSurroundingSites()) {
				List<Tilt> stilts = tiltList.getActiveTiltsBySiteAndProject(s, getInstance().getProjectTask().getProject());
				if (stilts != null) {
					ret.addAll(stilts);
				}
			}
		}

		return ret;
	}

	/**
	 * Sends each flagged tilt with a CANRAD antenna to CANRAD once per electrical tilt segment,
	 * using the URL and credentials from system properties. A reply without "SUCCESS" shows a
	 * message and returns "" before anything is saved. After saving, the workflow starts from the
	 * grandparent task. An exception inside the try becomes a message and null keeps the user on
	 * the page in this conversation; only success redirects to project details.
	 */
	public String completeAntennaTiltChange() {
		try {
			CanradClient canradClient = new CanradClient();
			List<Tilt> activeTilts = tiltList.getActiveTiltsByProject(getInstance().getProjectTask().getProject());
			String ret = "";

			if (activeTilts != null) {
				for (Tilt t : activeTilts) {
					for (ElectricalTilt et : t.getElectricalTilts()) {
						// These checks sit inside the segment loop, so a tilt with no electrical
						// tilts is never sent.
						if ((t.getPleaseChange() != null) && (t.getPleaseChange()) && (t.getAntenna().getCanradAntenna() != null)) {
							AntennaInfoBean info = new AntennaInfoBean();
							info.setUserID(System.getProperty("canrad.write.service.username"));
							info.setPassword(System.getProperty("canrad.write.service.password"));
							info.setAntennaID("" + t.getAntenna().getCanradAntenna().getAntennaId());
							info.setAntennaPortSegmentID("" + et.getAntennaPortSegmentId());
							info.setBearing(t.getnewBearing().toString());
							info.setMechanicalTilt(t.getnewMechanicalTilt().toString());
							info.setElectricalTilt(et.getnewElectricalTilt().toString());
							ret = canradClient.updateCanradAntennaInfo(System.getProperty("canrad.write.service.url"), info);
							if (!ret.contains("SUCCESS")) {
								FacesMessages.instance().add(
									"The following antenna was not updated to CANRAD: " + t.getAntenna().getCanradAntenna().getAntennaNumber() + " for site " +
									t.getAntenna().getSite().getCanradSiteAddressId() + ". " +
									"This task cannot be completed now. Please try again later. CANRAD returned: " + ret);
								return "";
							} else {
								et.setComplete(true);
							}
						}
					}
				}
			}

			saveAllTilts();

			// Each level follows only the first parent template task. An empty parent list throws
			// and lands in the catch.
			ProjectTask parent = projectTaskList.getProjectTaskByTemplateTaskAndProject(getInstance().getProjectTask().getTemplateTask().getParentTemplateTasks().get(0), getInstance().getProjectTask().getProject());
			ProjectTask grandParent = projectTaskList.getProjectTaskByTemplateTaskAndProject(parent.getTemplateTask().getParentTemplateTasks().get(0), getInstance().getProjectTask().getProject());
			workflowEngine.startTargetTask(getInstance().getProjectTask(), grandParent);
		} catch (Exception e) {
			FacesMessages.instance().add(e.getMessage());
			return null;
		}

		Long redirectId = getInstance().getProjectTask().getProject().getId();

		Conversation.instance().endBeforeRedirect();
		return "/secure/project/details.seam?projectId=" + redirectId + "&conversationPropagation=end";
	}

	/**
	 * The message is cleared first, so a passing tilt leaves none. For tiltFixed "Y", every
	 * segment must equal the first segment's new value, skipping nulls. When the first segment of
	 * port 0 is CONTROL, that value, if given, must be 0. Every segment must then pass
	 * AntennaRules, and the first failure's text becomes the message.
	 */
	private boolean validation(Tilt tilt) {
		getInstance().setValidationMessage("");
		if ((tilt.getAntenna().getCanradAntenna().getCrAntennaType().getTiltFixed() != null) &&
			(tilt.getAntenna().getCanradAntenna().getCrAntennaType().getTiltFixed().contentEquals("Y")) ) {
			BigDecimal checkVal = tilt.getElectricalTilts().get(0).getnewElectricalTilt();
			for (ElectricalTilt et : tilt.getElectricalTilts()) {
				if  (checkVal != null && et.getnewElectricalTilt() != null &&
					(et.getnewElectricalTilt().compareTo(checkVal) != 0)) {
					getInstance()
					.setValidationMessage("Electrical tilt values for antenna: " + tilt.getAntenna().getAntennaNumber() +
							" on  site : " + tilt.getAntenna().getSite().getCanradSiteAddressId() +
							" should be the same.");
					return false;
				}
				
				// a CONTROL segment requires the electrical tilt to be 0
				if ((tilt.getAntenna().getCanradAntenna().getCrAntennaPorts(0).getCrAntennaPortSegments(0).getSegmentFunction().contentEquals("CONTROL")) &&
					(checkVal != null) && (checkVal.compareTo(new BigDecimal(0.00)) != 0)) {
					getInstance()
					.setValidationMessage("Electrical tilt values for antenna: " + tilt.getAntenna().getAntennaNumber() +
							" on  site : " + tilt.getAntenna().getSite().getCanradSiteAddressId() +
							" should be 0.");
					return false;
				}
			}
		} 
		for (ElectricalTilt et : tilt.getElectricalTilts()) {
			// A new AntennaRules per segment, so its validation text never carries over.
			AntennaRules antennaRules = new AntennaRules();
			if (!antennaRules.validateAntenna(et)) {
				getInstance().setValidationMessage(antennaRules.getValidationText());
				return false;
			}
		}
		return true;
	}
	public void clearValidationMessage() {
		getInstance().setValidationMessage("");
	}

	public Long getProjectTaskId() {
		return projectTaskId;
	}

	public void setProjectTaskId(Long projectTaskId) {
		this.projectTaskId = projectTaskId;
	}

	public void setProjectList(ProjectList projectList) {
		this.projectList = projectList;
	}

	public ProjectList getProjectList() {
		return projectList;
	}

	public void setAntennaTiltList(AntennaTiltList antennaTiltList) {
		this.antennaTiltList = antennaTiltList;
	}

	public AntennaTiltList getAntennaTiltList() {
		return antennaTiltList;
	}

	// true when the current task is the configured tilt change confirmation task
	public boolean isTiltConfirmation() 
	{
		// Recomputed on every call from the configured task name, replacing any value given to
		// setTiltConfirmation.
		String name = System.getProperty("task.tiltchange.confirm.name"); 
		String taskName = instance.getProjectTask().getTemplateTask().getTask().getName();
		if (taskName.contentEquals(name)){
			setTiltConfirmation(true);
		}
		else {
			setTiltConfirmation(false);
		}
		return tiltConfirmation;
	}

	public void setTiltConfirmation(boolean tiltConfirmation) {
		this.tiltConfirmation = tiltConfirmation;
	}
}
