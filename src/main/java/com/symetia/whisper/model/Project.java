/*
 * Persistent project record, mapped to the project table through its getters. It ties a site and a
 * template to a Mirage project id and carries the dates, people and create and update fields for
 * the project's life. It owns its site, template and surrounding-site links. Its tasks and
 * contractor assignments point back at it, so those two collections change only when the owning
 * rows change. The matching Mirage record is not stored: getMirageProject fetches it over the
 * service on first use and keeps it on the instance.
 */
package com.symetia.whisper.model;

import com.symetia.services.mirage.Projectstbl;
import com.symetia.services.mirage.client.MirageClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.validator.Length;

/**
 * A project at a site, built from a template. Its tasks are the template's tasks for this project.
 */
@Entity
@Table(name="project")
public class Project implements Serializable {

	private static final long serialVersionUID = -2468135790864209753L;

	private Long id;
	private String name;
	private String description;
	private String status;
	private Site site;
	private Template template;
	private String mirageProjectId;
	/**
	 * This field is the cache for getMirageProject and has no setter. Its getter is marked
	 * transient so that Hibernate's property access does not try to map it as a column.
	 */
	private Projectstbl mirageProject;
	private String nodeCode;
	private String wfsNumber;
	private String pm;
	private String radioDesignOfficer;
	private Date dueDate;
	private Date startDate;
	private String startedBy;
	private Date completedDate;
	private String completedBy;
	private Date createDate;
	private String createdBy;
	private Date updateDate;
	private String updatedBy;
	private List<ProjectTask> projectTasks;
	private Set<ProjectContractor> projectContractors;
	/**
	 * The list starts empty so a new project can take sites without a null check. Hibernate swaps
	 * in its own list when it loads a project.
	 */
	private List<Site> surroundingSites = new ArrayList<Site>();

	/**
	 * Ids are drawn one at a time from project_id_seq because allocationSize is 1, and a sequence
	 * that Hibernate generates starts at 1000.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "project_id_gen")
	@SequenceGenerator(name = "project_id_gen", sequenceName = "project_id_seq", allocationSize=1, initialValue=1000)
	@Column(name="id", unique=true, nullable=false)
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}

	// Holds the name of the template the project was created from.
	@Column(name="name", length=100)
	@Length(max=100)
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	// Also written by the Mirage sync job through raw SQL on this column.
	@Column(name="description", length=1000)
	@Length(max=1000)
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

	// A ProjectStatus name, or DELETED.
	@Column(name="status", length=30)
	@Length(max=30)
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Many-to-one links load eagerly by default, so reading a project also reads its site and
	 * template rows.
	 */
	@ManyToOne
	@JoinColumn(name="site_id")
	public Site getSite() {
		return site;
	}
	public void setSite(Site site) {
		this.site = site;
	}

	@ManyToOne
	@JoinColumn(name="template_id")
	public Template getTemplate() {
		return template;
	}
	public void setTemplate(Template template) {
		this.template = template;
	}

	// Shaped "programNo.projectNo"; read and matched by the Mirage sync job through raw SQL.
	@Column(name="mirage_project_id", length=50)
	@Length(max=50)
	public String getMirageProjectId() {
		return mirageProjectId;
	}
	public void setMirageProjectId(String mirageProjectId) {
		this.mirageProjectId = mirageProjectId;
	}

	// Not mapped. Fetched on first access from the service URL in the system property
	// mirage.read.service.url and cached.
	@Transient
	public Projectstbl getMirageProject() {
		// The cache test is on null, so a client call that returns null is retried on the next
		// access. A call that throws stores an empty Projectstbl and is not retried for this
		// instance. Each Project instance fetches on its own, since the cached value lives only in
		// this field.
		if (mirageProject == null) {
			try {
				mirageProject = new MirageClient().getMirageProject(
						System.getProperty("mirage.read.service.url"),
						this.getMirageProjectId());
			} catch (Exception e) {
				// Any exception falls back to an empty record. Callers then get blank values
				// instead of an error and cannot tell a failed fetch from an empty project.
				mirageProject = new Projectstbl();
			}
		}
		return this.mirageProject;
	}

	@Column(name="node_code", length=50)
	@Length(max=50)
	public String getNodeCode() {
		return nodeCode;
	}
	public void setNodeCode(String nodeCode) {
		this.nodeCode = nodeCode;
	}

	@Column(name="wfs_number", length=50)
	@Length(max=50)
	public String getWfsNumber() {
		return wfsNumber;
	}
	public void setWfsNumber(String wfsNumber) {
		this.wfsNumber = wfsNumber;
	}

	// "First Last (AGS)"; also written by the Mirage sync job through raw SQL.
	@Column(name="pm", length=255)
	@Length(max=255)
	public String getPm() {
		return pm;
	}
	public void setPm(String pm) {
		this.pm = pm;
	}

	@Column(name="radio_design_officer", length=255)
	@Length(max=255)
	public String getRadioDesignOfficer() {
		return radioDesignOfficer;
	}
	public void setRadioDesignOfficer(String radioDesignOfficer) {
		this.radioDesignOfficer = radioDesignOfficer;
	}

	/**
	 * Due and start dates are TIMESTAMP columns and keep the time of day, so a comparison against
	 * a date-only value must allow for the time part.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="due_date")
	public Date getDueDate() {
		return dueDate;
	}
	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="start_date")
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * The person columns (startedBy, completedBy, createdBy and updatedBy) are capped at 30
	 * characters, both in the column and by the validator.
	 */
	@Column(name="started_by", length=30)
	@Length(max=30)
	public String getStartedBy() {
		return startedBy;
	}
	public void setStartedBy(String startedBy) {
		this.startedBy = startedBy;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="completed_date")
	public Date getCompletedDate() {
		return completedDate;
	}
	public void setCompletedDate(Date completedDate) {
		this.completedDate = completedDate;
	}

	@Column(name="completed_by", length=30)
	@Length(max=30)
	public String getCompletedBy() {
		return completedBy;
	}
	public void setCompletedBy(String completedBy) {
		this.completedBy = completedBy;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="create_date")
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	@Column(name="created_by", length=30)
	@Length(max=30)
	public String getCreatedBy() {
		return createdBy;
	}
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="update_date")
	public Date getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	@Column(name="updated_by", length=30)
	@Length(max=30)
	public String getUpdatedBy() {
		return updatedBy;
	}
	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}

	// Inverse side; ProjectTask.project holds the foreign key.
	@OneToMany(mappedBy="project")
	@OrderBy("priorityOrder")
	public List<ProjectTask> getProjectTasks() {
		// This list is null on a new project until it is set. When loaded, the tasks come ordered
		// by priorityOrder. Tasks added in memory keep the order they were added in until the
		// project is read again.
		return projectTasks;
	}
	public void setProjectTasks(List<ProjectTask> projectTasks) {
		this.projectTasks = projectTasks;
	}

	// Inverse side; ProjectContractor.project holds the foreign key.
	@OneToMany(mappedBy="project")
	public Set<ProjectContractor> getProjectContractors() {
		// The set is null until it is set or loaded. A one-to-many loads lazily by default, so
		// read it inside an open session.
		return projectContractors;
	}
	public void setProjectContractors(Set<ProjectContractor> projectContractors) {
		this.projectContractors = projectContractors;
	}

	// Own join table; the surrounding_site_site rows (with their RCSMB flags) are kept separately.
	@ManyToMany
	@JoinTable(name="project_surrounding_site",
			joinColumns=@JoinColumn(name="project_id"),
			inverseJoinColumns=@JoinColumn(name="site_id"))
	public List<Site> getSurroundingSites() {
		// Project owns this link, so adding or removing sites here is what inserts or deletes
		// project_surrounding_site rows when the session flushes.
		return surroundingSites;
	}
	public void setSurroundingSites(List<Site> surroundingSites) {
		this.surroundingSites = surroundingSites;
	}

}
