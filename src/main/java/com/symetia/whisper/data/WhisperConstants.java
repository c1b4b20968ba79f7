/*
 * Holds the names of configuration keys and reads their values from JVM system properties. The
 * string constants are key names, not values: the instance getters that return them give the bare
 * key to callers, while getGoogleMapKeyValue and the static database getters pass a key to
 * System.getProperty and return the configured value. As an application-scoped, auto-created Seam
 * component named whisperConstants, one shared instance can be resolved by name and its instance
 * getters read as properties. Values are looked up on every call, so a property set after startup
 * is seen on the next call, and an unset key yields null.
 */
package com.symetia.whisper.data;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.AutoCreate;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("whisperConstants")
@Scope(ScopeType.APPLICATION)
@AutoCreate
public class WhisperConstants {

	//Property key names
	public static final String CANRAD_READ_SERVICE_URL_PROPERTY 				= "canrad.read.service.url";	
	/**
	 * Keys are matched exactly and case-sensitively against system property names, so changing one
	 * of these strings means changing wherever that property is defined as well.
	 */
	public static final String MIRAGE_READ_SERVICE_URL_PROPERTY 				= "mirage.read.service.url";
	public static final String CANRAD_WRITE_SERVICE_URL_PROPERTY				= "canrad.write.service.url";
	public static final String CANRAD_WRITE_SERVICE_USERNAME 					= "canrad.write.service.username";
	public static final String CANRAD_WRITE_SERVICE_PASSWORD 					= "canrad.write.service.password";
	public static final String WHISPER_SERVER_URL								= "server.web.url";
	public static final String WORKFLOW_TASK_EMAIL_REJECT						= "workflow.task.email.reject";
	public static final String WORKFLOW_TASK_EMAIL_TEMPLATE 					= "workflow.task.email.template";
	public static final String WORKFLOW_NOTIFY_EMAIL_TEMPLATE					= "workflow.notify.email.template";
	public static final String WHISPER_ADMIN_EMAIL								= "whisper.admin.email";
	public static final String WORKFLOW_DURATION_SUFFIX							= "workflow.duration.suffix";
	
	public static final String TASK_TILTCHANGE_NAME								= "task.tiltchange.name";
	public static final String TASK_TILTCHANGE_ROLE_NAME						= "task.tiltchange.role.name";
	public static final String TASK_TILTCHANGE_TASKDESCRIPTION					= "task.tiltchange.taskDescription";
	public static final String TASK_TILTCHANGE_URL								= "task.tiltchange.url";
	public static final String TASK_TILTCHANGE_DURATION							= "task.tiltchange.defaultDuration";
	
	public static final String TASK_TILTCHANGE_CONFIRM_NAME						= "task.tiltchange.confirm.name";
	public static final String TASK_TILTCHANGE_CONFIRM_ROLE_NAME				= "task.tiltchange.confirm.role.name";
	public static final String TASK_TILTCHANGE_CONFIRM_TASKDESCRIPTION			= "task.tiltchange.confirm.taskDescription";
	public static final String TASK_TILTCHANGE_CONFIRM_URL						= "task.tiltchange.confirm.url";
	public static final String TASK_TILTCHANGE_CONFIRM_DURATION					= "task.tiltchange.confirm.defaultDuration";

	public static final String GOOGLE_MAP_KEY									= "google.map.key";
	
	//DATABASE - WHISPER					
	public static final String WHISPER_DB_JDBC_DRIVER							= "whisper.db.jdbc.driver";
	public static final String WHISPER_DB_URL									= "whisper.db.url";
	public static final String WHISPER_DB_USR									= "whisper.db.usr";
	public static final String WHISPER_DB_PWD									= "whisper.db.pwd";
	
	//DATABASE - CANRAD					
	public static final String CANRAD_DB_JDBC_DRIVER							= "canrad.db.jdbc.driver";
	public static final String CANRAD_DB_URL									= "canrad.db.url";
	public static final String CANRAD_DB_USR									= "canrad.db.usr";
	public static final String CANRAD_DB_PWD									= "canrad.db.pwd";
	
	//DATABASE - MIRAGE					
	public static final String MIRAGE_DB_JDBC_DRIVER							= "mirage.db.jdbc.driver";
	public static final String MIRAGE_DB_URL									= "mirage.db.url";
	public static final String MIRAGE_DB_USR									= "mirage.db.usr";
	public static final String MIRAGE_DB_PWD									= "mirage.db.pwd";
	
	/**
	 * Returns the key name itself, not the URL stored under it; the value must be looked up
	 * separately by that key.
	 */
	public String getCanradReadServiceUrlProperty() {
		return CANRAD_READ_SERVICE_URL_PROPERTY;
	}
	
	public String getMirageReadServiceUrlProperty() {
		return MIRAGE_READ_SERVICE_URL_PROPERTY;
	}
	
	public String getCanradWriteServiceUrlProperty() {
		return CANRAD_WRITE_SERVICE_URL_PROPERTY;
	}
	
	public String getWhisperServerUrl() {
		return WHISPER_SERVER_URL;
	}
	
	public String getWorkflowTaskEmailTemplate() {
		return WORKFLOW_TASK_EMAIL_TEMPLATE;
	}
	
	public String getWhisperAdminEmail() {
		return WHISPER_ADMIN_EMAIL;
	}
	
	/**
	 * Like the other instance getters above, this returns the key, not the configured suffix.
	 */
	public String getWorkflowDurationSuffix() {
		return WORKFLOW_DURATION_SUFFIX;
	}
	
	/**
	 * Unlike the getters above, this returns the configured value for the google.map.key property,
	 * or null when that property is not set.
	 */
	public String getGoogleMapKeyValue() {
		return System.getProperty(GOOGLE_MAP_KEY);
	}
	//Database - whisper
	public static String getWhisperDbJdbcDriver() {
		return System.getProperty(WHISPER_DB_JDBC_DRIVER);
	}

	public static String getWhisperDbUrl() {
		return System.getProperty(WHISPER_DB_URL);
	}

	public static String getWhisperDbUsr() {
		return System.getProperty(WHISPER_DB_USR);
	}

	public static String getWhisperDbPwd() {
		return System.getProperty(WHISPER_DB_PWD);
	}

	//Database - canrad
		public static String getCanradDbJdbcDriver() {
			return System.getProperty(CANRAD_DB_JDBC_DRIVER);
		}

		public static String getCanradDbUrl() {
			return System.getProperty(CANRAD_DB_URL);
		}

		public static String getCanradDbUsr() {
			return System.getProperty(CANRAD_DB_USR);
		}

		public static String getCanradDbPwd() {
			return System.getProperty(CANRAD_DB_PWD);
		}
		
	//Database - Mirage
	public static String getMirageDbJdbcDriver() {
		return System.getProperty(MIRAGE_DB_JDBC_DRIVER);
	}

	public static String getMirageDbUrl() {
		return System.getProperty(MIRAGE_DB_URL);
	}

	public static String getMirageDbUsr() {
		return System.getProperty(MIRAGE_DB_USR);
	}

	public static String getMirageDbPwd() {
		return System.getProperty(MIRAGE_DB_PWD);
	}		
}
