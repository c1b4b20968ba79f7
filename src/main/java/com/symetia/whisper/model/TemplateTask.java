/*
 * Maps one task of a template to the template_task table, recording which Task it is, the Role
 * that does it, an optional Role to notify, a default order, a duration and its prerequisites. The
 * template, task and role links are many-to-one and owned here through their join columns.
 * Prerequisites point back at the same table through template_task_parent. In that table
 * template_task_id is this row and parent_template_task_id is the task it waits on. Ids come from
 * template_task_id_seq, starting at 1000.
 */
package com.symetia.whisper.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.validator.Length;

/**
 * A task as scheduled by a template: who does it, who is notified, its order, duration and the
 * template tasks that must complete before it starts.
 * 
 * @see ProjectTask
 */
@Entity
@Table(name="template_task")
public class TemplateTask implements Serializable {

	private static final long serialVersionUID = 2093566107432270419L;

	private Long id;
	/**
	 * Owning side of Template.templateTasks, so setting this field, not adding to that list, is
	 * what writes template_id.
	 */
	private Template template;
	private Task task;
	private Role role;
	/**
	 * Optional because the join column is nullable; a template task with no one to notify stores
	 * null.
	 */
	private Role notifyRole;
	/**
	 * Boxed Integer, so an unset order is stored as null rather than 0.
	 */
	private Integer defaultPriorityOrder;
	/**
	 * Boxed like the order, so null means no duration was set rather than zero days.
	 */
	private Integer duration;
	/**
	 * Only this direction is mapped, so a template task lists what it waits on but has no list of
	 * what waits on it.
	 */
	private List<TemplateTask> parentTemplateTasks;
	/**
	 * Free text rather than an enum, so only the 30-character limit applies to it.
	 */
	private String status;
	private Date createDate;
	private String createdBy;
	private Date updateDate;
	private String updatedBy;

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "template_task_id_gen")
	@SequenceGenerator(name = "template_task_id_gen", sequenceName = "template_task_id_seq", allocationSize=1, initialValue=1000)
	@Column(name="id", unique=true, nullable=false)
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}

	// Null once the template task is deleted.
	@ManyToOne
	@JoinColumn(name="template_id", nullable=true)
	public Template getTemplate() {
		return template;
	}
	public void setTemplate(Template template) {
		this.template = template;
	}

	@ManyToOne
	@JoinColumn(name="task_id")
	public Task getTask() {
		return task;
	}
	public void setTask(Task task) {
		this.task = task;
	}

	@ManyToOne
	@JoinColumn(name="role_id")
	public Role getRole() {
		return role;
	}
	public void setRole(Role role) {
		this.role = role;
	}

	@ManyToOne(optional=true)
	@JoinColumn(name="notify_role_id", nullable=true)
	public Role getNotifyRole() {
		return notifyRole;
	}
	public void setNotifyRole(Role notifyRole) {
		this.notifyRole = notifyRole;
	}

	@Column(name="default_priority_order")
	public Integer getDefaultPriorityOrder() {
		return defaultPriorityOrder;
	}
	public void setDefaultPriorityOrder(Integer defaultPriorityOrder) {
		this.defaultPriorityOrder = defaultPriorityOrder;
	}

	// In days.
	@Column(name="duration")
	public Integer getDuration() {
		return duration;
	}
	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	// The template tasks that must be completed before this one can start.
	@ManyToMany
	@JoinTable(name="template_task_parent",
			joinColumns=@JoinColumn(name="template_task_id"),
			inverseJoinColumns=@JoinColumn(name="parent_template_task_id"))
	public List<TemplateTask> getParentTemplateTasks() {
		return parentTemplateTasks;
	}
	public void setParentTemplateTasks(List<TemplateTask> parentTemplateTasks) {
		this.parentTemplateTasks = parentTemplateTasks;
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
