/*
 * Collects the inputs for a new project across one Seam conversation and then creates the project
 * with its contractor links, antennas and tasks. The page first calls checkMirage to prefill
 * fields from the Mirage read service, and can call checkAddress, hasActiveAntennas or getSiteName
 * to look up the Canrad site. createNewProject and createBulkProjects both run
 * createMirageProject. That method persists the Project, adds a Whisper Antenna for each active
 * Canrad antenna not yet stored, links the chosen contractors and creates one task per active
 * template task with routed mailboxes. The fields are the shared state: setters fill them and the
 * create methods read them.
 */
package com.symetia.whisper.session;

import com.symetia.services.canrad.CrAntenna;
import com.symetia.services.canrad.CrNmAddressV;
import com.symetia.services.canrad.CrSite;
import com.symetia.services.canrad.client.CanradClient;
import com.symetia.services.mirage.Projectstbl;
import com.symetia.services.mirage.Userstbl;
import com.symetia.services.mirage.client.MirageClient;
import com.symetia.whisper.model.Antenna;
import com.symetia.whisper.model.Contractor;
import com.symetia.whisper.model.Mailbox;
import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.ProjectContractor;
import com.symetia.whisper.model.ProjectTask;
import com.symetia.whisper.model.Site;
import com.symetia.whisper.model.Template;
import com.symetia.whisper.model.TemplateTask;
import com.symetia.whisper.model.helper.ContractorType;
import com.symetia.whisper.model.helper.Status;
import com.symetia.whisper.model.helper.UpdateMirageData;
import com.symetia.whisper.session.exceptions.AntennaCreateFailureException;
import com.symetia.whisper.session.exceptions.CanradSeriveNotFoundException;
import com.symetia.whisper.session.exceptions.SiteNotFoundException;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.End;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Logger;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.log.Log;
import org.jboss.seam.security.Identity;

@Name("projectCreate")
@Scope(ScopeType.CONVERSATION)
public class ProjectCreate implements Serializable {
	private static final long serialVersionUID = -1276289710685950158L;

	@In(create = true)
	private ProjectHome projectHome;

	@In(create = true)
	private SiteList siteList;

	@In(create = true)
	private SiteHome siteHome;

	@In(create = true)
	private AntennaHome antennaHome;
	
	@In(create = true)
	private AntennaList antennaList;

	@In(create = true)
	private ProjectTaskHome projectTaskHome;

	@In(create = true)
	private TemplateTaskList templateTaskList;

	@In(create = true)
	private SurroundingSiteList surroundingSiteList;

	@In(create = true)
	private SurroundingSiteHome surroundingSiteHome;

	@In(create = true)
	private ProjectContractorHome projectContractorHome;
	
	@In(create = true)
	private UpdateMirageData updateMirageData;
	
	/**
	 * Injected without create, so Seam expects an Identity already in context; it is read only to
	 * log who created the project.
	 */
	@In
    private Identity identity;

	@Logger
	private Log log;

	/**
	 * Site address key passed to siteList.getSite and Site.setCanradSiteAddressId; checkMirage
	 * fills it from Mirage and nulls it on failure, and a null value makes hasActiveAntennas
	 * return false.
	 */
	private Integer canradAddressNumber;

	/**
	 * Holds the result of checkAddress for the page; checkMirage clears it before each lookup.
	 */
	private CrSite crSite;

	private String mirageProjectName;

	private Template template;

	/**
	 * A null or empty value marks a project without Mirage data, so createMirageProject skips the
	 * PM and RDO lookups.
	 */
	private String mirageProjectId;

	private Date dueDate;

	private String nodeCode;

	private Contractor smrContractor;

	private Contractor intContractor;

	private Contractor saedContractor;

	private String wfsProjectNumber;

	private String description;

    /**
     * The id in the returned URL exists only after createMirageProject has persisted the project;
     * if any of the declared exceptions is thrown, no URL is returned.
     */
    @End(beforeRedirect = true)
	public String createNewProject() throws com.symetia.whisper.session.exceptions.AntennaCreateFailureException, SiteNotFoundException, CanradSeriveNotFoundException {
		createMirageProject();
		Long id = projectHome.getInstance().getId();
		return "/secure/project/details.seam?projectId=" + id + "&conversationPropagation=end";

	}

    /**
     * Order matters: the site must resolve before anything is stored, the project is persisted
     * before antennas, contractor links and tasks reference it, and pcSet must be filled before
     * mailbox routing reads it.
     */
    private void createMirageProject()
            throws AntennaCreateFailureException, SiteNotFoundException, CanradSeriveNotFoundException {

        Project project = new Project();

        project.setTemplate(template);

        // Relies on a template having been set; the project name is copied from it.
        project.setName(getTemplate().getName());

        Site _site = siteList.getSite(canradAddressNumber, project);

        if(_site==null) {
        	throw new SiteNotFoundException();
		}

		project.setSite(_site);

        project.setDueDate(getDueDate());

        project.setNodeCode(getNodeCode());

        project.setWfsNumber(getWfsProjectNumber());
        
        project.setDescription(getDescription());
        
        // A Mirage id is stored upper-cased and brings the PM and RDO lookups; a non-Mirage
        // project has none.
        if(mirageProjectId!=null && mirageProjectId.length()>0) {
        	// The upper-cased id is stored on the project, and the lookups below read the Mirage
        	// project through project.getMirageProject().
        	project.setMirageProjectId(mirageProjectId.toUpperCase());
        	
        	MirageClient mc = new MirageClient();
    	    
			// The service URL comes from the mirage.read.service.url system property.
			Userstbl userstbl = mc.getPMbyProjectId(System.getProperty("mirage.read.service.url"),project.getMirageProject().getProjectid());
	    	
	    	String _firstName = userstbl.getFirstname();	    	
	    	String pm = "";
	    	
	    	// The PM is set only when a first name is present. For example, first name Ann, last
	    	// name Lee and modifiedAGS ab1 give "Ann Lee (ab1)"; a blank first name leaves the PM
	    	// unset.
	    	if(_firstName != null && !_firstName.isEmpty()) {
	    		pm = userstbl.getFirstname() + " " + userstbl.getLastname() + " (" + userstbl.getModifiedAGS() + ")";
	    		project.setPm(pm);
	    	}
	    	
	    	// The radio design officer is found and formatted the same way as the PM, through a
	    	// separate lookup.
	    	Userstbl RDOuserstbl = mc.getPMRDObyProjectId(System.getProperty("mirage.read.service.url"),project.getMirageProject().getProjectid());
	    	
	    	String firstName = RDOuserstbl.getFirstname();	    	
	    	String rdo = "";
	    	
	    	if(firstName != null && !firstName.isEmpty()) {
	    		rdo = RDOuserstbl.getFirstname() + " " + RDOuserstbl.getLastname()  + " (" + RDOuserstbl.getModifiedAGS()  + ")";
	    		project.setRadioDesignOfficer(rdo); 
	    	}    	

        }       

        projectHome.setInstance(project);

        // Persisting here gives the project its id. The Canrad and antenna exceptions below are
        // raised after this call.
        projectHome.persist();

		Site site = project.getSite();
		List<CrAntenna> activeAntennaList = null;

		activeAntennaList = site.getActiveAntennas();

		if (project.getSite().getCanradSite() == null) {
			throw new CanradSeriveNotFoundException();
		}

        // An antenna whose number is already stored for this site address id is skipped. Otherwise
        // getAntennaOrCreate must return an Antenna, and a null result stops creation with
        // AntennaCreateFailureException.
        for (CrAntenna a : activeAntennaList) {

			String _antennaNumber = a.getAntennaNumber();
			Integer _canradSiteAddressId = site.getCanradSiteAddressId();
			
			if(!antennaList.antennaExists(_antennaNumber, _canradSiteAddressId))
			{
				Antenna _antenna = null;
				
				_antenna = antennaList.getAntennaOrCreate(a, site, project);
				
				if (null == _antenna){
					throw new AntennaCreateFailureException();
				}

			}

		}

		// Collects the persisted contractor links; the mailbox routing below searches them for a
		// matching contractor.
		Set<ProjectContractor> pcSet = new HashSet<ProjectContractor>();

		if (getSmrContractor() != null) {
			// The one projectContractorHome is reused, so each block first sets a fresh instance;
			// this way every persist stores a separate link instead of updating the last one.
			projectContractorHome.setInstance(new ProjectContractor());
			projectContractorHome.getInstance().setContractor(getSmrContractor());
			projectContractorHome.getInstance().setContractorType(ContractorType.SMR);
			projectContractorHome.getInstance().setProject(project);
			projectContractorHome.persist();
			pcSet.add(projectContractorHome.getInstance());
		}

		if (getIntContractor() != null) {
			projectContractorHome.setInstance(new ProjectContractor());
			projectContractorHome.getInstance().setContractor(getIntContractor());
			projectContractorHome.getInstance().setContractorType(ContractorType.INT);
			projectContractorHome.getInstance().setProject(project);
			projectContractorHome.persist();
			pcSet.add(projectContractorHome.getInstance());
		}

		if (getSaedContractor() != null) {
			projectContractorHome.setInstance(new ProjectContractor());
			projectContractorHome.getInstance().setContractor(getSaedContractor());
			projectContractorHome.getInstance().setContractorType(ContractorType.SAED);
			projectContractorHome.getInstance().setProject(project);
			projectContractorHome.persist();
			pcSet.add(projectContractorHome.getInstance());
		}

		// Each active task of the project's template becomes a NOTASSIGNED task with the
		// template's default priority.
		for (TemplateTask tt : templateTaskList.getActiveTemplateTasksForTemplate(projectHome.getInstance().getTemplate().getId())) {
			ProjectTask pt = new ProjectTask();
			pt.setProject(projectHome.getInstance());
			pt.setTemplateTask(tt);
			pt.setPriorityOrder(tt.getDefaultPriorityOrder());
			pt.setStatus(Status.WorkflowStatus.NOTASSIGNED);

			if(tt.getNotifyRole()!=null) {
				
				// A new Mailbox with a null id stands for "none found". Within the site's state
				// code, the first mailbox is the fallback and any later mailbox whose contractor
				// is one of the project's contractors replaces it. Example: A (no contractor) then
				// B (project contractor) in the same region leaves B.
				Mailbox candidate = new Mailbox();
				
				for (Mailbox mbx : projectHome.getMailboxesForRole(pt.getTemplateTask().getNotifyRole())) {
					if (mbx.getCanradRegion().contentEquals(project.getSite().getCanradSite().getCrNmAddressV().getStateCode())) {
						if(candidate.getId() == null)
							candidate = mbx;
						
						for (ProjectContractor pc : pcSet) {
							// This break leaves only the contractor loop; the scan over mailboxes
							// goes on, so the last matching mailbox wins.
							if (pc.getContractor().equals(mbx.getContractor())) {
								candidate = mbx;
								break;
							}
						}						
					}					
				}
				
				if(candidate.getId() != null) pt.setNotifyMailBox(candidate);
			
			}		

			if (!projectHome.getMailboxesForRole(pt.getTemplateTask().getRole()).isEmpty()) {
				
				// Routing works as for the notify mailbox, but a contractor match also needs the
				// contractor type description to equal the role name without its first character.
				// For example, a role named "XSMR" matches the type description "SMR". Contractor
				// ids are compared as long values.
				Mailbox candidate = new Mailbox();
			
				for (Mailbox mbx : projectHome.getMailboxesForRole(pt.getTemplateTask().getRole())) {
					if (mbx.getCanradRegion().contentEquals(project.getSite().getCanradSite().getCrNmAddressV().getStateCode())) {
						
						if(candidate.getId() == null)
							candidate = mbx;
						
						for (ProjectContractor pc : pcSet) {							
							if (mbx.getContractor() != null && pc.getContractor().getId().longValue() == mbx.getContractor().getId().longValue() && 
									pc.getContractorType().getDescription().contentEquals(pt.getTemplateTask().getRole().getName().substring(1))) {
								candidate = mbx;
								break;
							}
						}											
					}
				}
				
				if(candidate.getId() != null) pt.setMailBox(candidate);
			
			}

			// projectTaskHome is reused for every task, so a fresh ProjectTask is set before each
			// persist.
			projectTaskHome.setInstance(pt);
			projectTaskHome.persist();
		}

		String username = identity.getCredentials().getUsername();
		
		// The creation is logged only when the credentials carry a username.
		if(null != username) log.info("Project " + project.getId() + " was created by " + username);

		// Flushing sends all pending inserts from this method to the database before control
		// returns.
		getProjectHome().getEntityManager().flush();
	}

    /**
     * Creates the project in the same way as createNewProject and also ends the conversation, but
     * returns "OK" in place of a details URL.
     */
    @End(beforeRedirect = true)
	public String createBulkProjects() throws com.symetia.whisper.session.exceptions.AntennaCreateFailureException, com.symetia.whisper.session.exceptions.SiteNotFoundException, com.symetia.whisper.session.exceptions.CanradSeriveNotFoundException {
    	createMirageProject();
		return "OK";
	}

    /**
     * Builds a Site that holds only the address id and is never persisted, just to reach its
     * Canrad site; the result is kept in crSite.
     */
    public void checkAddress() {

		Site site = new Site();
		
		site.setCanradSiteAddressId(canradAddressNumber);

		crSite = site.getCanradSite();
	}

	/**
	 * Copies the address id, node code, name, description and due date from the Mirage project
	 * found for getMirageProjectId().
	 */
	public void checkMirage() {
		
		MirageClient mc = new MirageClient();
		
			try {
				setCrSite(null);
				
				Projectstbl mirageProject = mc.getMirageProject(System.getProperty("mirage.read.service.url"), getMirageProjectId());
				
				setCanradAddressNumber(mirageProject.getCanradnodetbl().getNodeCodeAddressId());
				setNodeCode(mirageProject.getCanradnodetbl().getNodeCode());
				setMirageProjectName(mirageProject.getName());
				setDescription(mirageProject.getDescription());
				// The due date is copied only when the Mirage end date is not the epoch (new
				// Date(0)), so an epoch value leaves any earlier due date in place.
				if(mirageProject.getProgramstbl().getEnddate().getTime().compareTo(new Date(0))!=0) {
					setDueDate(mirageProject.getProgramstbl().getEnddate().getTime());
				}
				
			} catch (Exception e) {				
					projectHome.getInstance().setMirageProjectId("");
					projectHome.getInstance().setNodeCode("");
					setMirageProjectName("On creating this Project Whisper identified a validation error in Mirage data. Please check Mirage for Node Code Address Id or Node Code.");
					setNodeCode("");
					setCanradAddressNumber(null);
					setDueDate(null);	
					setMirageProjectId(new String());
			}		
	}

	public Integer getCanradAddressNumber() {
		return canradAddressNumber;
	}

	public void setCanradAddressNumber(Integer canradAddressNumber) {
		this.canradAddressNumber = canradAddressNumber;
	}

	public CrSite getCrSite() {
		return crSite;
	}

	public void setCrSite(CrSite crSite) {
		this.crSite = crSite;
	}

	public void setMirageProjectName(String mirageProjectName) {
		this.mirageProjectName = mirageProjectName;
	}

	public String getMirageProjectName() {
		return mirageProjectName;
	}

	public ProjectHome getProjectHome() {
		return projectHome;
	}

	public Template getTemplate() {
		return template;
	}

	public void setTemplate(Template template) {
		this.template = template;
	}

	public String getMirageProjectId() {
		return mirageProjectId;
	}

	public void setMirageProjectId(String mirageProjectId) {
		this.mirageProjectId = mirageProjectId;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public String getNodeCode() {
		return nodeCode;
	}

	public void setNodeCode(String nodeCode) {
		this.nodeCode = nodeCode;
	}

	public Contractor getSmrContractor() {
		return smrContractor;
	}

	public void setSmrContractor(Contractor smrContractor) {
		this.smrContractor = smrContractor;
	}

	public Contractor getIntContractor() {
		return intContractor;
	}

	public void setIntContractor(Contractor intContractor) {
		this.intContractor = intContractor;
	}

	public Contractor getSaedContractor() {
		return saedContractor;
	}

	public void setSaedContractor(Contractor saedContractor) {
		this.saedContractor = saedContractor;
	}

	public String getWfsProjectNumber() {
		return wfsProjectNumber;
	}

	public void setWfsProjectNumber(String wfsProjectNumber) {
		this.wfsProjectNumber = wfsProjectNumber;
	}

	public void setSiteHome(SiteHome siteHome) {
		this.siteHome = siteHome;
	}

	public SiteHome getSiteHome() {
		return siteHome;
	}

	public void setAntennaHome(AntennaHome antennaHome) {
		this.antennaHome = antennaHome;
	}

	public AntennaHome getAntennaHome() {
		return antennaHome;
	}

	public void setSurroundingSiteList(SurroundingSiteList surroundingSiteList) {
		this.surroundingSiteList = surroundingSiteList;
	}

	public SurroundingSiteList getSurroundingSiteList() {
		return surroundingSiteList;
	}

	public void setSurroundingSiteHome(SurroundingSiteHome surroundingSiteHome) {
		this.surroundingSiteHome = surroundingSiteHome;
	}

	public SurroundingSiteHome getSurroundingSiteHome() {
		return surroundingSiteHome;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns false when no address number is set; otherwise it reads the active antennas through
	 * a Site that is never persisted.
	 */
	public boolean hasActiveAntennas()
    {
        if( canradAddressNumber == null)
        {
            return false;
        }

        Site site = new Site();
        site.setCanradSiteAddressId(canradAddressNumber);
        if( site.getActiveAntennas().isEmpty())
        {
            return false;
        }else{
            return true;
        }

    }

    /**
     * Looks up the given address id, not the field, through the canrad.read.service.url property.
     * Any exception prints its message and the method returns null.
     */
    public String getSiteName(int addressId) {
		CanradClient cc = new CanradClient();
        
        try {
        	
        	String canradServicePortAddress = System.getProperty("canrad.read.service.url");
        	
        	CrNmAddressV ad = cc.getCrNmAddressVbyAddress(canradServicePortAddress , addressId);
        	
        	return ad.getCanradSiteName();
        	
        }
        catch(Exception e) {
        	System.out.println(e.getMessage());
        }
	
        return null;
		
    }

}
