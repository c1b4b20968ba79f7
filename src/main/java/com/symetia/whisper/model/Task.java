/*
 * Persistent definition of one kind of work, mapped to the task table through its getters. It
 * holds a name and menu label, a description, a target url, a default duration and the role that
 * performs it. Status and the create and update fields record its lifecycle and authorship. Task
 * rows are only definitions; per-project work is held by the ProjectTask rows that Project and
 * Mailbox list.
 */
package com.symetia.whisper.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.validator.Length;

/**
 * A kind of work (usually a form page at url) that templates schedule for a role.
 */
@Entity
@Table(name="task")
public class Task implements Serializable {

	private static final long serialVersionUID = 5239017436457719520L;

	private Long id;
	private String name;
	private String menuName;
	private String taskDescription;
	private String url;
	private Boolean dynamic;
	private Integer defaultDuration;
	private Role role;
	private String status;
	private Date createDate;
	private String createdBy;
	private Date updateDate;
	private String updatedBy;

	/**
	 * Ids come from task_id_seq one at a time, and a sequence that Hibernate generates starts at
	 * 1000.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "task_id_gen")
	@SequenceGenerator(name = "task_id_gen", sequenceName = "task_id_seq", allocationSize=1, initialValue=1000)
	@Column(name="id", unique=true, nullable=false)
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}

	@Column(name="name", length=100)
	@Length(max=100)
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * menuName is a separate label from name, so a menu can show different text from the task's
	 * own name. Both are capped at 100 characters.
	 */
	@Column(name="menu_name", length=100)
	@Length(max=100)
	public String getMenuName() {
		return menuName;
	}
	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	@Column(name="task_description", length=255)
	@Length(max=255)
	public String getTaskDescription() {
		return taskDescription;
	}
	public void setTaskDescription(String taskDescription) {
		this.taskDescription = taskDescription;
	}

	@Column(name="url", length=255)
	@Length(max=255)
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	// Dynamic tasks are added to a project at run time rather than taken from its template.
	@Column(name="dynamic")
	public Boolean getDynamic() {
		// The field is a Boolean, so a row with no value reads as null rather than false, and
		// callers comparing it should handle null.
		return dynamic;
	}
	public void setDynamic(Boolean dynamic) {
		this.dynamic = dynamic;
	}

	/**
	 * The duration is a nullable Integer, so unboxing it when the column is empty throws a
	 * NullPointerException.
	 */
	@Column(name="default_duration")
	public Integer getDefaultDuration() {
		return defaultDuration;
	}
	public void setDefaultDuration(Integer defaultDuration) {
		this.defaultDuration = defaultDuration;
	}

	/**
	 * A many-to-one loads eagerly by default, so reading a task also reads its role. A null role
	 * leaves role_id empty.
	 */
	@ManyToOne
	@JoinColumn(name="role_id")
	public Role getRole() {
		return role;
	}
	public void setRole(Role role) {
		this.role = role;
	}

	// ACTIVE or DELETED.
	@Column(name="status", length=30)
	@Length(max=30)
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * The create and update stamps keep the time of day. Nothing in the entity sets them, so
	 * callers fill them along with the matching user name.
	 */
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
