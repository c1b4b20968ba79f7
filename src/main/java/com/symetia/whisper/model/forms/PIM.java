/*
 * Maps a form with no fields of its own to table pim; getName reports the fixed name PIM.
 */
package com.symetia.whisper.model.forms;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "pim")
public class PIM extends Form implements Serializable {

	private static final long serialVersionUID = 6056313522035533432L;

	@Override
	@Transient
	public String getName() {
		return "PIM";
	}
}
