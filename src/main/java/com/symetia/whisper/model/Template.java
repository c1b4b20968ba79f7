/*
 * Persists a project template as a row of the template table, with a name, a status string, audit
 * columns and two one-to-many lists. Project and TemplateTask hold the foreign keys for those
 * lists. Adding to either list here therefore writes nothing; the template field on the project or
 * template task has to be set instead. Ids come from template_id_seq, starting at 1000.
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
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.validator.Length;

/**
 * A named set of template tasks that a new project is built from.
 */
@Entity
@Table(name="template")
public class Template implements Serializable {

	private static final long serialVersionUID = -8035719540436952215L;

	/**
	 * Assigned from template_id_seq when the entity is persisted; with allocationSize 1 each
	 * insert takes the next sequence value.
	 */
	private Long id;
	private String name;
	/**
	 * Plain text rather than Status.FormStatus, so the database and the enum do not check the
	 * value; only the 30-character limit applies.
	 */
	private String status;
	private List<Project> projects;
	private List<TemplateTask> templateTasks;
	private Date createDate;
	private String createdBy;
	private Date updateDate;
	private String updatedBy;

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "template_id_gen")
	@SequenceGenerator(name = "template_id_gen", sequenceName = "template_id_seq", allocationSize=1, initialValue=1000)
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

	// ACTIVE or DELETED.
	@Column(name="status", length=30)
	@Length(max=30)
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	// Inverse side; Project.template holds the foreign key.
	@OneToMany(mappedBy="template")
	public List<Project> getProjects() {
		return projects;
	}
	public void setProjects(List<Project> projects) {
		this.projects = projects;
	}

	// Inverse side; TemplateTask.template holds the foreign key.
	@OneToMany(mappedBy="template")
	public List<TemplateTask> getTemplateTasks() {
		return templateTasks;
	}
	public void setTemplateTasks(List<TemplateTask> templateTasks) {
		this.templateTasks = templateTasks;
	}

	/**
	 * Stored with both date and time; nothing in this class sets it, so callers fill the audit
	 * fields.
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
