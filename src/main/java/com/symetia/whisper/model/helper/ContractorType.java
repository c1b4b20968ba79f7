package com.symetia.whisper.model.helper;

/**
 * Role a contractor plays on a project. The description is the role name without its prefix.
 */
public enum ContractorType {
	SMR("Whisper-SMR"),
	INT("Whisper-INT"),
	SAED("Whisper-SAED");

	private String description;

	private ContractorType(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

}
