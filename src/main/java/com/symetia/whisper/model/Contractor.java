/*
 * Persistent record of a supplier company, mapped to the contractor table through its getters.
 * Mailbox can limit itself to one contractor, and each ProjectContractor row links one contractor
 * to a project.
 */
package com.symetia.whisper.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.validator.Length;

/**
 * A supplier company. Its users are recognised by the directory role named in adRoleName.
 */
@Entity
@Table(name="contractor")
public class Contractor implements Serializable {

	private static final long serialVersionUID = 3146220896570425331L;

	private Long id;
	private String name;
	private String adRoleName;
	private String status;

	/**
	 * Ids come from contractor_id_seq one value per insert, since allocationSize is 1, and a
	 * sequence that Hibernate creates itself starts at 1000. The annotations sit on the getters,
	 * so Hibernate reads and writes state through these accessors rather than through the fields.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "contractor_id_gen")
	@SequenceGenerator(name = "contractor_id_gen", sequenceName = "contractor_id_seq", allocationSize=1, initialValue=1000)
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

	@Column(name="ad_role_name", length=100)
	@Length(max=100)
	public String getAdRoleName() {
		return adRoleName;
	}
	public void setAdRoleName(String adRoleName) {
		this.adRoleName = adRoleName;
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

}
