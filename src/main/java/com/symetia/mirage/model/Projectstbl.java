/*
 * Maps one row of the projectstbl table to a JPA entity whose state is a flat set of private
 * fields, each exposed through a getter and setter pair. Every mapping annotation sits on a
 * getter, and the @Id on getProjectid puts the entity in property access, so the persistence
 * provider reads and writes each column through these accessor methods rather than touching the
 * fields directly. No associations are mapped; the id-style columns are plain numbers with no link
 * to other entities. Being Serializable, instances can be held in a session or passed between
 * tiers.
 */
package com.symetia.mirage.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The persistent class for the projectstbl database table.
 * 
 */
@Entity
@Table(name = "projectstbl")
public class Projectstbl implements Serializable {

	/**
	 * Fixed explicitly so that serialized instances stay readable after compatible edits to the
	 * class; without it the JVM derives a value from the class shape, and adding an accessor would
	 * break deserialization of older copies.
	 */
	private static final long serialVersionUID = -6294165466125142294L;
	/**
	 * Fields carry no annotations; under property access they serve only as backing storage for
	 * the accessors, so a field is mapped only when it has a matching annotated getter.
	 */
	private String address;
	private String alrd;
	private BigDecimal approvedrental;
	/**
	 * Primitive int fields start at 0 on a new instance, so an unset value is written as 0 rather
	 * than NULL, and they cannot hold a NULL read from the column.
	 */
	private int areatypeid;
	private int carriers;
	private int cems;
	private String council;
	private int creatorid;
	private String description;
	private int destownid;
	private int enclosureid;
	/**
	 * Wrapper types such as Integer can be null, which lets these columns round-trip SQL NULL;
	 * callers unboxing them to int must check for null first or get a NullPointerException.
	 */
	private Integer greenfield;
	private Integer ibccategoryid;
	private Integer ibccoverageid;
	private Integer ibcfloorarea;
	private Integer ibcinfrastructureid;
	private Integer ibcnumberfloors;
	private Integer ibcnumfloors;
	private Integer ibcsharewithid;
	/**
	 * Stored as a byte; nothing in this class restricts it to particular values, so callers decide
	 * which values count as inactive.
	 */
	private byte inactive;
	private String legacyid;
	private Integer linkleadtime;
	private Integer linkleadunit;
	private int modifierid;
	private String name;
	private int nbatid;
	private Integer nbatversion;
	private String neos;
	private Integer newlink;
	private Calendar orderdate;
	private String parcelId;
	private Integer postcode;
	private int programid;
	private Integer projectid;
	private String projectno;
	private String propertyName;
	private Integer rentalcost;
	private int requiredapprovalid;
	private Integer siteownerid;
	private Integer sitetypeid;
	private BigDecimal smr3Gvalue;
	private BigDecimal structheight;
	private int structureid;
	private Integer suburbid;
	private int targetbscid;
	private Integer targetdateprofileid;
	private int telstraowned;
	private String track3Gsiteno;
	private BigDecimal txactualcost;
	private int txstatus;
	private Integer wipcommentid;
	private int threegfieldopsid;

	

	/**
	 * The column name starts with a digit, which a Java identifier cannot do, so the property is
	 * spelled out in words and this explicit column name carries the mapping.
	 */
	@Column(name = "3gfieldopsid")
	public int getThreegfieldopsid() {
		return threegfieldopsid;
	}

	/**
	 * Setters are called by the persistence provider whenever a row is loaded, so any side effect
	 * added here would run on every fetch as well as on user edits.
	 */
	public void setThreegfieldopsid(int threegfieldopsid) {
		this.threegfieldopsid = threegfieldopsid;
	}

	@Column(name = "address")
	public String getAddress() {

		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	@Column(name = "alrd")
	public String getAlrd() {
		return alrd;

	}

	public void setAlrd(String alrd) {
		this.alrd = alrd;
	}

	/**
	 * BigDecimal keeps the exact decimal value from the column and avoids the binary rounding a
	 * double would bring, so 0.1 stays exactly 0.1.
	 */
	@Column(name = "approvedrental")
	public BigDecimal getApprovedrental() {
		return approvedrental;
	}

	public void setApprovedrental(BigDecimal approvedrental) {
		this.approvedrental = approvedrental;
	}

	@Column(name = "areatypeid")
	public int getAreatypeid() {
		return areatypeid;
	}

	public void setAreatypeid(int areatypeid) {
		this.areatypeid = areatypeid;
	}

	@Column(name = "carriers")
	public int getCarriers() {
		return carriers;
	}

	public void setCarriers(int carriers) {
		this.carriers = carriers;
	}

	@Column(name = "cems")
	public int getCems() {
		return cems;
	}

	public void setCems(int cems) {
		this.cems = cems;
	}

	@Column(name = "council")
	public String getCouncil() {
		return council;
	}

	public void setCouncil(String council) {
		this.council = council;
	}

	@Column(name = "creatorid")
	public int getCreatorid() {
		return creatorid;
	}

	public void setCreatorid(int creatorid) {
		this.creatorid = creatorid;
	}

	@Column(name = "description")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "destownid")
	public int getDestownid() {
		return destownid;
	}

	public void setDestownid(int destownid) {
		this.destownid = destownid;
	}

	@Column(name = "enclosureid")
	public int getEnclosureid() {
		return enclosureid;
	}

	public void setEnclosureid(int enclosureid) {
		this.enclosureid = enclosureid;
	}

	@Column(name = "greenfield")
	public Integer getGreenfield() {
		return greenfield;
	}

	public void setGreenfield(Integer greenfield) {
		this.greenfield = greenfield;
	}

	@Column(name = "ibccategoryid")
	public Integer getIbccategoryid() {
		return ibccategoryid;
	}

	public void setIbccategoryid(Integer ibccategoryid) {
		this.ibccategoryid = ibccategoryid;
	}

	@Column(name = "ibccoverageid")
	public Integer getIbccoverageid() {
		return ibccoverageid;
	}

	public void setIbccoverageid(Integer ibccoverageid) {
		this.ibccoverageid = ibccoverageid;
	}

	@Column(name = "ibcfloorarea")
	public Integer getIbcfloorarea() {
		return ibcfloorarea;
	}

	public void setIbcfloorarea(Integer ibcfloorarea) {
		this.ibcfloorarea = ibcfloorarea;
	}

	@Column(name = "ibcinfrastructureid")
	public Integer getIbcinfrastructureid() {
		return ibcinfrastructureid;
	}

	public void setIbcinfrastructureid(Integer ibcinfrastructureid) {
		this.ibcinfrastructureid = ibcinfrastructureid;
	}

	@Column(name = "ibcnumberfloors")
	public Integer getIbcnumberfloors() {
		return ibcnumberfloors;
	}

	public void setIbcnumberfloors(Integer ibcnumberfloors) {
		this.ibcnumberfloors = ibcnumberfloors;
	}

	@Column(name = "ibcnumfloors")
	public Integer getIbcnumfloors() {
		return ibcnumfloors;
	}

	public void setIbcnumfloors(Integer ibcnumfloors) {
		this.ibcnumfloors = ibcnumfloors;
	}

	@Column(name = "ibcsharewithid")
	public Integer getIbcsharewithid() {
		return ibcsharewithid;
	}

	public void setIbcsharewithid(Integer ibcsharewithid) {
		this.ibcsharewithid = ibcsharewithid;
	}

	/**
	 * Primitive return type, so every row this entity loads needs a non-null value in this column.
	 */
	@Column(name = "inactive")
	public byte getInactive() {
		return inactive;
	}

	public void setInactive(byte inactive) {
		this.inactive = inactive;
	}

	@Column(name = "legacyid")
	public String getLegacyid() {
		return legacyid;
	}

	public void setLegacyid(String legacyid) {
		this.legacyid = legacyid;
	}

	@Column(name = "linkleadtime")
	public Integer getLinkleadtime() {
		return linkleadtime;
	}

	public void setLinkleadtime(Integer linkleadtime) {
		this.linkleadtime = linkleadtime;
	}

	@Column(name = "linkleadunit")
	public Integer getLinkleadunit() {
		return linkleadunit;
	}

	public void setLinkleadunit(Integer linkleadunit) {
		this.linkleadunit = linkleadunit;
	}

	@Column(name = "modifierid")
	public int getModifierid() {
		return modifierid;
	}

	public void setModifierid(int modifierid) {
		this.modifierid = modifierid;
	}

	@Column(name = "name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The column name is mixed case while the property is all lower case; renaming the getter
	 * changes the property name used in queries, but this string must keep matching the column.
	 */
	@Column(name = "NBATid")
	public int getNbatid() {
		return nbatid;
	}

	public void setNbatid(int nbatid) {
		this.nbatid = nbatid;
	}

	@Column(name = "NBATversion")
	public Integer getNbatversion() {
		return nbatversion;
	}

	public void setNbatversion(Integer nbatversion) {
		this.nbatversion = nbatversion;
	}

	@Column(name = "neos")
	public String getNeos() {
		return neos;
	}

	public void setNeos(String neos) {
		this.neos = neos;
	}

	@Column(name = "newlink")
	public Integer getNewlink() {
		return newlink;
	}

	public void setNewlink(Integer newlink) {
		this.newlink = newlink;
	}

	/**
	 * The column uses an underscore while the Java property is camel case; default naming would
	 * look for a column called parcelId, so the explicit name is required.
	 */
	@Column(name = "parcel_id")
	public String getParcelId() {
		return parcelId;
	}

	public void setParcelId(String parcelId) {
		this.parcelId = parcelId;
	}

	@Column(name = "postcode")
	public Integer getPostcode() {
		return postcode;
	}

	public void setPostcode(Integer postcode) {
		this.postcode = postcode;
	}

	@Column(name = "programid")
	public int getProgramid() {
		return programid;
	}

	public void setProgramid(int programid) {
		this.programid = programid;
	}

	@Id
	@Column(name = "projectid")
	public Integer getProjectid() {
		return projectid;
	}

	public void setProjectid(Integer projectid) {
		this.projectid = projectid;
	}

	@Column(name = "projectno")
	public String getProjectno() {
		return projectno;
	}

	public void setProjectno(String projectno) {
		this.projectno = projectno;
	}

	/**
	 * Same underscore to camel case mapping as parcel_id, so the explicit column name must stay.
	 */
	@Column(name = "property_name")
	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	/**
	 * Unlike approvedrental this is an Integer, so it holds whole values only; any fraction must
	 * be dropped or rounded by the caller before it is set.
	 */
	@Column(name = "rentalcost")
	public Integer getRentalcost() {
		return rentalcost;
	}

	public void setRentalcost(Integer rentalcost) {
		this.rentalcost = rentalcost;
	}

	@Column(name = "requiredapprovalid")
	public int getRequiredapprovalid() {
		return requiredapprovalid;
	}

	public void setRequiredapprovalid(int requiredapprovalid) {
		this.requiredapprovalid = requiredapprovalid;
	}

	@Column(name = "siteownerid")
	public Integer getSiteownerid() {
		return siteownerid;
	}

	public void setSiteownerid(Integer siteownerid) {
		this.siteownerid = siteownerid;
	}

	@Column(name = "sitetypeid")
	public Integer getSitetypeid() {
		return sitetypeid;
	}

	public void setSitetypeid(Integer sitetypeid) {
		this.sitetypeid = sitetypeid;
	}

	@Column(name = "smr3Gvalue")
	public BigDecimal getSmr3Gvalue() {
		return smr3Gvalue;
	}

	public void setSmr3Gvalue(BigDecimal smr3Gvalue) {
		this.smr3Gvalue = smr3Gvalue;
	}

	/**
	 * Kept as BigDecimal so heights with a fractional part, such as 12.5, are stored exactly.
	 */
	@Column(name = "structheight")
	public BigDecimal getStructheight() {
		return structheight;
	}

	public void setStructheight(BigDecimal structheight) {
		this.structheight = structheight;
	}

	@Column(name = "structureid")
	public int getStructureid() {
		return structureid;
	}

	public void setStructureid(int structureid) {
		this.structureid = structureid;
	}

	@Column(name = "suburbid")
	public Integer getSuburbid() {
		return suburbid;
	}

	public void setSuburbid(Integer suburbid) {
		this.suburbid = suburbid;
	}

	@Column(name = "targetbscid")
	public int getTargetbscid() {
		return targetbscid;
	}

	public void setTargetbscid(int targetbscid) {
		this.targetbscid = targetbscid;
	}

	@Column(name = "targetdateprofileid")
	public Integer getTargetdateprofileid() {
		return targetdateprofileid;
	}

	public void setTargetdateprofileid(Integer targetdateprofileid) {
		this.targetdateprofileid = targetdateprofileid;
	}

	@Column(name = "telstraowned")
	public int getTelstraowned() {
		return telstraowned;
	}

	public void setTelstraowned(int telstraowned) {
		this.telstraowned = telstraowned;
	}

	@Column(name = "track3Gsiteno")
	public String getTrack3Gsiteno() {
		return track3Gsiteno;
	}

	public void setTrack3Gsiteno(String track3Gsiteno) {
		this.track3Gsiteno = track3Gsiteno;
	}

	@Column(name = "txactualcost")
	public BigDecimal getTxactualcost() {
		return txactualcost;
	}

	public void setTxactualcost(BigDecimal txactualcost) {
		this.txactualcost = txactualcost;
	}

	@Column(name = "txstatus")
	public int getTxstatus() {
		return txstatus;
	}

	public void setTxstatus(int txstatus) {
		this.txstatus = txstatus;
	}

	/**
	 * The column has an upper-case prefix; the explicit name keeps the lower-case property bound
	 * to it.
	 */
	@Column(name = "WIPcommentid")
	public Integer getWipcommentid() {
		return wipcommentid;
	}

	public void setWipcommentid(Integer wipcommentid) {
		this.wipcommentid = wipcommentid;
	}

}
