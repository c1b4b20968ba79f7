/*
 * Maps a Form subtype with no fields of its own to table request_acceptance, with getName
 * returning the fixed label Request Acceptance.
 */
package com.symetia.whisper.model.forms;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="request_acceptance")
public class RequestAcceptance extends Form{
	private static final long serialVersionUID = -1968259588982500280L;

	@Override
	@Transient
	public String getName() {
		return "Request Acceptance";
	}
}
