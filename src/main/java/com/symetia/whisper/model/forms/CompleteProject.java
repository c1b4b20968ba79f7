/*
 * Form subclass stored in complete_project with no fields of its own; it only supplies a fixed
 * display name through a transient getName override.
 */
package com.symetia.whisper.model.forms;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "complete_project")
public class CompleteProject extends Form implements Serializable {

	private static final long serialVersionUID = -3335215385940205792L;

	@Transient
	@Override
	public String getName() {
		return "Complete Project";
	}

}
