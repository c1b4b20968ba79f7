/*
 * Persistent named set of approved equipment entries, mapped to the equipment_group table through
 * its getters. Its entries are reached through a one-to-many collection that Hibernate fills from
 * the equipment rows' equipment_group_id. The create and update fields hold who created the group
 * and who last changed it.
 */
package com.symetia.whisper.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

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
 * A named group of approved equipment (for example the choices for one MS006 field).
 */
@Entity
@Table(name="equipment_group")
public class EquipmentGroup implements Serializable {

	private static final long serialVersionUID = 8843012695578003372L;

	private Long id;
	private String name;
	private String status;
	private Set<Equipment> equipments;
	private Date createDate;
	private String createdBy;
	private Date updateDate;
	private String updatedBy;

	/**
	 * Ids come from equipment_group_id_seq one value per insert, and a sequence that Hibernate
	 * generates itself starts at 1000.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "equipment_group_id_gen")
	@SequenceGenerator(name = "equipment_group_id_gen", sequenceName = "equipment_group_id_seq", allocationSize=1, initialValue=1000)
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

	// "Active".
	@Column(name="status", length=30)
	@Length(max=30)
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	// Inverse side; Equipment.equipmentGroup holds the foreign key.
	@OneToMany(mappedBy="equipmentGroup")
	public Set<Equipment> getEquipments() {
		// This collection is null on a new group until it is set. Once the group is loaded,
		// Hibernate supplies its own set, filled lazily by default for a one-to-many, so reading
		// it outside an open session can fail. Equipment does not override equals or hashCode, so
		// set membership is decided by object identity.
		return equipments;
	}
	public void setEquipments(Set<Equipment> equipments) {
		this.equipments = equipments;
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
