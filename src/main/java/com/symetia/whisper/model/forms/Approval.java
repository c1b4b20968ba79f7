/*
 * Records one approve or reject decision on an Acceptance form in the approval table, together
 * with who made it and when. Each row links to its acceptance through acceptance_id, which is
 * owned here. The decision history of an acceptance is every approval row that carries its id.
 */
package com.symetia.whisper.model.forms;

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
 * One approve or reject decision on an acceptance. A new row is written for every decision.
 */
@Entity
@Table(name = "approval")
public class Approval implements Serializable {

	private static final long serialVersionUID = 3318861509127429742L;

	private Long id;
	/**
	 * Owning side of the link; setting it is what writes acceptance_id.
	 */
	private Acceptance acceptance;
	/**
	 * Boxed Boolean: true approves, false rejects, and null is stored as SQL NULL.
	 */
	private Boolean approved;
	private String createdBy;
	/**
	 * Mapped to created_date rather than create_date; nothing in this class sets it, so the caller
	 * records when the decision was made.
	 */
	private Date createdDate;

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "approval_id_gen")
	@SequenceGenerator(name = "approval_id_gen", sequenceName = "approval_id_seq", allocationSize = 1, initialValue = 1000)
	@Column(name = "id", unique = true, nullable = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@ManyToOne
	@JoinColumn(name = "acceptance_id")
	public Acceptance getAcceptance() {
		return acceptance;
	}

	public void setAcceptance(Acceptance acceptance) {
		this.acceptance = acceptance;
	}

	@Column(name = "approved")
	public Boolean getApproved() {
		return approved;
	}

	public void setApproved(Boolean approved) {
		this.approved = approved;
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
	@Column(name = "created_date")
	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

}
