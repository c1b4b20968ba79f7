/*
 * Persistent named role, mapped to the role table through its getters; tasks and mailboxes both
 * link to it by role_id.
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
 * A directory role (e.g. "aWhisper-SMR") that tasks and mailboxes are assigned to.
 */
@Entity
@Table(name="role")
public class Role implements Serializable {

	private static final long serialVersionUID = -1370942178934418235L;

	private Long id;
	private String name;

	/**
	 * Ids come from role_id_seq one per insert, and a sequence that Hibernate generates starts at
	 * 1000.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "role_id_gen")
	@SequenceGenerator(name = "role_id_gen", sequenceName = "role_id_seq", allocationSize=1, initialValue=1000)
	@Column(name="id", unique=true, nullable=false)
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Names are limited to 100 characters. No uniqueness is declared, so two rows may share a
	 * name.
	 */
	@Column(name="name", length=100)
	@Length(max=100)
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

}
