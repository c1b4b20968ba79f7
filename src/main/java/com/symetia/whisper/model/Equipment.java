/*
 * Persistent catalogue entry for one approved make and model of equipment, mapped to the equipment
 * table through its getters. Each entry belongs to at most one EquipmentGroup through
 * equipment_group_id. That group lists its entries back through an inverse collection, so the link
 * must be set on this side. The create and update fields hold when and by whom the row was
 * written; nothing in this class fills them, so callers must.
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
 * An approved piece of equipment (manufacturer and model) that an MS006 form can select.
 */
@Entity
@Table(name="equipment")
public class Equipment implements Serializable {

	private static final long serialVersionUID = -4518790416335760274L;

	private Long id;
	private String manufacturer;
	private String model;
	private String status;
	private EquipmentGroup equipmentGroup;
	private Date createDate;
	private String createdBy;
	private Date updateDate;
	private String updatedBy;

	/**
	 * Ids come one at a time from equipment_id_seq because allocationSize is 1, and a sequence
	 * that Hibernate generates itself starts at 1000.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "equipment_id_gen")
	@SequenceGenerator(name = "equipment_id_gen", sequenceName = "equipment_id_seq", allocationSize=1, initialValue=1000)
	@Column(name="id", unique=true, nullable=false)
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}

	@Column(name="manufacturer", length=100)
	@Length(max=100)
	public String getManufacturer() {
		return manufacturer;
	}
	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	@Column(name="model", length=100)
	@Length(max=100)
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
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

	/**
	 * This side owns the group link. Setting the group here is what writes equipment_group_id,
	 * while adding the entry only to the group's equipments set stores nothing. A null group
	 * leaves the column null. A many-to-one loads eagerly by default, so loading an entry also
	 * loads its group.
	 */
	@ManyToOne
	@JoinColumn(name="equipment_group_id")
	public EquipmentGroup getEquipmentGroup() {
		return equipmentGroup;
	}
	public void setEquipmentGroup(EquipmentGroup equipmentGroup) {
		this.equipmentGroup = equipmentGroup;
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
