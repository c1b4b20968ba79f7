package com.symetia.whisper.model.forms;

import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.ProjectTask;
import com.symetia.whisper.model.helper.Status;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.JoinFormula;
import org.hibernate.validator.Length;

/**
 * Abstract root of every form filled in for a project task. The form table holds the columns
 * mapped here and each form's own table the rest, so a query over Form reads every form.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class Form implements Serializable {

	private static final long serialVersionUID = -1164271655398231893L;

	private Long id;
	private ProjectTask projectTask;
	private Project project;
	private Status.FormStatus status;
	private Date createDate;
	private String createdBy;
	private Date updateDate;
	private String updatedBy;
	private Date completedDate;
	private String completedBy;

	/**
	 * Shared by all form tables, so a form id is unique across every kind of form.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "form_id_gen")
	@SequenceGenerator(name = "form_id_gen", sequenceName = "form_id_seq", allocationSize = 1, initialValue = 1000)
	@Column(name = "id", unique = true, nullable = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@ManyToOne
	@JoinColumn(name = "project_task_id")
	public ProjectTask getProjectTask() {
		return projectTask;
	}

	public void setProjectTask(ProjectTask projectTask) {
		this.projectTask = projectTask;
	}

	/**
	 * Read only: the project of the form's task, read through project_task_id. It is not written
	 * and is not refreshed by setProjectTask until the form is loaded again.
	 */
	@ManyToOne
	@JoinFormula("(select pt.project_id from project_tasks pt where pt.id = project_task_id)")
	public Project getProject() {
		return project;
	}

	@SuppressWarnings("unused")
	private void setProject(Project project) {
		this.project = project;
	}

	/**
	 * Stored as the constant's name.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "status", length = 30)
	public Status.FormStatus getStatus() {
		return status;
	}

	public void setStatus(Status.FormStatus status) {
		this.status = status;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "create_date")
	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	@Column(name = "created_by", length = 30)
	@Length(max = 30)
	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "update_date")
	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	@Column(name = "updated_by", length = 30)
	@Length(max = 30)
	public String getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "completed_date")
	public Date getCompletedDate() {
		return completedDate;
	}

	public void setCompletedDate(Date completedDate) {
		this.completedDate = completedDate;
	}

	@Column(name = "completed_by", length = 30)
	@Length(max = 30)
	public String getCompletedBy() {
		return completedBy;
	}

	public void setCompletedBy(String completedBy) {
		this.completedBy = completedBy;
	}

	/**
	 * Display name of the kind of form; not stored.
	 */
	@Transient
	public abstract String getName();

}
