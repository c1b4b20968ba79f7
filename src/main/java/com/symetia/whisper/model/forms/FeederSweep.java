/*
 * Feeder sweep form entity in feeder_sweep that adds no columns of its own beyond Form's.
 */
package com.symetia.whisper.model.forms;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "feeder_sweep")
public class FeederSweep extends Form implements Serializable {

	private static final long serialVersionUID = 6056313522035533432L;

	@Override
	@Transient
	public String getName() {
		return "Feeder Sweep";
	}
	
}
