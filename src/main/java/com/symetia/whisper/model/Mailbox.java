/*
 * Persistent routing record that ties a group e-mail address to a role within one canrad region.
 * It can be narrowed to one contractor, and it carries a form status and create and update fields.
 * Role and contractor are owned links, held in role_id and contractor_id. Project tasks point back
 * at the mailbox, so the task collection only reflects changes made on the ProjectTask side.
 */
package com.symetia.whisper.model;

import com.symetia.whisper.model.helper.Status;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.validator.Length;

/**
 * A group mail address that receives the tasks of a role in one region, optionally for one
 * contractor.
 */
@Entity
@Table(name="mailbox")
public class Mailbox implements Serializable {

	private static final long serialVersionUID = 7702384649025871163L;

	private Long id;
	private String canradRegion;
	private String emailAddress;
	private String groupName;
	private Role role;
	private Contractor contractor;
	private Status.FormStatus status;
	private List<ProjectTask> projectTasks;
	private Date createDate;
	private String createdBy;
	private Date updateDate;
	private String updatedBy;

	/**
	 * Ids are sequence-backed, one value per insert from mailbox_id_seq, and a sequence that
	 * Hibernate creates itself starts at 1000.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "mailbox_id_gen")
	@SequenceGenerator(name = "mailbox_id_gen", sequenceName = "mailbox_id_seq", allocationSize=1, initialValue=1000)
	@Column(name="id", unique=true, nullable=false)
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}

	// Same value as the site's canrad region (the canrad state code).
	@Column(name="canrad_region", length=30)
	@Length(max=30)
	public String getCanradRegion() {
		return canradRegion;
	}
	public void setCanradRegion(String canradRegion) {
		this.canradRegion = canradRegion;
	}

	/**
	 * The address holds up to 255 characters, matching the column. Nothing here checks that the
	 * text is a well-formed address.
	 */
	@Column(name="email_address", length=255)
	@Length(max=255)
	public String getEmailAddress() {
		return emailAddress;
	}
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	@Column(name="group_name", length=100)
	@Length(max=100)
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * Many-to-one links load eagerly by default, so reading a mailbox also reads its role and,
	 * when one is set, its contractor.
	 */
	@ManyToOne
	@JoinColumn(name="role_id")
	public Role getRole() {
		return role;
	}
	public void setRole(Role role) {
		this.role = role;
	}

	// Null for a mailbox that serves every contractor.
	@ManyToOne(optional=true)
	@JoinColumn(name="contractor_id", nullable=true)
	public Contractor getContractor() {
		return contractor;
	}
	public void setContractor(Contractor contractor) {
		this.contractor = contractor;
	}

	/**
	 * The status is stored as the enum constant's name, so renaming a Status.FormStatus constant
	 * makes existing rows with the old name fail to load.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name="status", length=30)
	public Status.FormStatus getStatus() {
		return status;
	}
	public void setStatus(Status.FormStatus status) {
		this.status = status;
	}

	// Inverse side; ProjectTask.mailBox holds the foreign key.
	@OneToMany(mappedBy="mailBox")
	public List<ProjectTask> getProjectTasks() {
		// This list is null on a new mailbox until it is set. After loading, it holds each
		// ProjectTask whose mailBox is this row. No OrderBy is given, so the list has no defined
		// order, and it loads lazily by default.
		return projectTasks;
	}
	public void setProjectTasks(List<ProjectTask> projectTasks) {
		this.projectTasks = projectTasks;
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

}
