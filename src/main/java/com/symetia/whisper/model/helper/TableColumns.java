/*
 * Groups fixed sets of report column labels into nested enums, one enum per report. Each constant
 * stores the label passed to its constructor, which getDescription returns and setDescription
 * replaces. Because enum constants are single shared instances, a setDescription call changes that
 * label for every user in the JVM. values() on each enum returns the constants in the order
 * declared here. Several constant names differ from their labels, so code that matches on name()
 * and code that matches on the label will see different strings.
 */
package com.symetia.whisper.model.helper;

public class TableColumns {
	
	/**
	 * Holds a single constant. A caller that iterates values() therefore gets exactly one label.
	 */
	public static enum RACSReport {
		RACS24HourTest("RACS 24 Hour Test");
		private String description;

		private RACSReport(String description) {
            this.description = description;
        }
		
		public String getDescription() {
			return this.description;
		}
		
		/**
		 * Replaces the label on the shared constant itself, so the change outlasts the caller and
		 * is seen by every later getDescription call on that constant.
		 */
		public void setDescription(String description) {
			this.description = description;
		}
	}

	/**
	 * Several names here do not match their labels: FinalAsBuilts maps to "Form Of Completion
	 * (Integration)", TechCompletion to "Integration Complete", SiteInService to "MCD 24 Hour
	 * Test" and FormalAcceptance to "Complete Project".
	 */
	public static enum ProjectMirageReport {
		SMRComplete("SMR Complete"),
		PCBVRSMR("PCBVR (SMR)"),
		FinalAsBuilts("Form Of Completion (Integration)"),
		DataAlignmentCheck("Data Alignment Check"),
		TechCompletion("Integration Complete"),
		ConfirmRCSMBupload("Confirm RCSMB upload"),
		SiteInService("MCD 24 Hour Test"),
		MS006Integration("MS006 (Integration)"),
		MCDAcceptance("MCD Acceptance"),
		FormalAcceptance("Complete Project");
		
		private String description;

		private ProjectMirageReport(String description) {
            this.description = description;
        }
		
		public String getDescription() {
			return this.description;
		}
		
		public void setDescription(String description) {
			this.description = description;
		}
	}
	
	/**
	 * Every label here also appears, character for character, in KSDStatusReport, under the same
	 * constant name.
	 */
	public static enum KSDAcceptanceReport {
		MCDIncumbentTechnologyCheck2G3G("MCD Incumbent Technology Check (2G/3G)"),
		MCDAcceptanceAntPIM213("MCD Acceptance: Ant/PIM (2.1.3)"),
		MCDAcceptanceRadio215("MCD Acceptance: Radio (2.1.5)"),
		ReferenceDocumentation("Reference Documentation"),
		MCDAcceptanceSpectrum214("MCD Acceptance: Spectrum (2.1.4)");
		
		private String description;

		private KSDAcceptanceReport(String description) {
            this.description = description;
        }
		
		public String getDescription() {
			return this.description;
		}
		
		public void setDescription(String description) {
			this.description = description;
		}
	}
	
	/**
	 * The label of C111AO2SiteNotification begins with a number that its constant name does not
	 * carry, so a lookup by name cannot be rebuilt from the label.
	 */
	public static enum NonKSDStatusReport {
		PCBVRSMR("PCBVR (SMR)"),
		MS006Integration("MS006 (Integration)"),
		FormOfCompletionIntegration("Form Of Completion (Integration)"),
		PrimarySurroundingSites("Primary & Surrounding Sites"),
		C111AO2SiteNotification("007338 C11-1AO2 Site Notification"),
		MCDAcceptance("MCD Acceptance"),
		PDAcceptance("PD Acceptance"),
		SAED("SAED"),
		BPSAcceptance("BPS Acceptance"),
		RequestRACS24HRTestAcceptance("Request RACS 24HR Test Acceptance"),
		RACS24hourTestAcceptance("RACS 24 hour Test Acceptance"),
		RACSAcceptance("RACS Acceptance"),
		ProjectCompletion("Project Completion"),
		FormOfCompletionSMR("Form Of Completion (SMR)");
		
		private String description;

		private NonKSDStatusReport(String description) {
            this.description = description;
        }
		
		public String getDescription() {
			return this.description;
		}
		
		public void setDescription(String description) {
			this.description = description;
		}
	}

	/**
	 * The label of FormOfCompletionIntegration uses a lower-case "of", while NonKSDStatusReport
	 * spells the same text "Form Of". A case-sensitive comparison of labels across the two enums
	 * therefore fails for this column.
	 */
	public static enum KSDStatusReport {
		PrimarySurroundingSites("Primary & Surrounding Sites"),
		ReferenceDocumentation("Reference Documentation"),
		PCBVRIntegration("PCBVR (Integration)"),
		MCDAcceptanceAntPIM213("MCD Acceptance: Ant/PIM (2.1.3)"),
		MCDAcceptanceRadio215("MCD Acceptance: Radio (2.1.5)"),
		MCDAcceptanceSpectrum214("MCD Acceptance: Spectrum (2.1.4)"),
		MCDIncumbentTechnologyCheck2G3G("MCD Incumbent Technology Check (2G/3G)"),
		PDAcceptance("PD Acceptance"),
		BPSAcceptance("BPS Acceptance"),
		RequestRACS24HRTestAcceptance("Request RACS 24HR Test Acceptance"),
		RACS24HourTest("RACS 24 Hour Test"),
		RACSAcceptance("RACS Acceptance"),
		FormOfCompletionIntegration("Form of Completion (Integration)");

		private String description;
		private KSDStatusReport(String description) {
            this.description = description;
        }
		
		public String getDescription() {
			return this.description;
		}
		
		public void setDescription(String description) {
			this.description = description;
		}
	}
	
}
