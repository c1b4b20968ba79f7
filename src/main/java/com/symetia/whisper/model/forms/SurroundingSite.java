/*
 * Form subclass mapped to its own surrounding_site table, adding only a fixed display name.
 */
package com.symetia.whisper.model.forms;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="surrounding_site")
public class SurroundingSite extends Form implements Serializable {

    private static final long serialVersionUID = -3379945941704334510L;

	public SurroundingSite() {
        super();
    }

    /**
     * Transient keeps this constant label from being mapped as a column.
     */
    @Transient
    @Override
    public String getName() {
        return "Surrounding Site";
    }
}
