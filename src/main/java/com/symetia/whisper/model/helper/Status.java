package com.symetia.whisper.model.helper;

/**
 * Holder for the status enums. Each constant is stored and compared by its name().
 */
public class Status {

	public static enum WorkflowStatus {
		NOTASSIGNED,
		INPROGRESS,
		ONHOLD,
		COMPLETED,
		REJECTED,
		DELETED,
		OVERDUE
	}

	public static enum FormStatus {
		ACTIVE,
		INACTIVE,
		DELETED
	}

	public static enum ProjectStatus {
		ONHOLD,
		INPROGRESS,
		COMPLETED
	}

}
