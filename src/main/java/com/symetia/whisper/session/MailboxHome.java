/*
 * Seam home component that loads, saves and soft-deletes one Mailbox, stamping audit fields before
 * each write. The mailbox id that is passed in selects the instance. Update, persist and remove
 * all call populate first. Populate sets creation fields on a new row, or update fields on an
 * existing one, using the logged-in username. The region list is fetched from a remote service on
 * first request and kept for later calls.
 */
package com.symetia.whisper.session;

import com.symetia.services.canrad.client.CanradClient;
import com.symetia.whisper.model.Mailbox;
import com.symetia.whisper.model.ProjectTask;
import com.symetia.whisper.model.helper.Status;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityHome;
import org.jboss.seam.security.Identity;

@Name("mailboxHome")
public class MailboxHome extends EntityHome<Mailbox>
{

	private static final long serialVersionUID = 4766028346482304900L;
	
	/**
	 * Cached region names. The field stays null until a remote fetch succeeds, so a failed fetch
	 * is tried again on the next call.
	 */
	private String[] canradRegions  = null;

	public void setMailboxId(Long id)
	{
		setId(id);
	}

	public Long getMailboxId()
	{
		return (Long)getId();
	}

	@Override
	protected Mailbox createInstance()
	{
		Mailbox mailbox = new Mailbox();
		return mailbox;
	}

	public void load()
	{
		// The instance is loaded only when an id was given; without one, nothing is fetched here.
		if (isIdDefined())
		{
			wire();
		}
	}

	public void wire()
	{
		// Calling getInstance forces the entity to be fetched or created.
		getInstance();
	}

	public boolean isWired()
	{
		return true;
	}

	public Mailbox getDefinedInstance()
	{
		// Returns null, rather than a fresh instance, when no id is set.
		return isIdDefined() ? getInstance() : null;
	}

	public List<ProjectTask> getProjectTasks()
	{
		return getInstance() == null ? null : new ArrayList<ProjectTask>(getInstance().getProjectTasks());
	}

	@Override
	public String update()
	{
		populate();
		return super.update();
	}

	@Override
	public String persist()
	{
		populate();
		return super.persist();
	}

	@Override
	public String remove()
	{
		populate();
		// Marks the mailbox as deleted and saves it through update instead of deleting the row,
		// then returns the list page view id.
		getInstance().setStatus(Status.FormStatus.DELETED);
		super.update();
		return "/secure/mail/MailboxList.xhtml";
	}

	private void populate()
	{
		// isManaged is false for an entity that has not been persisted yet. New mailboxes
		// therefore get creation fields and ACTIVE status, and existing ones get update fields.
		if (!isManaged())
		{
			getInstance().setCreateDate(new Date());
			getInstance().setCreatedBy(Identity.instance().getCredentials().getUsername());
			getInstance().setStatus(Status.FormStatus.ACTIVE);

		}
		else
		{
			getInstance().setUpdateDate(new Date());
			getInstance().setUpdatedBy(Identity.instance().getCredentials().getUsername());
		}
	}

	public String[] getCanradRegions() 
	{
		if(canradRegions ==null)
		{
			CanradClient cc = new CanradClient();
			try 
			{
				// The service address comes from a JVM system property. On any exception the
				// message is printed and the cache stays null.
				String path = System.getProperty("canrad.read.service.url");
				String[] regions = cc.getRegions(path );
				setCanradRegions(regions);
				
			} 
			catch (Exception e) 
			{
				System.out.println(e.getMessage());
			}
		}
		return canradRegions;
	}

	public void setCanradRegions(String[] canradRegions) 
	{
		this.canradRegions = canradRegions;
	}

}
