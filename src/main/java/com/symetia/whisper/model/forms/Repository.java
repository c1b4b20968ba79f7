/*
 * Stores a form that adds no fields to the inherited Form in table repository, reporting the fixed
 * name Repository from getName.
 */
package com.symetia.whisper.model.forms;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "repository")
public class Repository extends Form implements Serializable {
	private static final long serialVersionUID = -3537662939159693393L;

	@Override
	@Transient
	public String getName() {
		return "Repository";
	}
}
