/*
 * Form entity for a 24 hour test, holding a nullable pass flag and an optional Mailbox link, with
 * a fixed display name.
 */
package com.symetia.whisper.model.forms;

import com.symetia.whisper.model.Mailbox;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="test_24hr")
public class Test24hr extends Form {
	private static final long serialVersionUID = 4994803347630753880L;

	public Test24hr() {
		super();
	}

	/**
	 * Package-private fields; passed is a Boolean so an unrecorded outcome stays null rather than
	 * false.
	 */
	Boolean passed;
    Mailbox mailbox;

    public Boolean getPassed() {
        return passed;
    }

    public void setPassed(Boolean passed) {
        this.passed = passed;
    }

    /**
     * optional=true allows a test with no mailbox.
     */
    @ManyToOne(optional=true)
    public Mailbox getMailbox() {
        return mailbox;
    }

    public void setMailbox(Mailbox mailbox) {
        this.mailbox = mailbox;
    }

    @Transient
    @Override
    public String getName() {
        return "24 Hour Test";
    }
}
