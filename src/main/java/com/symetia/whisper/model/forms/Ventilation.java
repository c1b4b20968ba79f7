/*
 * Embeddable value holding a ventilation make and serial number; its columns carry a ventilation_
 * prefix so they can sit in an owning entity's table beside other columns.
 */
package com.symetia.whisper.model.forms;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.hibernate.validator.Length;

@Embeddable
public class Ventilation {
    public Ventilation() {}

    private String make;

    private String serialNumber;

    /**
     * Column length and the Length validator agree at 120 characters.
     */
    @Column(name="ventilation_make", nullable = true, length = 120)
    @Length(max = 120)
    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    @Column(name="ventilation_serial_number", nullable = true, length = 120)
    @Length(max = 120)
    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
