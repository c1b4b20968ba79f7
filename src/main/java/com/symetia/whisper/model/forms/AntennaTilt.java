/*
 * Form subclass stored in antenna_tilt that adds no persistent columns of its own. The selected
 * Tilt and a validation message are @Transient, so they live only on the in-memory instance, and
 * getName returns a fixed display title.
 */
package com.symetia.whisper.model.forms;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "antenna_tilt")
public class AntennaTilt extends Form {

	private static final long serialVersionUID = 395210174173151082L;

	
	/**
	 * This is held per instance only, so an entity freshly loaded from the database has it null
	 * until something sets it.
	 */
	private Tilt selectedTilt;
	private String validationMessage;
	
	/**
	 * Not a persistent property. Selected Tilt.
	 * @return Tilt
	 */
	@Transient
	public Tilt getSelectedTilt() {
		return selectedTilt;
	}

	public void setSelectedTilt(Tilt selectedTilt) {
		this.selectedTilt = selectedTilt;
	}
	
	@Transient
	@Override
	public String getName() {
		return "Antenna Bearing and Tilts";
	}
	
	/**
	 * Not persistent property. Validation message.
	 * @return String
	 */
	@Transient
	public String getValidationMessage() {
		return validationMessage;
	}

	/**
	 * Nothing stores this value, so a message set here is lost once the instance is discarded or
	 * reloaded.
	 */
	public void setValidationMessage(String validationMessage) {
		this.validationMessage = validationMessage;
	}
}
