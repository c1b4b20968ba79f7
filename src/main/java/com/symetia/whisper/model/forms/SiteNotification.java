/*
 * Maps one kind of form to table site_notification, recording on top of the inherited Form a
 * site's construction, access, keys, alarm, ground, power supply, build and warranty dates, and
 * property-owner contacts. Scalar values are plain fields whose mapping (column names, lengths and
 * temporal types) sits on the getters, with @Length(max) limits mirroring the column lengths.
 * Three child lists of air conditioners, fire equipment and electrical equipment are cascaded
 * one-to-many collections owned by each child's siteNotification property. Four parts (control
 * unit, ventilation, AC and DC supply fans) are embedded into the same row. Equality and hashing
 * depend only on the inherited id.
 */
package com.symetia.whisper.model.forms;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.Cascade;
import org.hibernate.validator.Length;

@Entity
@Table(name="site_notification")
public class SiteNotification extends Form{

	private static final long serialVersionUID = -5013655301604639715L;
	
	/**
	 * Fields carry no annotations of their own; each mapped property here is configured on its
	 * getter, so mapping changes belong there.
	 */
	private String constructionType;

	private String siteDesignation;
	private String siteDesignationOther;

	private String siteSetupArrangement;
	
	private String accessRoad;
	private String vehicleRequired;
	private String accessRoadCondition;
	/**
	 * A Long wrapper, so an unknown road length stays null; it maps to a nullable column with no
	 * length cap.
	 */
	private Long lengthOfAccessRd;

	private String physicalAccessRequirements;
	
	/**
	 * Primitive flags such as eacs read false until set, unlike the String and Date properties,
	 * which start as null.
	 */
	private boolean eacs;
	
	private String keyNoAccessGateSystem;
	private String keyNoAccessGateLevel;
	private String keyNoDoorSystem;
	private String keyNoDoorLevel;
	
	private String alarm;

	private String groundType;
	private boolean groundMaintReq;
	
	private String presentation;
	private boolean fireBreakReq;
	
	private String powerCompany;
	private String meterBoxNumber;
	private String meterBoxLocation;
	private boolean accessAvailAtPowerComp;
	
	private String supplyArrangement;
	private String serviceFuseRating;
	
	private boolean mobileEppConnection;
	private String connectionType;

	/**
	 * Both dates map with TemporalType.TIMESTAMP, so the stored value keeps the time of day as
	 * well as the date.
	 */
	private Date siteBuildDate;
	private String builder;
	private Date outOfWarrantyDate;
	
	private String propertyOwnerManager;
	private String propertyOwnerPhone;
	private String propertyOwnerEmail;
	
	private String specialAccessRequirements;

	/**
	 * Child collections start as empty ArrayLists, so a new notification can have children added
	 * with no null check. Each child must also point back through its own siteNotification
	 * property, because that side owns the link.
	 */
	private List<AirConditioner> airConditioners = new ArrayList<>();
	private List<FireEquipment> fireEquipment = new ArrayList<>();
	private List<ElectricalEquipment> electricalEquipment = new ArrayList<>();

	/**
	 * Embedded parts are created with the instance, so their getters return an object on a new
	 * notification. After a load, Hibernate leaves an embedded part null when all of its columns
	 * are null.
	 */
	private ControlUnit controlUnit = new ControlUnit();
	private Ventilation ventilation = new Ventilation();
	private ACSupplyFan acSupplyFan = new ACSupplyFan();
	private DCSupplyFan dcSupplyFan = new DCSupplyFan();

	//	Getters & Setters:

	@Column(name = "construction_type", nullable = true, length = 120)
	@Length(max = 120)
	public String getConstructionType() {
		// The column holds 120 characters and the validator's @Length(max = 120) flags a longer
		// value against the same limit. Most text properties below repeat this pair.
		return constructionType;
	}

	public void setConstructionType(String constructionType) {
		this.constructionType = constructionType;
	}

	@Column(name = "site_designation", nullable = true, length = 120)
	@Length(max = 120)
	public String getSiteDesignation() {
		return siteDesignation;
	}

	public void setSiteDesignation(String siteDesignation) {
		this.siteDesignation = siteDesignation;
	}

	@Column(name = "site_designation_other", nullable = true, length = 120)
	@Length(max = 120)
	public String getSiteDesignationOther() {
		return siteDesignationOther;
	}

	public void setSiteDesignationOther(String siteDesignationOther) {
		this.siteDesignationOther = siteDesignationOther;
	}

	@Column(name = "site_setup_arrangement", nullable = true, length = 120)
	@Length(max = 120)
	public String getSiteSetupArrangement(){
		return siteSetupArrangement;
	}

	public void setSiteSetupArrangement(String siteSetupArrangement){
		this.siteSetupArrangement = siteSetupArrangement;
	}

	@Column(name = "access_road", nullable = true, length = 120)
	@Length(max = 120)
	public String getAccessRoad() {
		return accessRoad;
	}

	public void setAccessRoad(String accessRoad) {
		this.accessRoad = accessRoad;
	}

	@Column(name = "vehicle_required", nullable = true, length = 120)
	@Length(max = 120)
	public String getVehicleRequired() {
		return vehicleRequired;
	}

	public void setVehicleRequired(String vehicleRequired) {
		this.vehicleRequired = vehicleRequired;
	}

	@Column(name = "access_road_conditions", nullable = true, length = 120)
	@Length(max = 120)
	public String getAccessRoadCondition() {
		// The property is accessRoadCondition but the column is access_road_conditions, plural;
		// queries against the table must use the column's spelling.
		return accessRoadCondition;
	}

	public void setAccessRoadCondition(String accessRoadCondition) {
		this.accessRoadCondition = accessRoadCondition;
	}

	@Column(name = "length_of_access_road", nullable = true)
	public Long getLengthOfAccessRd(){
		// The column spells out length_of_access_road while the property name is abbreviated.
		return lengthOfAccessRd;
	}

	public void setLengthOfAccessRd(Long lengthOfAccessRd){
		this.lengthOfAccessRd = lengthOfAccessRd;
	}

	@Column(name = "physical_access_req", nullable = true, length = 256)
	@Length(max = 256)
	public String getPhysicalAccessRequirements() {
		// The one text property with a 256-character limit instead of 120, set in both the column
		// and the validator.
		return physicalAccessRequirements;
	}

	public void setPhysicalAccessRequirements(String physicalAccessRequirements) {
		this.physicalAccessRequirements = physicalAccessRequirements;
	}

	@Column(name = "eacs")
	public boolean isEacs() {
		// Boolean properties use the is- getter prefix under JavaBeans rules, and their column
		// names are given explicitly.
		return eacs;
	}

	public void setEacs(boolean eacs) {
		this.eacs = eacs;
	}

	@Column(name = "key_no_access_gate_system", nullable = true, length = 120)
	@Length(max = 120)
	public String getKeyNoAccessGateSystem() {
		return keyNoAccessGateSystem;
	}

	public void setKeyNoAccessGateSystem(String keyNoAccessGateSystem) {
		this.keyNoAccessGateSystem = keyNoAccessGateSystem;
	}

	@Column(name = "key_no_access_gate_level", nullable = true, length = 120)
	@Length(max = 120)
	public String getKeyNoAccessGateLevel() {
		return keyNoAccessGateLevel;
	}

	public void setKeyNoAccessGateLevel(String keyNoAccessGateLevel) {
		this.keyNoAccessGateLevel = keyNoAccessGateLevel;
	}

	@Column(name = "key_no_door_system", nullable = true, length = 120)
	@Length(max = 120)
	public String getKeyNoDoorSystem() {
		return keyNoDoorSystem;
	}

	public void setKeyNoDoorSystem(String keyNoDoorSystem) {
		this.keyNoDoorSystem = keyNoDoorSystem;
	}

	@Column(name = "key_no_door_level", nullable = true, length = 120)
	@Length(max = 120)
	public String getKeyNoDoorLevel() {
		return keyNoDoorLevel;
	}

	public void setKeyNoDoorLevel(String keyNoDoorLevel) {
		this.keyNoDoorLevel = keyNoDoorLevel;
	}

	@Column(name = "alarm", nullable = true, length = 120)
	@Length(max = 120)
	public String getAlarm() {
		return alarm;
	}

	public void setAlarm(String alarm) {
		this.alarm = alarm;
	}

	@Column(name = "ground_type", length = 120)
	@Length(max = 120)
	public String getGroundType(){
		// From ground_type on, several @Column lines omit nullable = true; that is already the
		// @Column default, so these columns allow null just as the ones above do.
		return groundType;
	}

	public void setGroundType(String groundType){
		this.groundType = groundType;
	}

	@Column(name = "ground_maint_req")
	public boolean isGroundMaintReq(){
		return groundMaintReq;
	}

	public void setGroundMaintReq(boolean groundMaintReq){
		this.groundMaintReq = groundMaintReq;
	}

	@Column(name = "presentation", length = 120)
	@Length(max = 120)
	public String getPresentation(){
		return presentation;
	}

	public void setPresentation(String presentation){
		this.presentation = presentation;
	}

	@Column(name = "fire_break_req")
	public boolean isFireBreakReq() {
		return fireBreakReq;
	}

	public void setFireBreakReq(boolean fireBreakReq) {
		this.fireBreakReq = fireBreakReq;
	}

	@Column(name = "power_company", length = 120)
	@Length(max = 120)
	public String getPowerCompany(){
		return powerCompany;
	}

	public void setPowerCompany(String powerCompany){
		this.powerCompany = powerCompany;
	}

	@Column(name = "meter_box_number", length = 120)
	@Length(max = 120)
	public String getMeterBoxNumber() {
		return meterBoxNumber;
	}

	public void setMeterBoxNumber(String meterBoxNumber){
		this.meterBoxNumber = meterBoxNumber;
	}

	@Column(name="meter_box_location", length = 120)
	@Length(max = 120)
	public String getMeterBoxLocation(){
		return meterBoxLocation;
	}

	public void setMeterBoxLocation(String meterBoxLocation){
		this.meterBoxLocation = meterBoxLocation;
	}

	@Column(name = "access_avail_at_power_comp")
	public boolean isAccessAvailAtPowerComp() {
		return accessAvailAtPowerComp;
	}

	public void setAccessAvailAtPowerComp(boolean accessAvailAtPowerComp) {
		this.accessAvailAtPowerComp = accessAvailAtPowerComp;
	}

	@Column(name = "supply_arrangement", length = 120)
	@Length(max = 120)
	public String getSupplyArrangement(){
		return supplyArrangement;
	}

	public void setSupplyArrangement(String supplyArrangement){
		this.supplyArrangement = supplyArrangement;
	}

	@Column(name = "service_fuse_rating", length = 120)
	@Length(max = 120)
	public String getServiceFuseRating(){
		return serviceFuseRating;
	}

	public void setServiceFuseRating(String serviceFuseRating){
		this.serviceFuseRating = serviceFuseRating;
	}

	@Column(name = "mobile_epp_connection")
	public boolean isMobileEppConnection() {
		return mobileEppConnection;
	}

	public void setMobileEppConnection(boolean mobileEppConnection) {
		this.mobileEppConnection = mobileEppConnection;
	}

	@Column(name = "connection_type", length = 120)
	@Length(max = 120)
	public String getConnectionType(){
		return connectionType;
	}

	public void setConnectionType(String connectionType){
		this.connectionType = connectionType;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "site_build_date", nullable = true)
	public Date getSiteBuildDate() {
		return siteBuildDate;
	}

	public void setSiteBuildDate(Date siteBuildDate) {
		this.siteBuildDate = siteBuildDate;
	}

	@Column(name = "builder", nullable = true, length = 120)
	@Length(max = 120)
	public String getBuilder() {
		return builder;
	}

	public void setBuilder(String builder) {
		this.builder = builder;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "out_of_warranty_date", nullable = true)
	public Date getOutOfWarrantyDate() {
		return outOfWarrantyDate;
	}

	public void setOutOfWarrantyDate(Date outOfWarrantyDate) {
		this.outOfWarrantyDate = outOfWarrantyDate;
	}

	@Column(name = "property_owner_manager", nullable = true, length = 120)
	@Length(max = 120)
	public String getPropertyOwnerManager() {
		return propertyOwnerManager;
	}

	public void setPropertyOwnerManager(String propertyOwnerManager) {
		this.propertyOwnerManager = propertyOwnerManager;
	}

	@Column(name = "property_owner_phone", nullable = true, length = 120)
	@Length(max = 120)
	public String getPropertyOwnerPhone() {
		return propertyOwnerPhone;
	}

	public void setPropertyOwnerPhone(String propertyOwnerPhone) {
		this.propertyOwnerPhone = propertyOwnerPhone;
	}

	@Column(name = "property_owner_email", nullable = true, length = 120)
	@Length(max = 120)
	public String getPropertyOwnerEmail() {
		return propertyOwnerEmail;
	}

	public void setPropertyOwnerEmail(String propertyOwnerEmail) {
		this.propertyOwnerEmail = propertyOwnerEmail;
	}

	@Column(name = "special_access_req", nullable = true, length = 120)
	@Length(max = 120)
	public String getSpecialAccessRequirements() {
		return specialAccessRequirements;
	}

	public void setSpecialAccessRequirements(String specialAccessRequirements) {
		this.specialAccessRequirements = specialAccessRequirements;
	}

	@OneToMany(mappedBy = "siteNotification", fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@Cascade(org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
	public List<AirConditioner> getAirConditioners(){
		// mappedBy names the siteNotification property on AirConditioner as the owner of the
		// foreign key, so adding to this list alone does not record the link. Cascade ALL carries
		// persist, merge and remove to the children, and DELETE_ORPHAN deletes a child removed
		// from the list. LAZY loads the list only on first access, inside an open session.
		return airConditioners;
	}

	public void setAirConditioners(List<AirConditioner> airConditioners){
		// Hibernate tracks the collection instance it loaded for orphan removal. Replacing it with
		// a new list on a managed entity can make the flush fail, so clearing and refilling the
		// returned list keeps that tracking intact.
		this.airConditioners = airConditioners;
	}

	@OneToMany(mappedBy = "siteNotification", fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@Cascade(org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
	public List<FireEquipment> getFireEquipment(){
		// Same mapping as the air-conditioner list: owned by the child's siteNotification
		// property, fully cascaded, orphans deleted and loaded lazily.
		return fireEquipment;
	}

	public void setFireEquipment(List<FireEquipment> fireEquipment){
		this.fireEquipment = fireEquipment;
	}

	@OneToMany(mappedBy = "siteNotification", fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@Cascade(org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
	public List<ElectricalEquipment> getElectricalEquipment(){
		// Mapped like the other two child lists, so the same rule applies: set each child's own
		// siteNotification reference when adding it.
		return electricalEquipment;
	}

	public void setElectricalEquipment(List<ElectricalEquipment> electricalEquipment){
		this.electricalEquipment = electricalEquipment;
	}

	@Embedded
	public ControlUnit getControlUnit(){
		// @Embedded stores ControlUnit's mapped properties as columns of site_notification itself,
		// not in a table of their own.
		return controlUnit;
	}

	public void setControlUnit(ControlUnit controlUnit){
		// Passing null here makes Hibernate write null into every column of the embedded part.
		this.controlUnit = controlUnit;
	}

	@Embedded
	public Ventilation getVentilation() {
		// Ventilation and the two supply-fan parts below are embedded into the same row in the
		// same way as controlUnit.
		return ventilation;
	}

	public void setVentilation(Ventilation ventilation) {
		this.ventilation = ventilation;
	}

	@Embedded
	public ACSupplyFan getAcSupplyFan() {
		return acSupplyFan;
	}

	public void setAcSupplyFan(ACSupplyFan acSupplyFan) {
		this.acSupplyFan = acSupplyFan;
	}

	@Embedded
	public DCSupplyFan getDcSupplyFan() {
		return dcSupplyFan;
	}

	public void setDcSupplyFan(DCSupplyFan dcSupplyFan) {
		this.dcSupplyFan = dcSupplyFan;
	}

	@Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash depends on the id alone: a missing id gives 31 * 1 + 0 = 31, and an id whose
        // hashCode is 7 gives 38.
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The exact class must match, so an instance of a subclass never equals a
        // SiteNotification.
        if (getClass() != obj.getClass())
            return false;
        SiteNotification other = (SiteNotification) obj;
        // Two notifications that both lack an id compare equal, in line with both hashing to 31.
        if (getId() == null) {
            if (other.getId() != null)
                return false;
        } else if (!getId().equals(other.getId()))
            return false;
        return true;
    }

	@Override
	@Transient
	public String getName() {
		// A fixed label, kept out of the mapping by @Transient.
		return "siteNotification";
	}
}
