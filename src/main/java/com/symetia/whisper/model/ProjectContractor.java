/*
 * Persistent link row that assigns one contractor to one project in a given contractor role,
 * mapped to project_contractor through its getters. It owns both foreign keys, so creating,
 * changing or deleting these rows is how a project's contractor assignments change. Project only
 * reads them back through its inverse set.
 */
package com.symetia.whisper.model;

import com.symetia.whisper.model.helper.ContractorType;

import java.io.Serializable;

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

/**
 * Assigns a contractor to a project in one role (SMR, INT or SAED).
 */
@Entity
@Table(name="project_contractor")
public class ProjectContractor implements Serializable {

	private static final long serialVersionUID = -6001867716315842937L;

	private Long id;
	private Project project;
	private Contractor contractor;
	private ContractorType contractorType;

	/**
	 * Ids come from project_contractor_id_seq one at a time, and a sequence that Hibernate
	 * generates starts at 1000.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "project_contractor_id_gen")
	@SequenceGenerator(name = "project_contractor_id_gen", sequenceName = "project_contractor_id_seq", allocationSize=1, initialValue=1000)
	@Column(name="id", unique=true, nullable=false)
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Both links are many-to-one and load eagerly by default, so reading an assignment reads its
	 * project and contractor too.
	 */
	@ManyToOne
	@JoinColumn(name="project_id")
	public Project getProject() {
		return project;
	}
	public void setProject(Project project) {
		this.project = project;
	}

	@ManyToOne
	@JoinColumn(name="contractor_id")
	public Contractor getContractor() {
		return contractor;
	}
	public void setContractor(Contractor contractor) {
		this.contractor = contractor;
	}

	// Stored as the constant's name; queries compare it with 'SMR', 'INT' or 'SAED'.
	@Enumerated(EnumType.STRING)
	@Column(name="contractor_type", length=30)
	public ContractorType getContractorType() {
		// Renaming a ContractorType constant would leave existing rows and those query literals
		// without a match.
		return contractorType;
	}
	public void setContractorType(ContractorType contractorType) {
		this.contractorType = contractorType;
	}

}
