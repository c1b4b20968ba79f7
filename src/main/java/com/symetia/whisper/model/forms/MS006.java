/*
 * Stores one completed MS006 checklist as a row of table ms006, alongside whatever the Form
 * superclass maps. Each answer lives in a private field behind a getter and setter pair, and the
 * mapping and validation annotations sit on the getters rather than on the fields. Yes/no checks
 * are primitive booleans, usually paired with an optional comment of up to 120 characters. Choice
 * answers are Descision values stored by name, and equipment choices point at shared Equipment
 * rows. Call test results sit in a child TestResult collection that is saved and removed together
 * with the form.
 */
package com.symetia.whisper.model.forms;

import com.symetia.whisper.model.Equipment;
import com.symetia.whisper.model.helper.Descision;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.Cascade;
import org.hibernate.validator.Length;
import org.hibernate.validator.NotNull;

/**
 * Model for MS006
 * 
 */
@Entity
@Table(name = "ms006")
public class MS006 extends Form implements Serializable
{
	/**
	 * Fixed stream version id. Changing it makes instances serialized under the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 6056313522035533432L;

	// General
	private ScopeOfWork scopeOfWork;
	/**
	 * A primitive boolean cannot be null, so an unanswered check reads as false. The same holds
	 * for every boolean on this form.
	 */
	private boolean greenfieldSite;
	private String bscRncLrd;
	private String smrInstallationContractorCompany;
	private String smrInstallersName;
	/**
	 * Phone numbers are held as text, so spaces, a leading zero or a plus sign are kept as typed.
	 */
	private String smrInstallerPhoneNumber;
	private String intInstallationContractorCompany;
	private String intInstallersName;
	private String intInstallerPhoneNumber;

	// General Pre-Integration
	private Descision symetiaApprovedEquipment;
	/**
	 * This is one of four Equipment references, together with the next two fields and
	 * baseStationEquipment. Each is a many-to-one join, so many forms may point at the same
	 * Equipment row. No cascade is declared, so the Equipment must already be persistent before a
	 * form referencing it is flushed.
	 */
	private Equipment wcdmaNodeBEquipment;
	private Equipment gsmBtsEquipment;
	private Equipment activeRepeaterEquipment;
	/**
	 * The three remarks strings here are optional free text. Their getters limit them to 120
	 * characters.
	 */
	private String updatedRodsSiteAccessRemarks;
	private String siteKeysHandedOverRemarks;
	private String siteAccessProcedure;
	/**
	 * The accessor pair keeps this exact spelling. Renaming the field means renaming both
	 * accessors and every bean-property reference to them.
	 */
	private Descision safetyInductionReqired;

	// General Integration
	private boolean pcbvrProducedAndUpdated;
	/**
	 * Each check in this group is paired with a comment string, but nothing links the two. Setting
	 * or clearing the boolean leaves its comment untouched, and a comment is never required.
	 */
	private String pcbvrProducedComment;
	private boolean smrSiteCleaned;
	private String smrSiteCleanedComment;
	private boolean keyedToLocalArea;
	private String keyedToLocalAreaComment;
	private boolean silcarAdvisedOfSiteDetails;
	private String silcarAdvisedComment;
	/**
	 * These three answers are stored as enum constant names, not ordinals.
	 */
	private Descision physicallyConfiguredAsPerFrdb;
	private Descision antennaTiltAsPerFrdb;
	private Descision callTestingAsPerMs006;
	private boolean acmaRegoLabelAttached;
	private String acmaRegoLabelComment;
	private boolean integratorSiteCleaned;
	/**
	 * The getter maps this field to the shortened column integrator_site_cleaned_comm, so
	 * hand-written SQL must use that name.
	 */
	private String integrationSiteCleanedComment;
	private boolean externalAlarmsTested;
	private String externalAlarmsTestedComment;
	private boolean allAlarmsCleared;
	private String allAlarmsClearedComment;

	// Sectorisation
	private Descision wcdmaPcBoardModule;
	/**
	 * The sectorisation flags and comments follow the same boolean-plus-comment pattern as the
	 * integration group. They live in columns prefixed sect_.
	 */
	private boolean sectorisationAdditionalCabinet;
	/**
	 * This is free text up to 120 characters, not a list of allowed values.
	 */
	private String sectorisationTechnology;
	private boolean sectorisationPcbvrUpdated;
	private String sectorisationPcbvrUpdatedComment;
	private boolean sectorisationAlarmsCleared;
	private String sectorisationAlarmsClearedComment;
	private boolean sectorisationSiteCleaned;
	private String sectorisationSiteCleanedComment;

	// Expansion
	private Descision wcdmaPcBoardModuleExpansion;
	/**
	 * Expansion columns use the exp_ prefix. Only expansionType keeps the full word.
	 */
	private boolean expansionAdditionalCabinet;
	private String expansionType;
	private boolean expansionAlarmsCleared;
	private String expansionAlarmsClearedComment;
	private boolean expansionSiteCleaned;
	private String expansionSiteCleanedComment;

	/**
	 * This reference sits outside the named groups and maps to join column base_station_equipment.
	 * A null value means no equipment was chosen.
	 */
	private Equipment baseStationEquipment;

	/**
	 * Held as a number rather than text. Separators and any leading zero typed into a mobile
	 * number are therefore not part of the stored value, unlike the installer phone strings.
	 */
	private Long testMobileNo;
	/**
	 * Mapped as a TIMESTAMP, so both the date and the time of the test survive a round trip.
	 */
	private Date testDate;
	/**
	 * The three technology flags are independent, and any combination may be true at once. Nothing
	 * in this class ties them to the sector values that follow.
	 */
	private boolean wcdma850Technology;
	private boolean wcdma2100Technology;
	private boolean gsmTechnology;
	/**
	 * Integer wrappers rather than int, so a sector with no value stays null and is stored as NULL
	 * instead of 0. Omni and sectors one to six give seven separate columns.
	 */
	private Integer pscBcchSectorOmni;
	private Integer pscBcchSectorOne;
	private Integer pscBcchSectorTwo;
	private Integer pscBcchSectorThree;
	private Integer pscBcchSectorFour;
	private Integer pscBcchSectorFive;
	private Integer pscBcchSectorSix;
	private String pscBcchComment;

	/**
	 * The TestResult side owns this relation. Only TestResult.ms006 decides which form a result
	 * belongs to in the database.
	 */
	private List<TestResult> testResults;

	/**
	 * JPA needs this no-argument constructor to build instances on load. Creating the list here
	 * lets a new form take results through getTestResults().add without a null check.
	 */
	public MS006()
	{
		testResults = new ArrayList<>();
	}

	@ManyToOne
	public ScopeOfWork getScopeOfWork()
	{
		return this.scopeOfWork;
	}

	public void setScopeOfWork(ScopeOfWork scopeOfWork)
	{
		this.scopeOfWork = scopeOfWork;
	}

	/**
	 * The column is named but no nullability is set. The Java value is always true or false.
	 */
	@Column(name = "greenfield_site")
	public boolean isGreenfieldSite()
	{
		return this.greenfieldSite;
	}

	public void setGreenfieldSite(boolean greenfieldSite)
	{
		this.greenfieldSite = greenfieldSite;
	}

	@Column(name = "bsc_rnc_lrd", nullable = true, length = 120)
	@NotNull
	@Length(max = 120)
	public String getBscRncLrd()
	{
		return this.bscRncLrd;
	}

	public void setBscRncLrd(String bscRncLrd)
	{
		this.bscRncLrd = bscRncLrd;
	}

	/**
	 * Same null and length rule as getBscRncLrd. The column name smr_install_contractor_company is
	 * shorter than the property name.
	 */
	@Column(name = "smr_install_contractor_company", nullable = true, length = 120)
	@NotNull
	@Length(max = 120)
	public String getSmrInstallationContractorCompany()
	{
		return this.smrInstallationContractorCompany;
	}

	public void setSmrInstallationContractorCompany(String smrInstallationContractorCompany)
	{
		this.smrInstallationContractorCompany = smrInstallationContractorCompany;
	}

	@Column(name = "smr_installers_name", nullable = true, length = 120)
	@NotNull
	@Length(max = 120)
	public String getSmrInstallersName()
	{
		return this.smrInstallersName;
	}

	public void setSmrInstallersName(String smrInstallersName)
	{
		this.smrInstallersName = smrInstallersName;
	}

	@Column(name = "smr_installers_phone_number", nullable = true, length = 120)
	@NotNull
	@Length(max = 120)
	public String getSmrInstallerPhoneNumber()
	{
		return this.smrInstallerPhoneNumber;
	}

	public void setSmrInstallerPhoneNumber(String smrInstallerPhoneNumber)
	{
		this.smrInstallerPhoneNumber = smrInstallerPhoneNumber;
	}

	@Column(name = "int_install_contractor_company", nullable = true, length = 120)
	@NotNull
	@Length(max = 120)
	public String getIntInstallationContractorCompany()
	{
		return this.intInstallationContractorCompany;
	}

	public void setIntInstallationContractorCompany(String intInstallationContractorCompany)
	{
		this.intInstallationContractorCompany = intInstallationContractorCompany;
	}

	@Column(name = "int_installers_name", nullable = true, length = 120)
	@NotNull
	@Length(max = 120)
	public String getIntInstallersName()
	{
		return this.intInstallersName;
	}

	public void setIntInstallersName(String intInstallersName)
	{
		this.intInstallersName = intInstallersName;
	}

	@Column(name = "int_installers_phone_number", nullable = true, length = 120)
	@NotNull
	@Length(max = 120)
	public String getIntInstallerPhoneNumber()
	{
		return this.intInstallerPhoneNumber;
	}

	public void setIntInstallerPhoneNumber(String intInstallerPhoneNumber)
	{
		this.intInstallerPhoneNumber = intInstallerPhoneNumber;
	}

	/**
	 * EnumType.STRING stores the constant's name, so reordering Descision constants is harmless.
	 * Renaming one, though, leaves existing rows holding a name the enum no longer has. Every
	 * constant name must fit in 30 characters.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "symetia_approved_equipment", nullable = true, length = 30)
	public Descision getSymetiaApprovedEquipment()
	{
		return this.symetiaApprovedEquipment;
	}

	public void setSymetiaApprovedEquipment(Descision symetiaApprovedEquipment)
	{
		this.symetiaApprovedEquipment = symetiaApprovedEquipment;
	}

	/**
	 * The join column is nullable, so a form may be saved with no WCDMA equipment selected.
	 */
	@ManyToOne
	@JoinColumn(name = "wcdma_node_b_equipment", nullable = true)
	public Equipment getWcdmaNodeBEquipment()
	{
		return this.wcdmaNodeBEquipment;
	}

	public void setWcdmaNodeBEquipment(Equipment wcdmaNodeBEquipment)
	{
		this.wcdmaNodeBEquipment = wcdmaNodeBEquipment;
	}

	@ManyToOne
	@JoinColumn(name = "gsm_bts_equipment", nullable = true)
	public Equipment getGsmBtsEquipment()
	{
		return this.gsmBtsEquipment;
	}

	public void setGsmBtsEquipment(Equipment gsmBtsEquipment)
	{
		this.gsmBtsEquipment = gsmBtsEquipment;
	}

	@ManyToOne
	@JoinColumn(name = "active_repeater_equipment", nullable = true)
	public Equipment getActiveRepeaterEquipment()
	{
		return this.activeRepeaterEquipment;
	}

	public void setActiveRepeaterEquipment(Equipment activeRepeaterEquipment)
	{
		this.activeRepeaterEquipment = activeRepeaterEquipment;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "physically_configured_frdb", nullable = true, length = 30)
	public Descision getPhysicallyConfiguredAsPerFrdb()
	{
		return this.physicallyConfiguredAsPerFrdb;
	}

	public void setPhysicallyConfiguredAsPerFrdb(Descision physicallyConfiguredAsPerFrdb)
	{
		this.physicallyConfiguredAsPerFrdb = physicallyConfiguredAsPerFrdb;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "antenna_tilt_frdb", nullable = true, length = 30)
	public Descision getAntennaTiltAsPerFrdb()
	{
		return this.antennaTiltAsPerFrdb;
	}

	public void setAntennaTiltAsPerFrdb(Descision antennaTiltAsPerFrdb)
	{
		this.antennaTiltAsPerFrdb = antennaTiltAsPerFrdb;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "call_testing_ms006", nullable = true, length = 30)
	public Descision getCallTestingAsPerMs006()
	{
		return this.callTestingAsPerMs006;
	}

	public void setCallTestingAsPerMs006(Descision callTestingAsPerMs006)
	{
		this.callTestingAsPerMs006 = callTestingAsPerMs006;
	}

	/**
	 * The _sect suffix keeps this column apart from the expansion answer, which maps to
	 * wcdma_pc_board_module_exp further down.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "wcdma_pc_board_module_sect", nullable = true, length = 30)
	public Descision getWcdmaPcBoardModule()
	{
		return this.wcdmaPcBoardModule;
	}

	public void setWcdmaPcBoardModule(Descision wcdmaPcBoardModule)
	{
		this.wcdmaPcBoardModule = wcdmaPcBoardModule;
	}

	@Column(name = "sect_additional_cabinet")
	public boolean isSectorisationAdditionalCabinet()
	{
		return this.sectorisationAdditionalCabinet;
	}

	public void setSectorisationAdditionalCabinet(boolean sectorisationAdditionalCabinet)
	{
		this.sectorisationAdditionalCabinet = sectorisationAdditionalCabinet;
	}

	@Column(name = "sect_technology", nullable = true, length = 120)
	@Length(max = 120)
	public String getSectorisationTechnology()
	{
		return this.sectorisationTechnology;
	}

	public void setSectorisationTechnology(String sectorisationTechnology)
	{
		this.sectorisationTechnology = sectorisationTechnology;
	}

	@Column(name = "sect_pcbvr_updated")
	public boolean isSectorisationPcbvrUpdated()
	{
		return this.sectorisationPcbvrUpdated;
	}

	public void setSectorisationPcbvrUpdated(boolean sectorisationPcbvrUpdated)
	{
		this.sectorisationPcbvrUpdated = sectorisationPcbvrUpdated;
	}

	@Column(name = "sect_pcbvr_updated_comment", nullable = true, length = 120)
	@Length(max = 120)
	public String getSectorisationPcbvrUpdatedComment()
	{
		return this.sectorisationPcbvrUpdatedComment;
	}

	public void setSectorisationPcbvrUpdatedComment(String sectorisationPcbvrUpdatedComment)
	{
		this.sectorisationPcbvrUpdatedComment = sectorisationPcbvrUpdatedComment;
	}

	@Column(name = "sect_alarms_cleared")
	public boolean isSectorisationAlarmsCleared()
	{
		return this.sectorisationAlarmsCleared;
	}

	public void setSectorisationAlarmsCleared(boolean sectorisationAlarmsCleared)
	{
		this.sectorisationAlarmsCleared = sectorisationAlarmsCleared;
	}

	@Column(name = "sect_alarms_cleared_comment", nullable = true, length = 120)
	@Length(max = 120)
	public String getSectorisationAlarmsClearedComment()
	{
		return this.sectorisationAlarmsClearedComment;
	}

	public void setSectorisationAlarmsClearedComment(String sectorisationAlarmsClearedComment)
	{
		this.sectorisationAlarmsClearedComment = sectorisationAlarmsClearedComment;
	}

	@Column(name = "sect_site_cleaned")
	public boolean isSectorisationSiteCleaned()
	{
		return this.sectorisationSiteCleaned;
	}

	public void setSectorisationSiteCleaned(boolean sectorisationSiteCleaned)
	{
		this.sectorisationSiteCleaned = sectorisationSiteCleaned;
	}

	@Column(name = "sect_site_cleaned_comment", nullable = true, length = 120)
	@Length(max = 120)
	public String getSectorisationSiteCleanedComment()
	{
		return this.sectorisationSiteCleanedComment;
	}

	public void setSectorisationSiteCleanedComment(String sectorisationSiteCleanedComment)
	{
		this.sectorisationSiteCleanedComment = sectorisationSiteCleanedComment;
	}

	/**
	 * Stored by enum name in its own 30-character column, independent of the sectorisation answer.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "wcdma_pc_board_module_exp", nullable = true, length = 30)
	public Descision getWcdmaPcBoardModuleExpansion()
	{
		return this.wcdmaPcBoardModuleExpansion;
	}

	public void setWcdmaPcBoardModuleExpansion(Descision wcdmaPcBoardModuleExpansion)
	{
		this.wcdmaPcBoardModuleExpansion = wcdmaPcBoardModuleExpansion;
	}

	@Column(name = "exp_additional_cabinet")
	public boolean isExpansionAdditionalCabinet()
	{
		return this.expansionAdditionalCabinet;
	}

	public void setExpansionAdditionalCabinet(boolean expansionAdditionalCabinet)
	{
		this.expansionAdditionalCabinet = expansionAdditionalCabinet;
	}

	/**
	 * Free text up to 120 characters. It is not tied to the expansion flags.
	 */
	@Column(name = "expansion_type", nullable = true, length = 120)
	@Length(max = 120)
	public String getExpansionType()
	{
		return this.expansionType;
	}

	public void setExpansionType(String expansionType)
	{
		this.expansionType = expansionType;
	}

	@Column(name = "exp_alarms_cleared")
	public boolean isExpansionAlarmsCleared()
	{
		return this.expansionAlarmsCleared;
	}

	public void setExpansionAlarmsCleared(boolean expansionAlarmsCleared)
	{
		this.expansionAlarmsCleared = expansionAlarmsCleared;
	}

	@Column(name = "exp_alarms_cleared_comment", nullable = true, length = 120)
	@Length(max = 120)
	public String getExpansionAlarmsClearedComment()
	{
		return this.expansionAlarmsClearedComment;
	}

	public void setExpansionAlarmsClearedComment(String expansionAlarmsClearedComment)
	{
		this.expansionAlarmsClearedComment = expansionAlarmsClearedComment;
	}

	@Column(name = "exp_site_cleaned")
	public boolean isExpansionSiteCleaned()
	{
		return this.expansionSiteCleaned;
	}

	public void setExpansionSiteCleaned(boolean expansionSiteCleaned)
	{
		this.expansionSiteCleaned = expansionSiteCleaned;
	}

	@Column(name = "exp_site_cleaned_comment", nullable = true, length = 120)
	@Length(max = 120)
	public String getExpansionSiteCleanedComment()
	{
		return this.expansionSiteCleanedComment;
	}

	public void setExpansionSiteCleanedComment(String expansionSiteCleanedComment)
	{
		this.expansionSiteCleanedComment = expansionSiteCleanedComment;
	}

	/**
	 * Nullable foreign key to Equipment. Assigning it only changes which row this form points at,
	 * never the Equipment row itself.
	 */
	@ManyToOne
	@JoinColumn(name = "base_station_equipment", nullable = true)
	public Equipment getBaseStationEquipment()
	{
		return this.baseStationEquipment;
	}

	public void setBaseStationEquipment(Equipment baseStationEquipment)
	{
		this.baseStationEquipment = baseStationEquipment;
	}

	@Column(name = "updated_rods_site_access_remarks", nullable = true, length = 120)
	@Length(max = 120)
	public String getUpdatedRodsSiteAccessRemarks()
	{
		return this.updatedRodsSiteAccessRemarks;
	}

	public void setUpdatedRodsSiteAccessRemarks(String updatedRodsSiteAccessRemarks)
	{
		this.updatedRodsSiteAccessRemarks = updatedRodsSiteAccessRemarks;
	}

	@Column(name = "site_keys_handed_over_remarks", nullable = true, length = 120)
	@Length(max = 120)
	public String getSiteKeysHandedOverRemarks()
	{
		return this.siteKeysHandedOverRemarks;
	}

	public void setSiteKeysHandedOverRemarks(String siteKeysHandedOverRemarks)
	{
		this.siteKeysHandedOverRemarks = siteKeysHandedOverRemarks;
	}

	@Column(name = "site_access_procedure", nullable = true, length = 120)
	@Length(max = 120)
	public String getSiteAccessProcedure()
	{
		return this.siteAccessProcedure;
	}

	public void setSiteAccessProcedure(String siteAccessProcedure)
	{
		this.siteAccessProcedure = siteAccessProcedure;
	}

	/**
	 * Stored by enum name like the other Descision answers. A null value leaves the column NULL.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "safety_induction_required", nullable = true, length = 30)
	public Descision getSafetyInductionReqired()
	{
		return this.safetyInductionReqired;
	}

	public void setSafetyInductionReqired(Descision safetyInductionReqired)
	{
		this.safetyInductionReqired = safetyInductionReqired;
	}

	/**
	 * Mapped to pcbvr_produced_and_updated. Its comment is the separate pcbvrProducedComment
	 * property.
	 */
	@Column(name = "pcbvr_produced_and_updated")
	public boolean isPcbvrProducedAndUpdated()
	{
		return this.pcbvrProducedAndUpdated;
	}

	public void setPcbvrProducedAndUpdated(boolean pcbvrProducedAndUpdated)
	{
		this.pcbvrProducedAndUpdated = pcbvrProducedAndUpdated;
	}

	@Column(name = "pcbvr_produced_comment", nullable = true, length = 120)
	@Length(max = 120)
	public String getPcbvrProducedComment()
	{
		return this.pcbvrProducedComment;
	}

	public void setPcbvrProducedComment(String pcbvrProducedComment)
	{
		this.pcbvrProducedComment = pcbvrProducedComment;
	}

	@Column(name = "acma_rego_label_attached")
	public boolean isAcmaRegoLabelAttached()
	{
		return this.acmaRegoLabelAttached;
	}

	public void setAcmaRegoLabelAttached(boolean acmaRegoLabelAttached)
	{
		this.acmaRegoLabelAttached = acmaRegoLabelAttached;
	}

	@Column(name = "acma_rego_label_comment", nullable = true, length = 120)
	@Length(max = 120)
	public String getAcmaRegoLabelComment()
	{
		return this.acmaRegoLabelComment;
	}

	public void setAcmaRegoLabelComment(String acmaRegoLabelComment)
	{
		this.acmaRegoLabelComment = acmaRegoLabelComment;
	}

	@Column(name = "smr_site_cleaned")
	public boolean isSmrSiteCleaned()
	{
		return this.smrSiteCleaned;
	}

	public void setSmrSiteCleaned(boolean smrSiteCleaned)
	{
		this.smrSiteCleaned = smrSiteCleaned;
	}

	@Column(name = "smr_site_cleaned_comment", nullable = true, length = 120)
	@Length(max = 120)
	public String getSmrSiteCleanedComment()
	{
		return this.smrSiteCleanedComment;
	}

	public void setSmrSiteCleanedComment(String smrSiteCleanedComment)
	{
		this.smrSiteCleanedComment = smrSiteCleanedComment;
	}

	@Column(name = "integrator_site_cleaned")
	public boolean isIntegratorSiteCleaned()
	{
		return this.integratorSiteCleaned;
	}

	public void setIntegratorSiteCleaned(boolean integratorSiteCleaned)
	{
		this.integratorSiteCleaned = integratorSiteCleaned;
	}

	@Column(name = "integrator_site_cleaned_comm", nullable = true, length = 120)
	@Length(max = 120)
	public String getIntegrationSiteCleanedComment()
	{
		return this.integrationSiteCleanedComment;
	}

	public void setIntegrationSiteCleanedComment(String integrationSiteCleanedComment)
	{
		this.integrationSiteCleanedComment = integrationSiteCleanedComment;
	}

	@Column(name = "keyed_to_local_area")
	public boolean isKeyedToLocalArea()
	{
		return this.keyedToLocalArea;
	}

	public void setKeyedToLocalArea(boolean keyedToLocalArea)
	{
		this.keyedToLocalArea = keyedToLocalArea;
	}

	@Column(name = "keyed_to_local_area_comment", nullable = true, length = 120)
	@Length(max = 120)
	public String getKeyedToLocalAreaComment()
	{
		return this.keyedToLocalAreaComment;
	}

	public void setKeyedToLocalAreaComment(String keyedToLocalAreaComment)
	{
		this.keyedToLocalAreaComment = keyedToLocalAreaComment;
	}

	@Column(name = "external_alarms_tested")
	public boolean isExternalAlarmsTested()
	{
		return this.externalAlarmsTested;
	}

	public void setExternalAlarmsTested(boolean externalAlarmsTested)
	{
		this.externalAlarmsTested = externalAlarmsTested;
	}

	@Column(name = "external_alarms_tested_comment", nullable = true, length = 120)
	@Length(max = 120)
	public String getExternalAlarmsTestedComment()
	{
		return this.externalAlarmsTestedComment;
	}

	public void setExternalAlarmsTestedComment(String externalAlarmsTestedComment)
	{
		this.externalAlarmsTestedComment = externalAlarmsTestedComment;
	}

	@Column(name = "all_alarms_cleared")
	public boolean isAllAlarmsCleared()
	{
		return this.allAlarmsCleared;
	}

	public void setAllAlarmsCleared(boolean allAlarmsCleared)
	{
		this.allAlarmsCleared = allAlarmsCleared;
	}

	@Column(name = "all_alarms_cleared_comment", nullable = true, length = 120)
	@Length(max = 120)
	public String getAllAlarmsClearedComment()
	{
		return this.allAlarmsClearedComment;
	}

	public void setAllAlarmsClearedComment(String allAlarmsClearedComment)
	{
		this.allAlarmsClearedComment = allAlarmsClearedComment;
	}

	/**
	 * Mapped to column silcar_advised_site_details. The field and column names must be kept
	 * exactly as written.
	 */
	@Column(name = "silcar_advised_site_details")
	public boolean isSilcarAdvisedOfSiteDetails()
	{
		return this.silcarAdvisedOfSiteDetails;
	}

	public void setSilcarAdvisedOfSiteDetails(boolean silcarAdvisedOfSiteDetails)
	{
		this.silcarAdvisedOfSiteDetails = silcarAdvisedOfSiteDetails;
	}

	@Column(name = "silcar_advised_comment", nullable = true, length = 120)
	@Length(max = 120)
	public String getSilcarAdvisedComment()
	{
		return this.silcarAdvisedComment;
	}

	public void setSilcarAdvisedComment(String silcarAdvisedComment)
	{
		this.silcarAdvisedComment = silcarAdvisedComment;
	}

	/**
	 * The wrapper type lets the test number stay null until a call test is recorded.
	 */
	@Column(name = "test_mobile_no")
	public Long getTestMobileNo()
	{
		return this.testMobileNo;
	}

	public void setTestMobileNo(Long testMobileNo)
	{
		this.testMobileNo = testMobileNo;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "test_date_time")
	public Date getTestDate()
	{
		return this.testDate;
	}

	public void setTestDate(Date testDate)
	{
		this.testDate = testDate;
	}

	/**
	 * The column holds true or false only. A NULL in existing data cannot fit the primitive
	 * boolean on load.
	 */
	@Column(name = "wcdma_850_technology")
	public boolean isWcdma850Technology()
	{
		return this.wcdma850Technology;
	}

	public void setWcdma850Technology(boolean wcdma850Technology)
	{
		this.wcdma850Technology = wcdma850Technology;
	}

	@Column(name = "wcdma_2100_technology")
	public boolean isWcdma2100Technology()
	{
		return this.wcdma2100Technology;
	}

	public void setWcdma2100Technology(boolean wcdma2100Technology)
	{
		this.wcdma2100Technology = wcdma2100Technology;
	}

	@Column(name = "gsm_technology")
	public boolean isGsmTechnology()
	{
		return this.gsmTechnology;
	}

	public void setGsmTechnology(boolean gsmTechnology)
	{
		this.gsmTechnology = gsmTechnology;
	}

	/**
	 * The column prefix is psc_bssh_ while the property says PscBcch. Queries in SQL must use the
	 * column name, and queries in JPQL the property name.
	 */
	@Column(name = "psc_bssh_sector_omni")
	public Integer getPscBcchSectorOmni()
	{
		return this.pscBcchSectorOmni;
	}

	public void setPscBcchSectorOmni(Integer pscBcchSectorOmni)
	{
		this.pscBcchSectorOmni = pscBcchSectorOmni;
	}

	@Column(name = "psc_bssh_sector_one")
	public Integer getPscBcchSectorOne()
	{
		return this.pscBcchSectorOne;
	}

	public void setPscBcchSectorOne(Integer pscBcchSectorOne)
	{
		this.pscBcchSectorOne = pscBcchSectorOne;
	}

	@Column(name = "psc_bssh_sector_two")
	public Integer getPscBcchSectorTwo()
	{
		return this.pscBcchSectorTwo;
	}

	public void setPscBcchSectorTwo(Integer pscBcchSectorTwo)
	{
		this.pscBcchSectorTwo = pscBcchSectorTwo;
	}

	@Column(name = "psc_bssh_sector_three")
	public Integer getPscBcchSectorThree()
	{
		return this.pscBcchSectorThree;
	}

	public void setPscBcchSectorThree(Integer pscBcchSectorThree)
	{
		this.pscBcchSectorThree = pscBcchSectorThree;
	}

	@Column(name = "psc_bssh_sector_four")
	public Integer getPscBcchSectorFour()
	{
		return this.pscBcchSectorFour;
	}

	public void setPscBcchSectorFour(Integer pscBcchSectorFour)
	{
		this.pscBcchSectorFour = pscBcchSectorFour;
	}

	@Column(name = "psc_bssh_sector_five")
	public Integer getPscBcchSectorFive()
	{
		return this.pscBcchSectorFive;
	}

	public void setPscBcchSectorFive(Integer pscBcchSectorFive)
	{
		this.pscBcchSectorFive = pscBcchSectorFive;
	}

	@Column(name = "psc_bssh_sector_six")
	public Integer getPscBcchSectorSix()
	{
		return this.pscBcchSectorSix;
	}

	public void setPscBcchSectorSix(Integer pscBcchSectorSix)
	{
		this.pscBcchSectorSix = pscBcchSectorSix;
	}

	/**
	 * No length is declared, so this is the only comment column here without the 120-character
	 * limit.
	 */
	@Column(name = "psc_bcch_comment")
	public String getPscBcchComment()
	{
		return this.pscBcchComment;
	}

	public void setPscBcchComment(String pscBcchComment)
	{
		this.pscBcchComment = pscBcchComment;
	}

	/**
	 * mappedBy means the foreign key lives on TestResult, so adding a result to this list without
	 * setting its ms006 stores no link. CascadeType.ALL saves, merges and removes results with the
	 * form. DELETE_ORPHAN also deletes a result taken out of the list. Lazy loading means reading
	 * the list after the session has closed throws LazyInitializationException.
	 */
	@OneToMany(mappedBy = "ms006", fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@Cascade(org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
	public List<TestResult> getTestResults()
	{
		return this.testResults;
	}

	/**
	 * With orphan deletion, Hibernate tracks the collection instance it loaded. On a loaded form,
	 * clear and refill the existing list rather than passing a new one, or Hibernate may refuse to
	 * flush.
	 */
	public void setTestResults(List<TestResult> testResults)
	{
		this.testResults = testResults;
	}

	@Override
	@Transient
	public String getName()
	{
		// A constant, so it is the same for every instance whether or not the form has been saved.
		return "ms006";
	}

}
