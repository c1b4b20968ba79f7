package com.symetia.whisper.model.helper;

/**
 * Report filter: projects with or without a Mirage project id.
 */
public enum ProjectType {
	Mirage,
	NonMirage
}
