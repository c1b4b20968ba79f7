/*
 * Entity home for uploaded files. A record is chosen by the uploadedFileId request parameter when
 * one is present, and otherwise by the id set on the home. persist stamps the creation date and
 * the logged-in user's name before saving. The current instance is also published as
 * "uploadedFile", and destroy ends the conversation.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.UploadedFile;

import java.util.Calendar;

import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.End;
import org.jboss.seam.annotations.Factory;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.web.RequestParameter;
import org.jboss.seam.framework.EntityHome;
import org.jboss.seam.security.Identity;

@Name("uploadedFileHome")
public class UploadedFileHome extends EntityHome<UploadedFile> {
	
	private static final long serialVersionUID = 4438652410707315838L;

	@In
	private Identity identity;

	@RequestParameter
	private Long uploadedFileId;

	/**
	 * A request parameter on the current request takes priority over any id already stored on the
	 * home.
	 */
	@Override
	public Object getId() {
		if (uploadedFileId == null) {
			return super.getId();
		} else {
			return uploadedFileId;
		}
	}

	@Begin ( join = true )
	public void create()
	{
		super.create();
	}


	/**
	 * Seam calls this when "uploadedFile" is referenced and has no value yet, exposing the same
	 * instance the home edits.
	 */
	@Factory("uploadedFile")
	public UploadedFile initUploadedFile() 
	{
		return getInstance();
	}
	
	@Override
	public String persist() 
	{
		Calendar calendar = Calendar.getInstance();
		getInstance().setCreateDate(calendar.getTime());
		// Records the logged-in user's name as the owner; UploadedFileList.removeAll compares
		// against it before deleting.
		getInstance().setCreatedBy(identity.getCredentials().getUsername());
		return super.persist();
	}

	@End
	public void destroy() {
	}
}
