/*
 * Records the tilt and bearing for one required Antenna, pairing values found on site with new
 * values to set, plus who set them, a status text and a please-change flag. ElectricalTilt rows
 * hang off it as an ordered child list, and it may also point to an AntennaTilt and a Project.
 * Mapping annotations sit on the getters, so Hibernate uses property access throughout.
 */
package com.symetia.whisper.model.forms;

import com.symetia.whisper.model.Antenna;
import com.symetia.whisper.model.Project;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name="tilt")
public class Tilt implements Serializable {
    
    private static final long serialVersionUID = 4632624700290267271L;

	public Tilt() {       
    }
       
    private Long id;



    /**
     * The new values map to the mechanical_tilt_set_on_site and bearing_set_on_site columns, while
     * the found values keep matching names.
     */
    private BigDecimal newMechanicalTilt;
    private BigDecimal mechanicalTiltFoundOnSite;
    private BigDecimal newBearing;
    private BigDecimal bearingFoundOnSite;
    private String setBy;
    private Boolean pleaseChange;
    private List<ElectricalTilt> electricalTilts;
    private Project project;
    private AntennaTilt antennaTilt;
    private Antenna antenna;
    private String status;

    /**
     * Ids come from tilt_id_seq starting at 1000, one sequence value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "tilt_id_gen")
    @SequenceGenerator(name = "tilt_id_gen", sequenceName = "tilt_id_seq", allocationSize = 1,initialValue=1000)
    @Column(name = "id", unique = true, nullable = false)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    /**
     * optional=false requires an antenna, and the foreign key constraint is named fkAntenna.
     */
    @ManyToOne(optional=false)
    @ForeignKey(name="fkAntenna")
    public Antenna getAntenna() {
        return antenna;
    }

    public void setAntenna(Antenna antenna) {
        this.antenna = antenna;
    }

  @Column(name="mechanical_tilt_set_on_site", nullable = true)
  public BigDecimal getnewMechanicalTilt() {
    return newMechanicalTilt;
  }

  public void setnewMechanicalTilt(BigDecimal newMechanicalTilt) {
    this.newMechanicalTilt = newMechanicalTilt;
  }

  @Column(name="mechanical_tilt_found_on_site", nullable = true)
  public BigDecimal getMechanicalTiltFoundOnSite() {
    return mechanicalTiltFoundOnSite;
  }

  public void setMechanicalTiltFoundOnSite(BigDecimal mechanicalTiltFoundOnSite) {
    this.mechanicalTiltFoundOnSite = mechanicalTiltFoundOnSite;
  }

  @Column(name="bearing_set_on_site", nullable = true)
  public BigDecimal getnewBearing() {
    return newBearing;
  }

  public void setnewBearing(BigDecimal newBearing) {
    this.newBearing = newBearing;
  }

  @Column(name="bearing_found_on_site", nullable = true)
  public BigDecimal getBearingFoundOnSite() {
    return bearingFoundOnSite;
  }

  public void setBearingFoundOnSite(BigDecimal bearingFoundOnSite) {
    this.bearingFoundOnSite = bearingFoundOnSite;
  }

  /**
   * The join column is nullable, so a tilt can exist without an AntennaTilt.
   */
  @ManyToOne
  @JoinColumn(name="antenna_tilt_id", nullable=true)
  public AntennaTilt getAntennaTilt() {
      return antennaTilt;
  }

  public void setAntennaTilt(AntennaTilt antennaTilt) {
      this.antennaTilt = antennaTilt;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  /**
   * mappedBy makes ElectricalTilt's tilt field the owner of the link, so adding to this list alone
   * writes nothing; each child must have its tilt set. Loaded children are sorted by
   * antennaPortNumber.
   */
  @OneToMany(mappedBy = "tilt")
  @OrderBy("antennaPortNumber")
  public List<ElectricalTilt> getElectricalTilts() {
      return electricalTilts;
  }

  public void setElectricalTilts(List<ElectricalTilt> electricalTilts) {
      this.electricalTilts = electricalTilts;
  }

    public String getSetBy() {
        return setBy;
    }

    public void setSetBy(String setBy) {
        this.setBy = setBy;
    }

    /**
     * No optional flag is given, so the project may be null.
     */
    @ManyToOne
    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    /**
     * A Boolean wrapper lets the flag stay null, distinct from false.
     */
    @Column(name="please_change", nullable = true)
    public Boolean getPleaseChange() {
        return pleaseChange;
    }

    public void setPleaseChange(Boolean pleaseChange) {
        this.pleaseChange = pleaseChange;
    }
  
}
