package com.symetia.whisper.model.forms;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * An acceptance of the work done for a project task. Its approvals record the decisions.
 */
@Entity
@Table(name = "acceptance")
public class Acceptance extends Form {

	private static final long serialVersionUID = 4404795734606404378L;

	@Transient
	@Override
	public String getName() {
		return "Acceptance";
	}

}
