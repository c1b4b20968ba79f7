/*
 * Records one antenna port segment's electrical tilt as a row of electrical_tilt, owned by a
 * required Tilt. It keeps the port and segment identifiers, segment power and function, the tilt
 * found on site, the new tilt, a minimum and maximum, and a completion flag together with the user
 * who set it. The CANRAD tilt is not stored. Its getter walks the owning Tilt's antenna to that
 * antenna's ports and segments and copies the actual tilt of the segment whose id matches this
 * row's. setComplete reads the current Seam identity, so it needs an active Seam context.
 */
package com.symetia.whisper.model.forms;

import com.symetia.services.canrad.CrAntennaPort;
import com.symetia.services.canrad.CrAntennaPortSegment;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.ForeignKey;
import org.jboss.seam.security.Identity;

@Entity
@Table(name = "electrical_tilt")
public class ElectricalTilt {
	
	private Long id;
	private Tilt tilt;
	private Integer antennaPortId;
	private Integer antennaPortNumber; 
	private Integer antennaPortSegmentId;
	private Integer antennaPortSegmentNumber;
	private BigDecimal segmentPower;
	private String segmentFunction;
	private BigDecimal newElectricalTilt;
	private BigDecimal electricalTiltFoundOnSite;
	private BigDecimal canradElectricalTilt;
	private BigDecimal minElecTilt;
	private BigDecimal maxElecTilt;
	private Boolean complete;
	private String setBy;
	private Boolean synchronised;
	
	/**
	 * With allocationSize 1 the provider asks e_tilt_id_seq for every insert instead of reserving
	 * blocks of ids, so stored ids follow the database sequence exactly.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "e_tilt_id_gen")
	@SequenceGenerator(name = "e_tilt_id_gen", sequenceName = "e_tilt_id_seq", allocationSize = 1)
	@Column(name = "id", unique = true, nullable = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
	
	/**
	 * optional = false means a row cannot be saved without its Tilt, and getCanradElectricalTilt
	 * dereferences it without a null check. The constraint name fkTilt applies when the schema is
	 * generated.
	 */
	@ManyToOne(optional = false)
	@ForeignKey(name = "fkTilt")
	public Tilt getTilt() {
		return tilt;
	}
	public void setTilt(Tilt tilt) {
		this.tilt = tilt;
	}
	
	/**
	 * The accessors are spelled getnewElectricalTilt and setnewElectricalTilt; bean introspection
	 * still yields the property name newElectricalTilt, so callers and expressions use that name.
	 */
	@Column(name = "new_electrical_tilt", nullable = true)	
	public BigDecimal getnewElectricalTilt() {
		return newElectricalTilt;
	}
	public void setnewElectricalTilt(BigDecimal newElectricalTilt) {
		this.newElectricalTilt = newElectricalTilt;
	}
	
	@Column(name = "electrical_tilt_found_on_site", nullable = true)
	public BigDecimal getElectricalTiltFoundOnSite() {
		return electricalTiltFoundOnSite;
	}
	
	public void setElectricalTiltFoundOnSite(BigDecimal electricalTiltFoundOnSite) {
		this.electricalTiltFoundOnSite = electricalTiltFoundOnSite;
	}
	
	@Column(name = "antenna_port_id")
	public Integer getAntennaPortId() {
		return antennaPortId;
	}
	public void setAntennaPortId(Integer antennaPortId) {
		this.antennaPortId = antennaPortId;
	}
	
	@Column(name = "antenna_port_number")
	public Integer getAntennaPortNumber() {
		return this.antennaPortNumber;
	}
	public void setAntennaPortNumber(Integer apNum) {
		this.antennaPortNumber = apNum;
	}
	
	/**
	 * The column name contains a double underscore, and queries against the table must match it
	 * exactly.
	 */
	@Column(name = "antenna_port__segment_id")
	public Integer getAntennaPortSegmentId() {
		return antennaPortSegmentId;
	}
	public void setAntennaPortSegmentId(Integer antennaPortSegmentId) {
		this.antennaPortSegmentId = antennaPortSegmentId;
	}
	
	@Transient
	public BigDecimal getCanradElectricalTilt() {
		// If the owning antenna has no CANRAD antenna, nothing is looked up, and the getter
		// returns whatever was last passed to setCanradElectricalTilt, or null.
		if (this.getTilt().getAntenna().getCanradAntenna() != null) { 
			for (CrAntennaPort ap : this.getTilt().getAntenna().getCanradAntenna().getCrAntennaPorts()) {
				for (CrAntennaPortSegment aps : ap.getCrAntennaPortSegments() ) {
					if (aps.getAntennaPortSegmentId() == this.getAntennaPortSegmentId()) {
						// Caches the match in the field, so a later call that finds no CANRAD
						// antenna still returns this value.
						setCanradElectricalTilt(aps.getActualElecTilt());
						// This break leaves only the segment loop. The port loop goes on, so a
						// matching segment under a later port would overwrite the value.
						break;
					}
				}
			}
		}
		
		return canradElectricalTilt;
	}
	
	public void setCanradElectricalTilt(BigDecimal canradElectricalTilt) {
		this.canradElectricalTilt = canradElectricalTilt;
	}
	
	@Column(name = "segment_power")
	public BigDecimal getSegmentPower() {
		return segmentPower;
	}
	public void setSegmentPower(BigDecimal segmentPower) {
		this.segmentPower = segmentPower;
	}
	
	@Column(name = "segment_function")
	public String getSegmentFunction() {
		return segmentFunction;
	}
	public void setSegmentFunction(String segmentFunction) {
		this.segmentFunction = segmentFunction;
	}
	
	/**
	 * Stored in min_elctrical_tilt while the maximum uses max_electrical_tilt; SQL must use each
	 * name as written.
	 */
	@Column(name = "min_elctrical_tilt")
	public BigDecimal getMinElecTilt() {
	    return minElecTilt;
	}
	
	public void setMinElecTilt(BigDecimal minElecTilt) {
	    this.minElecTilt = minElecTilt;
	}
	
	@Column(name = "max_electrical_tilt")
	public BigDecimal getMaxElecTilt() {
	    return maxElecTilt;
	}
	
	public void setMaxElecTilt(BigDecimal maxElecTilt) {
	    this.maxElecTilt = maxElecTilt;
	}
	
	@Column(name = "complete", nullable = true)
	public Boolean getComplete() {
	    return complete;
	}
	
	public void setComplete(Boolean complete) {
	    // Records the current Seam user as setBy on every call, whether complete becomes true,
	    // false or null. Because the mapping sits on the getters, the provider also calls this
	    // setter when it loads a row, and that too needs an active Seam identity.
	    setSetBy(Identity.instance().getCredentials().getUsername());
	    this.complete = complete;
	}
	
	@Column(name = "set_by", nullable = true)
	public String getSetBy() {
	    return setBy;
	}
	
	public void setSetBy(String setBy) {
	    this.setBy = setBy;
	}
	
    /**
     * There is no annotation here, but under property access this pair is still mapped, to a
     * column named after the property.
     */
    public Boolean getSynchronised() {
        return synchronised;
    }
    
    public void setSynchronised(Boolean synchronised) {
        this.synchronised = synchronised;
    }

	/**
	 * Also unannotated, and so also mapped to a column named after the property, unlike the
	 * annotated antenna_port_number.
	 */
	public Integer getAntennaPortSegmentNumber() {
		return antennaPortSegmentNumber;
	}

	public void setAntennaPortSegmentNumber(Integer antennaPortSegmentNumber) {
		this.antennaPortSegmentNumber = antennaPortSegmentNumber;
	}
	
}
