/*
 * Maps an antenna row to a JPA entity with a sequence-generated id, a required site and its tilts,
 * and derives transient values from that site's active CrAntenna records. getCanradAntenna finds
 * the CrAntenna whose antenna number matches this one, ignoring case, caches it and sets
 * activeMobilesAntenna. getStatus reads through that lookup, and getActiveTilts keeps the tilts
 * whose status is ACTIVE. activeMobilesAntenna stays unset until getCanradAntenna has run a
 * search.
 */
package com.symetia.whisper.model;

import com.symetia.services.canrad.CrAntenna;
import com.symetia.whisper.model.forms.Tilt;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name="antenna")
public class Antenna {

	Long id;

	String antennaNumber;

	Site site;

	CrAntenna canradAntenna;

	List<Tilt> tilts;

	/**
	 * The same list instance is reused by getActiveTilts, so a list returned earlier changes on
	 * the next call.
	 */
	List<Tilt> activeTilts = new ArrayList<Tilt>();

	String status;

	Boolean activeMobilesAntenna;

	Integer antennaNumberNumeric;

	/**
	 * Ids come from antenna_id_seq one value per insert, starting at 1000.
	 */
	@Id
	@GeneratedValue(strategy= GenerationType.SEQUENCE, generator="antenna_id_gen")
	@SequenceGenerator(name="antenna_id_gen", sequenceName="antenna_id_seq", allocationSize=1, initialValue=1000)
	@Column(name="id", unique=true, nullable=false)
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}

	@Column(name="antenna_number", nullable = false)
	public String getAntennaNumber() {
		return antennaNumber;
	}
	public void setAntennaNumber(String antennaNumber) {
		this.antennaNumber = antennaNumber;
	}

	@ManyToOne(optional=false)
	@ForeignKey(name="fk_Antenna_Site")
	public Site getSite() {
		return site;
	}
	public void setSite(Site site) {
		this.site = site;
	}

	@Transient
	public CrAntenna getCanradAntenna() {
		// A miss leaves the cache null, so every later call searches again.
		if(this.canradAntenna == null){
			try{
				// Cleared first so a miss or a failed search leaves the flag false.
				setActiveMobilesAntenna(false);
				for(CrAntenna current : getSite().getActiveAntennas()){
					if(current.getAntennaNumber().equalsIgnoreCase(getAntennaNumber())){
						this.canradAntenna = current;
						setActiveMobilesAntenna(true);
						break;
					}
				}
			}catch(Exception e){
				// Any failure, such as a null site, is printed and swallowed, and the method then
				// returns null.
				e.printStackTrace();
			}
		}
		return canradAntenna;
	}
	public void setCanradAntenna(CrAntenna canradAntenna) {
		this.canradAntenna = canradAntenna;
	}

	@OneToMany(mappedBy = "antenna")
    public List<Tilt> getTilts() {
		return tilts;
	}
	public void setTilts(List<Tilt> tilts) {
		this.tilts = tilts;
	}

	@Transient
	public List<Tilt> getActiveTilts() {
		activeTilts.clear();
		if(tilts != null){
			for(Tilt t : tilts){
				if(t.getStatus().equals("ACTIVE")){
					activeTilts.add(t);
				}
			}
		}
		return activeTilts;
	}
	public void setActiveTilts(List<Tilt> activeTilts) {
		this.activeTilts = activeTilts;
	}

	@Transient
	public String getStatus() {
		// When no CrAntenna matches, status keeps whatever setStatus last stored.
		if(getCanradAntenna() != null){
			CrAntenna crAntenna = getCanradAntenna();
			// A null status code from the CrAntenna does not overwrite the stored status.
			if(crAntenna.getObjectStatusTypeCode() != null){
				status = crAntenna.getObjectStatusTypeCode();
			}
		}
		return status;
	}
	public void setStatus(String antennaStatus) {
		this.status = antennaStatus;
	}

	@Transient
	public Boolean getActiveMobilesAntenna() {
		return activeMobilesAntenna;
	}
	public void setActiveMobilesAntenna(Boolean activeMobilesAntenna) {
		this.activeMobilesAntenna = activeMobilesAntenna;
	}
	public Integer getAntennaNumberNumeric() {
		return antennaNumberNumeric;
	}
	public void setAntennaNumberNumeric(Integer antennaNumberNumeric) {
		this.antennaNumberNumeric = antennaNumberNumeric;
	}

	
}
