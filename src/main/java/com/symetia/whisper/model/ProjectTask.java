/*
 * Maps one task of a project to the project_tasks table through JPA annotations on its getters,
 * and gives tasks a natural order by priority. Each row must link to a Project, may link to a
 * TemplateTask and to two separate Mailbox rows, and carries schedule dates, a workflow status and
 * expiry, timeout flags and audit fields. The @Version property lets the persistence provider
 * reject an update made from a stale copy. compareTo looks only at priorityOrder, so sorting a
 * list of tasks puts lower numbers first.
 */
package com.symetia.whisper.model;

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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;

import org.hibernate.annotations.ForeignKey;
import org.hibernate.validator.Length;

/**
 * 
 * A project task is a instance of a TemplateTask. This defines activity on a
 * particular project. The scheduling parameters or deadlines may vary within
 * these parameters between instances of the template.
 * 
 * @see TemplateTask
 * 
 */
@Entity
@Table(name = "project_tasks")
@SuppressWarnings("ucd")
public class ProjectTask implements Serializable, Comparable<ProjectTask>  {

	private static final long serialVersionUID = 8523748400005649367L;
	private Long id;
	private Integer version;
	private Project project;
	private TemplateTask templateTask;
	/**
	 * priorityOrder is the only key compareTo uses, and it must be non-null on both tasks being
	 * compared.
	 */
	private Integer priorityOrder;
	private Date scheduledStartDate;
	private Date scheduledEndDate;
	/**
	 * mailBox and notifyMailBox are separate optional links to Mailbox, each with its own
	 * foreign-key name, so either can be null independently of the other.
	 */
	private Mailbox mailBox;
	private Mailbox notifyMailBox;

	private Date workflowExpiryTime;
	/**
	 * Persisted as the constant's name rather than its position.
	 */
	private Status.WorkflowStatus status;
	private Date createDate;
	private String createdBy;
	private Date updateDate;
	private String updatedBy;
	/**
	 * timedOut is a Boolean object, so null is a third state distinct from false.
	 */
	private Boolean timedOut;
	private Date timedOutDate;
	private Long workflowProcessId;

	/**
	 * With allocationSize 1, each new task draws exactly one value from project_task_id_seq at
	 * insert time.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "project_task_id_gen")
	@SequenceGenerator(name = "project_task_id_gen", sequenceName = "project_task_id_seq", allocationSize = 1)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Because mapping annotations sit on getters, the provider uses property access; it increments
	 * this value on each update and fails a write whose version no longer matches the row.
	 */
	@Version
	@SuppressWarnings("unused")
	public Integer getVersion() {
		return version;
	}

	/**
	 * Private, so code outside this class cannot change the version; the provider still reaches it
	 * through property access.
	 */
	@SuppressWarnings("unused")
	private void setVersion(Integer version) {
		this.version = version;
	}
	
	@ManyToOne(optional = true)
	@ForeignKey(name = "fk_mailbox")
	public Mailbox getMailBox() {
		return mailBox;
	}

	public void setMailBox(Mailbox mailBox) {
		this.mailBox = mailBox;
	}

	@ManyToOne(optional = true)
	@ForeignKey(name = "fk_notify_mailbox")
	public Mailbox getNotifyMailBox() {
		return notifyMailBox;
	}

	public void setNotifyMailBox(Mailbox notifyMailBox) {
		this.notifyMailBox = notifyMailBox;
	}

	/**
	 * Stored as the constant's name, so renaming a WorkflowStatus constant leaves existing rows
	 * unreadable, while reordering constants has no effect on stored data.
	 */
	@Enumerated(EnumType.STRING)
	public Status.WorkflowStatus getStatus() {
		return status;
	}

	public void setStatus(Status.WorkflowStatus status) {
		this.status = status;
	}
	
	/**
	 * Mapped as a full timestamp, so time of day is kept; its setter sits further down, after the
	 * schedule accessors.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	public Date getWorkflowExpiryTime() {
		return workflowExpiryTime;
	}
	
	/**
	 * nullable=false on project_id means a task cannot be saved without a project.
	 */
	@ManyToOne
	@JoinColumn(name="project_id", nullable=false)
	public Project getProject() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	@ManyToOne
	public TemplateTask getTemplateTask() {
		return this.templateTask;
	}

	public void setTemplateTask(TemplateTask templateTask) {
		this.templateTask = templateTask;
	}

	@Column(name = "priority_order")
	public Integer getPriorityOrder() {
		return this.priorityOrder;
	}

	public void setPriorityOrder(Integer priorityOrder) {
		this.priorityOrder = priorityOrder;
	}

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "scheduled_start_date", nullable=true)
    public Date getScheduledStartDate() {
        return scheduledStartDate;
    }

    public void setScheduledStartDate(Date scheduledStartDate) {
        this.scheduledStartDate = scheduledStartDate;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "scheduled_end_date", nullable=true)
    public Date getScheduledEndDate() {
        return scheduledEndDate;
    }

    public void setScheduledEndDate(Date scheduledEndDate) {
        this.scheduledEndDate = scheduledEndDate;
    }

	public void setWorkflowExpiryTime(Date workflowExpiryTime) {
		this.workflowExpiryTime = workflowExpiryTime;
	}

	/**
	 * Marked non-null, so createDate must be set before the first save.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "create_date", nullable = false)
	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	/**
	 * The author name is capped at 30 characters by both the column length and the validator, so a
	 * longer value is rejected by validation as well as by the database.
	 */
	@Column(name = "created_by", nullable = false, length = 30)
	@Length(max = 30)
	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "update_date", nullable = true)
	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	@Column(name = "updated_by", nullable = true, length = 30)
	@Length(max = 30)
	public String getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}

	/**
	 * @return Flags whether this project task has timed out.
	 */
	@Column(name = "timed_out")
	public Boolean getTimedOut() {
		return this.timedOut;
	}

	public void setTimedOut(Boolean timedOut) {
		this.timedOut = timedOut;
	}

	/**
	 * 
	 * @return Date set when task was marked as timed out, null otherwise.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "timed_out_date")
	public Date getTimedOutDate() {
		return this.timedOutDate;
	}

	public void setTimedOutDate(Date timedOutdate) {
		this.timedOutDate = timedOutdate;
	}

	/**
	 * Id of the workflow process that handles this task; the expiry service looks tasks up by it.
	 */
	@Column(name = "workflow_process_id", nullable = true)
	public Long getWorkflowProcessId() {
		return workflowProcessId;
	}

	public void setWorkflowProcessId(Long workflowProcessId) {
		this.workflowProcessId = workflowProcessId;
	}

	/**
	 * Example: tasks with priorities 3, 1 and 2 sort to 1, 2, 3; equal priorities return 0, so a
	 * stable sort such as Collections.sort keeps their input order.
	 */
	@Override
	@Transient
	public int compareTo(ProjectTask pt) {
		// Both priorityOrder values are unboxed here, so a null on either task throws
		// NullPointerException; returning 1 or -1 instead of subtracting cannot overflow.
		if (this.priorityOrder > pt.priorityOrder) {
			return 1;
		} else if (this.priorityOrder < pt.priorityOrder) {
			return -1;
		} else {
			return 0;
		}
	}

}
