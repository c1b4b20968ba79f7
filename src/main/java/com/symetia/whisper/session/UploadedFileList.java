/*
 * Lists the files attached to the form held by uploadedFileHome, 25 per page, with per-row
 * selection flags. Bulk actions run through uploadedFileHome one file at a time. removeAll deletes
 * only selected files that the current user created, saveAll updates every listed file, and
 * toggleAll flips each selection. Both bulk actions end the conversation and re-run the query.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.UploadedFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.End;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.faces.FacesMessages;
import org.jboss.seam.framework.EntityQuery;
import org.jboss.seam.security.Identity;

@Name ( "uploadedFileList" )
public class UploadedFileList extends EntityQuery<UploadedFile>
{
	private static final long serialVersionUID = -9217837164093297984L;

	private static final String EJBQL = "select uploadedFile from UploadedFile uploadedFile";

	// Ties the list to the form of uploadedFileHome's instance, so the home must hold a file with
	// a form before results are read.
	private static final String[] RESTRICTIONS = { "uploadedFile.form.id = #{uploadedFileHome.instance.form.id}", };

	@In
	private FacesMessages facesMessages;

	@In
	private Identity identity;

	@In ( create = true )
	private UploadedFileHome uploadedFileHome;

	private boolean selectAll = false;

	private UploadedFile uploadedFile = new UploadedFile();

	public UploadedFileList()
	{
		setEjbql(EJBQL);
		setRestrictionExpressionStrings(Arrays.asList(RESTRICTIONS));
		setMaxResults(25);
	}

	// Builds a new list of the selected files from the current page, in query order. It is empty
	// when none are selected.
	public List<UploadedFile> getSelectedResults()
	{
		List<UploadedFile> list = new ArrayList<UploadedFile>();
		for (UploadedFile file : getResultList())
		{
			if (file.isSelected())
			{
				list.add(file);
			}
		}
		return list;
	}

	public UploadedFile getUploadedFile()
	{
		return uploadedFile;
	}

	// Deletes each selected file whose createdBy equals the logged-in user's name. A selected file
	// owned by anyone else is kept and produces a message naming it. destroy runs after each
	// removal, and refresh re-runs the query so deleted rows drop out.
	@End
	public void removeAll()
	{
		for (UploadedFile uploadedFile : getResultList())
		{
			if (uploadedFile.isSelected())
			{
				// equals is called on createdBy, so each selected file is expected to have an
				// owner recorded, as UploadedFileHome.persist sets it.
				if (uploadedFile.getCreatedBy().equals(
						identity.getCredentials().getUsername()))
				{
					uploadedFileHome.setInstance(uploadedFile);
					uploadedFileHome.remove();
					uploadedFileHome.destroy();
				} else
				{
					facesMessages.add(
							"This file " + uploadedFile.getName() + " does not belong to you and can not be deleted!");
				}
			}
		}
		refresh();
	}

	// Updates every file on the current page, selected or not, so edits made in the list are
	// saved. refresh then reloads the rows.
	@End
	public void saveAll()
	{
		for (UploadedFile uploadedFile : getResultList())
		{
			uploadedFileHome.setInstance(uploadedFile);
			uploadedFileHome.update();
			uploadedFileHome.destroy();
		}
		refresh();
	}

	public boolean isSelectAll()
	{
		return selectAll;
	}

	public void setSelectAll(boolean selectAll)
	{
		this.selectAll = selectAll;
	}

	// Inverts each file's own flag: with two of three files selected, the third becomes the only
	// one selected. The selectAll field is neither read nor set here.
	public void toggleAll()
	{
		for (UploadedFile uploadedFile : getResultList())
		{
			uploadedFile.setSelected(!uploadedFile.isSelected());
		}
	}

	// join = true joins a conversation that is already running instead of Seam raising an error
	// for a nested begin.
	@Begin ( join = true )
	public void validate()
	{
		super.validate();
	}
}
