/*
 * Maps a data alignment check as a Form subtype. Its own table, data_alignment_check, holds only
 * the passed result, while the common form columns live in the parent table.
 */
package com.symetia.whisper.model.forms;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Records that the project's data was checked for alignment.
 */
@Entity
@Table(name = "data_alignment_check")
public class DataAlignmentCheck extends Form {

	private static final long serialVersionUID = -2720983151390427563L;

	/**
	 * Boxed, so the column can hold null as well as true or false.
	 */
	private Boolean passed;

	@Column(name = "passed")
	public Boolean getPassed() {
		return passed;
	}

	public void setPassed(Boolean passed) {
		this.passed = passed;
	}

	@Transient
	@Override
	public String getName() {
		return "Data Alignment Check";
	}

}
