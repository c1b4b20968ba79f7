/*
 * Persists one completion report form as a row of the completion_report table, on top of the
 * shared Form entity it extends. Four header values are free text, and each checklist item pairs a
 * Descision answer, stored by its enum constant name, with a free-text comment of at most 256
 * characters. Every property is a plain field with a getter and setter, and the column mapping and
 * length checks sit on the getters. getName supplies a fixed form title that is not stored.
 */
package com.symetia.whisper.model.forms;

import com.symetia.whisper.model.helper.Descision;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.validator.Length;

/**
 * This class represents 015964 F03 - Form Of Completion Report (National Infrastructure Management - Design & Construction)
 *
 */

@Entity
@Table(name = "completion_report")
public class CompletionReport extends Form {
	
	/**
	 * Fixed serialization id: as long as it stays the same, instances serialized before a
	 * compatible change to the class can still be read back, and changing it makes them fail with
	 * an InvalidClassException.
	 */
	private static final long serialVersionUID = 6789521222153756803L;
	
	private String separablePortion;
	private String workOrderNumber;
	private String workParcel;
	private String orderDescription;
	/**
	 * Checklist answers start as null and every answer column is nullable, so an item nobody
	 * answered is stored as NULL rather than as a default Descision.
	 */
	private Descision workChecked;
	/**
	 * Each comment field belongs to the Descision field declared just above it. Nothing in this
	 * class ties the two together, so either can be set without the other.
	 */
	private String workCheckedComment;
	private Descision fimMaterials;
	private String fimMaterialsComment;
	private Descision assetInformation;
	private String assetInformationComment;
	private Descision claimsVariations;
	private String claimsVariationsComment;
	private Descision commissioningTestResult;
	/**
	 * This comment field is shorter than its answer's name; its accessors are
	 * getCommTestResultComment and setCommTestResultComment, so they cannot be found by adding
	 * Comment to commissioningTestResult.
	 */
	private String commTestResultComment;
	private Descision surroundingSitesDborUpdated;
	private String surroundingSitesDborUpdatedComment;
	private Descision canradUpdated;
	private String canradUpdatedComment;
	private Descision cadlinkUpdated;
	private String cadlinkUpdatedComment;
	private Descision asBuiltUpdated;
	private String asBuiltUpdatedComment;
	private Descision rodsUpdated;
	private String rodsUpdatedComment;
	private Descision structureBuilderUpdated;
	private String structureBuilderUpdatedComment;
	private Descision siteNotificationUpdated;
	private String siteNotificationUpdatedComment;
	private Descision rfnsaUpdated;
	private String rfnsaUpdatedComment;
	private Descision mitsUpdated;
	private String mitsUpdatedComment;
	private Descision tracUpdated;
	private String tracUpdatedComment;
	private Descision environmentalApprovals;
	private String environApprovalsComment;
	private Descision nonConformance;
	private String nonConformanceComment;
	private Descision inspectionTestPlans;
	private String inspectionTestPlansComment;
	private Descision constructionStatement;
	private String constructionStatementComment;
	
	@Column(name = "separable_portion", nullable = true, length=120)
	@Length(max = 120)
	public String getSeparablePortion() {
		return separablePortion;
	}
	/**
	 * Stores the value exactly as given, with no trimming or length check here; an over-long
	 * string stays on the object until validation on the getter rejects it.
	 */
	public void setSeparablePortion(String separablePortion) {
		this.separablePortion = separablePortion;
	}
	
	@Column(name = "work_order_number", nullable = true, length=120)
	@Length(max = 120)
	public String getWorkOrderNumber() {
		return workOrderNumber;
	}
	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}
	
	@Column(name = "work_parcel", nullable = true, length=120)
	@Length(max = 120)
	public String getWorkParcel() {
		return workParcel;
	}
	public void setWorkParcel(String workParcel) {
		this.workParcel = workParcel;
	}
	
	/**
	 * 250 rather than 120: orderDescription is the only header field given the wider limit, and
	 * again the column and the validator must be changed together.
	 */
	@Column(name = "order_description", nullable = true, length = 250)
	@Length(max = 250)
	public String getOrderDescription() {
		return orderDescription;
	}
	public void setOrderDescription(String orderDescription) {
		this.orderDescription = orderDescription;
	}
	
	/**
	 * Stored by constant name (EnumType.STRING) in a 30-character column. Because the name is
	 * stored, reordering Descision constants leaves existing rows valid, but renaming a constant
	 * leaves rows holding the old name unreadable, and any constant longer than 30 characters
	 * cannot fit. The column here is wuc_requirements, which does not follow the property name, so
	 * SQL against the table must use that name.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "wuc_requirements", nullable = true, length=30)
	public Descision getWorkChecked() {
		return workChecked;
	}
	/**
	 * Accepts null to clear the answer. No rule here forces a comment for any particular answer.
	 */
	public void setWorkChecked(Descision workChecked) {
		this.workChecked = workChecked;
	}
	
	/**
	 * Comment for the wuc_requirements answer, kept in the abbreviated column wuc_req_comment.
	 */
	@Column(name = "wuc_req_comment", nullable = true, length=256)
	@Length(max = 256)
	public String getWorkCheckedComment() {
		return workCheckedComment;
	}
	public void setWorkCheckedComment(String workCheckedComment) {
		this.workCheckedComment = workCheckedComment;
	}
	
	/**
	 * Same storage rule as every other Descision column here: the enum constant name, in at most
	 * 30 characters.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "fim_materials", nullable = true, length=30)
	public Descision getFimMaterials() {
		return fimMaterials;
	}
	public void setFimMaterials(Descision fimMaterials) {
		this.fimMaterials = fimMaterials;
	}
	
	@Column(name = "fim_materials_comment", nullable = true, length=256)
	@Length(max = 256)
	public String getFimMaterialsComment() {
		return fimMaterialsComment;
	}
	public void setFimMaterialsComment(String fimMaterialsComment) {
		this.fimMaterialsComment = fimMaterialsComment;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(name = "asset_info", nullable = true, length=30)
	public Descision getAssetInformation() {
		return assetInformation;
	}
	public void setAssetInformation(Descision assetInformation) {
		this.assetInformation = assetInformation;
	}
	
	@Column(name = "asset_info_comment", nullable = true, length=256)
	@Length(max = 256)
	public String getAssetInformationComment() {
		return assetInformationComment;
	}
	public void setAssetInformationComment(String assetInformationComment) {
		this.assetInformationComment = assetInformationComment;
	}
	
	/**
	 * The column is named in the singular (claims_variation) while the property is plural; the
	 * comment column is cut down to claims_var_comment.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "claims_variation", nullable = true, length=30)
	public Descision getClaimsVariations() {
		return claimsVariations;
	}
	public void setClaimsVariations(Descision claimsVariations) {
		this.claimsVariations = claimsVariations;
	}
	
	@Column(name = "claims_var_comment", nullable = true, length=256)
	@Length(max = 256)
	public String getClaimsVariationsComment() {
		return claimsVariationsComment;
	}
	public void setClaimsVariationsComment(String claimsVariationsComment) {
		this.claimsVariationsComment = claimsVariationsComment;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(name = "commissioning_test_result", nullable = true, length=30)
	public Descision getCommissioningTestResult() {
		return commissioningTestResult;
	}
	public void setCommissioningTestResult(Descision commissioningTestResult) {
		this.commissioningTestResult = commissioningTestResult;
	}
	
	/**
	 * Column comm_test_result_comment follows the shortened field name rather than
	 * commissioning_test_result.
	 */
	@Column(name = "comm_test_result_comment", nullable = true, length=256)
	@Length(max = 256)
	public String getCommTestResultComment() {
		return commTestResultComment;
	}
	public void setCommTestResultComment(String commTestResultComment) {
		this.commTestResultComment = commTestResultComment;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(name = "environmental_approvals", nullable = true, length=30)
	public Descision getEnvironmentalApprovals() {
		return environmentalApprovals;
	}
	public void setEnvironmentalApprovals(Descision environmentalApprovals) {
		this.environmentalApprovals = environmentalApprovals;
	}
	
	/**
	 * The comment column is shortened to environ_approvals_comment, while its answer column keeps
	 * the full environmental_approvals.
	 */
	@Column(name = "environ_approvals_comment", nullable = true, length=256)
	@Length(max = 256)
	public String getEnvironApprovalsComment() {
		return environApprovalsComment;
	}
	public void setEnvironApprovalsComment(String environApprovalsComment) {
		this.environApprovalsComment = environApprovalsComment;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(name = "non_conformance", nullable = true, length=30)
	public Descision getNonConformance() {
		return nonConformance;
	}
	public void setNonConformance(Descision nonConformance) {
		this.nonConformance = nonConformance;
	}
	
	@Column(name = "non_conformance_comment", nullable = true, length=256)
	@Length(max = 256)
	public String getNonConformanceComment() {
		return nonConformanceComment;
	}
	public void setNonConformanceComment(String nonConformanceComment) {
		this.nonConformanceComment = nonConformanceComment;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(name = "inspection_test_plans", nullable = true, length=30)
	public Descision getInspectionTestPlans() {
		return inspectionTestPlans;
	}
	public void setInspectionTestPlans(Descision inspectionTestPlans) {
		this.inspectionTestPlans = inspectionTestPlans;
	}
	
	@Column(name = "inspection_test_plans_comment", nullable = true, length=256)
	@Length(max = 256)
	public String getInspectionTestPlansComment() {
		return inspectionTestPlansComment;
	}
	public void setInspectionTestPlansComment(String inspectionTestPlansComment) {
		this.inspectionTestPlansComment = inspectionTestPlansComment;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(name = "construction_statement", nullable = true, length=30)
	public Descision getConstructionStatement() {
		return constructionStatement;
	}
	public void setConstructionStatement(Descision constructionStatement) {
		this.constructionStatement = constructionStatement;
	}
	
	@Column(name = "construction_statement_comment", nullable = true, length=256)
	@Length(max = 256)
	public String getConstructionStatementComment() {
		return constructionStatementComment;
	}
	public void setConstructionStatementComment(String constructionStatementComment) {
		this.constructionStatementComment = constructionStatementComment;
	}
	
	/**
	 * The update checks from here down keep the same answer/comment layout; only the property and
	 * column names change from pair to pair.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "canrad_updated", nullable = true, length=30)
	public Descision getCanradUpdated() {
		return canradUpdated;
	}
	public void setCanradUpdated(Descision canradUpdated) {
		this.canradUpdated = canradUpdated;
	}
	
	@Column(name = "canrad_updated_comment", nullable = true, length=256)
	@Length(max = 256)
	public String getCanradUpdatedComment() {
		return canradUpdatedComment;
	}
	public void setCanradUpdatedComment(String canradUpdatedComment) {
		this.canradUpdatedComment = canradUpdatedComment;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(name = "cadlink_updated", nullable = true, length=30)
	public Descision getCadlinkUpdated() {
		return cadlinkUpdated;
	}
	public void setCadlinkUpdated(Descision cadlinkUpdated) {
		this.cadlinkUpdated = cadlinkUpdated;
	}
	
	@Column(name = "cadlink_updated_comment", nullable = true, length=256)
	@Length(max = 256)
	public String getCadlinkUpdatedComment() {
		return cadlinkUpdatedComment;
	}
	public void setCadlinkUpdatedComment(String cadlinkUpdatedComment) {
		this.cadlinkUpdatedComment = cadlinkUpdatedComment;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(name = "as_built_updated", nullable = true, length=30)
	public Descision getAsBuiltUpdated() {
		return asBuiltUpdated;
	}
	public void setAsBuiltUpdated(Descision asBuiltUpdated) {
		this.asBuiltUpdated = asBuiltUpdated;
	}
	
	@Column(name = "as_built_updated_comment", nullable = true, length=256)
	@Length(max = 256)
	public String getAsBuiltUpdatedComment() {
		return asBuiltUpdatedComment;
	}
	public void setAsBuiltUpdatedComment(String asBuiltUpdatedComment) {
		this.asBuiltUpdatedComment = asBuiltUpdatedComment;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(name = "rods_updated", nullable = true, length=30)
	public Descision getRodsUpdated() {
		return rodsUpdated;
	}
	public void setRodsUpdated(Descision rodsUpdated) {
		this.rodsUpdated = rodsUpdated;
	}
	
	@Column(name = "rods_updated_comment", nullable = true, length=256)
	@Length(max = 256)
	public String getRodsUpdatedComment() {
		return rodsUpdatedComment;
	}
	public void setRodsUpdatedComment(String rodsUpdatedComment) {
		this.rodsUpdatedComment = rodsUpdatedComment;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(name = "structure_builder_updated", nullable = true, length=30)
	public Descision getStructureBuilderUpdated() {
		return structureBuilderUpdated;
	}
	public void setStructureBuilderUpdated(Descision structureBuilderUpdated) {
		this.structureBuilderUpdated = structureBuilderUpdated;
	}
	
	/**
	 * The column name is cut to structure_builder_updated_comm instead of ending in _comment. The
	 * site notification and surrounding sites comment columns are cut the same way, so their names
	 * cannot be derived from the property names.
	 */
	@Column(name = "structure_builder_updated_comm", nullable = true, length=256)
	@Length(max = 256)
	public String getStructureBuilderUpdatedComment() {
		return structureBuilderUpdatedComment;
	}
	public void setStructureBuilderUpdatedComment(String structureBuilderUpdatedComment) {
		this.structureBuilderUpdatedComment = structureBuilderUpdatedComment;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(name = "site_notification_updated", nullable = true, length=30)
	public Descision getSiteNotificationUpdated() {
		return siteNotificationUpdated;
	}
	public void setSiteNotificationUpdated(Descision siteNotificationUpdated) {
		this.siteNotificationUpdated = siteNotificationUpdated;
	}
	
	@Column(name = "site_notification_updated_comm", nullable = true, length=256)
	@Length(max = 256)
	public String getSiteNotificationUpdatedComment() {
		return siteNotificationUpdatedComment;
	}
	public void setSiteNotificationUpdatedComment(String siteNotificationUpdatedComment) {
		this.siteNotificationUpdatedComment = siteNotificationUpdatedComment;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(name = "rfnsa_updated", nullable = true, length=30)
	public Descision getRfnsaUpdated() {
		return rfnsaUpdated;
	}
	public void setRfnsaUpdated(Descision rfnsaUpdated) {
		this.rfnsaUpdated = rfnsaUpdated;
	}
	
	@Column(name = "rfnsa_updated_comment", nullable = true, length=256)
	@Length(max = 256)
	public String getRfnsaUpdatedComment() {
		return rfnsaUpdatedComment;
	}
	public void setRfnsaUpdatedComment(String rfnsaUpdatedComment) {
		this.rfnsaUpdatedComment = rfnsaUpdatedComment;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(name = "mits_updated", nullable = true, length=30)
	public Descision getMitsUpdated() {
		return mitsUpdated;
	}
	public void setMitsUpdated(Descision mitsUpdated) {
		this.mitsUpdated = mitsUpdated;
	}
	
	@Column(name = "mits_updated_comment", nullable = true, length=256)
	@Length(max = 256)
	public String getMitsUpdatedComment() {
		return mitsUpdatedComment;
	}
	public void setMitsUpdatedComment(String mitsUpdatedComment) {
		this.mitsUpdatedComment = mitsUpdatedComment;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(name = "trac_updated", nullable = true, length=30)
	public Descision getTracUpdated() {
		return tracUpdated;
	}
	public void setTracUpdated(Descision tracUpdated) {
		this.tracUpdated = tracUpdated;
	}
	
	@Column(name = "trac_updated_comment", nullable = true, length=256)
	@Length(max = 256)
	public String getTracUpdatedComment() {
		return tracUpdatedComment;
	}
	public void setTracUpdatedComment(String tracUpdatedComment) {
		this.tracUpdatedComment = tracUpdatedComment;
	}
	
	/**
	 * The column surrounding_sites_updated leaves out the Dbor part of the property name, so table
	 * and property names differ here.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "surrounding_sites_updated", nullable = true, length=30)
	public Descision getSurroundingSitesDborUpdated() {
		return surroundingSitesDborUpdated;
	}
	public void setSurroundingSitesDborUpdated(Descision surroundingSitesDborUpdated) {
		this.surroundingSitesDborUpdated = surroundingSitesDborUpdated;
	}
	
	@Column(name = "surrounding_sites_updated_comm", nullable = true, length=256)
	@Length(max = 256)
	public String getSurroundingSitesDborUpdatedComment() {
		return surroundingSitesDborUpdatedComment;
	}
	public void setSurroundingSitesDborUpdatedComment(
			String surroundingSitesDborUpdatedComment) {
		this.surroundingSitesDborUpdatedComment = surroundingSitesDborUpdatedComment;
	}
	
	@Override
	@Transient
	public String getName() {
		// The returned title writes the form number with spaces, so code that matches on the name
		// must use this exact string.
		return "015 964 F03 - Form Of Completion Report (National Infrastructure Management - Design & Construction)";
	}

}
