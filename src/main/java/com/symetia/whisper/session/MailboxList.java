/*
 * Seam query over Mailbox records, used both as a paged search list and as a set of lookups by
 * role, project, contractor and region. The search list uses case-insensitive prefix-match
 * restrictions bound to the example mailbox's fields. It sorts by region then group name and shows
 * 25 rows a page. The lookup methods replace the query text, and most of them the row limit, on
 * this shared component. Any later use, including the search list, runs with whatever they left
 * behind.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Contractor;
import com.symetia.whisper.model.Mailbox;
import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.Role;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name("mailboxList")
public class MailboxList extends EntityQuery<Mailbox>
{
	private static final long serialVersionUID = -7677996674085667151L;

	private static final String EJBQL = "select mailbox from Mailbox mailbox";

	/**
	 * Each restriction compares the lowercased column with the example field value followed by
	 * '%'. A typed "nor" therefore matches any region beginning with "NOR" or "nor". A field left
	 * null drops its restriction.
	 */
	private static final String[] RESTRICTIONS =
	{
			"lower(mailbox.canradRegion) like lower(concat(#{mailboxList.mailbox.canradRegion},'%'))",
			"lower(mailbox.createdBy) like lower(concat(#{mailboxList.mailbox.createdBy},'%'))",
			"lower(mailbox.emailAddress) like lower(concat(#{mailboxList.mailbox.emailAddress},'%'))",
			"lower(mailbox.status) like lower(concat(#{mailboxList.mailbox.status.toString()},'%'))",
			"lower(mailbox.contractor.id) like lower(concat(#{mailboxList.mailbox.contractor.id},'%'))",
			"lower(mailbox.groupName) like lower(concat(#{mailboxList.mailbox.groupName},'%'))",
			"lower(mailbox.role.id) like lower(concat(#{mailboxList.mailbox.role.id},'%'))",
			"lower(mailbox.canradRegion) like lower(concat(#{mailboxList.mailbox.canradRegion},'%'))",
			"lower(mailbox.updatedBy) like lower(concat(#{mailboxList.mailbox.updatedBy},'%'))" };

	/**
	 * Example entity whose fields the search form fills and the restrictions read.
	 */
	private Mailbox mailbox = new Mailbox();

	public MailboxList()
	{
		setEjbql(EJBQL);
		setRestrictionExpressionStrings(Arrays.asList(RESTRICTIONS));
		setMaxResults(25);
		setOrder("mailbox.canradRegion,mailbox.groupName");
	}

	public Mailbox getMailbox()
	{
		return mailbox;
	}

	// doubles single quotes so the value stays inside its string literal
	private static String quote(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Prefers active mailboxes for the role that belong to no contractor. Only when none exist
	 * does it fall back to active mailboxes for the role whose contractor is on the project under
	 * the given contractor name. The name is quoted before being placed in the text. It returns an
	 * empty list rather than null when nothing matches.
	 */
	public List<Mailbox> getMailboxesForRole(Role role, Project project, String assignedToContractorName)
	{
		// Raising the limit to 50000 lets a lookup return more than one page, and the limit stays
		// raised for later queries on this component.
		setMaxResults(50000);
		setEjbql("select mailbox from Mailbox mailbox where mailbox.status = 'ACTIVE' and mailbox.role.id =" + role.getId() + " and mailbox.contractor = null");
		if (this.getResultCount() <= 0)
		{
			setEjbql("select mailbox from Mailbox mailbox where mailbox.status = 'ACTIVE' and mailbox.role.id =" + role.getId()
					+ " and mailbox.contractor.id in" + " (select projectContractor.contractor.id from ProjectContractor projectContractor where"
					+ " projectContractor.project.id = " + project.getId() + " and projectContractor.contractor.name='" + quote(assignedToContractorName) + "'" + ")");
		}
		
		if (this.getResultCount() > 0)
		{
			return getResultList();
		}
		else
			return new ArrayList<Mailbox>();
	}

	/**
	 * Same two-step lookup as the overload above, except that the fallback accepts any contractor
	 * attached to the project, whatever its name.
	 */
	public List<Mailbox> getMailboxesForRole(Role role, Project project)
	{
		setMaxResults(50000);
		setEjbql("select mailbox from Mailbox mailbox where mailbox.status = 'ACTIVE' and mailbox.role.id =" + role.getId() + " and mailbox.contractor = null");
		if (this.getResultCount() <= 0)
		{
			setEjbql("select mailbox from Mailbox mailbox where mailbox.status = 'ACTIVE' and mailbox.role.id =" + role.getId()
					+ " and mailbox.contractor.id in" + " (select projectContractor.contractor.id from ProjectContractor projectContractor where"
					+ " projectContractor.project.id = " + project.getId() + ")");
		}
		
		if (this.getResultCount() > 0)
		{
			return getResultList();
		}
		else
			return new ArrayList<Mailbox>();
	}

	/**
	 * All active mailboxes, up to 50000 rows, or an empty list.
	 */
	public List<Mailbox> getActiveMailboxes()
	{
		setEjbql("select mailbox from Mailbox mailbox where mailbox.status = 'ACTIVE'");
		setMaxResults(50000);
		if (this.getResultCount() > 0)
		{
			return getResultList();
		}
		else
			return new ArrayList<Mailbox>();
	}

	/**
	 * Unlike getActiveMailboxes, this keeps whatever row limit is already set, 25 by default, so
	 * it returns a single page.
	 */
	public List<Mailbox> getActiveMailboxesPaging()
	{
		setEjbql("select mailbox from Mailbox mailbox where mailbox.status = 'ACTIVE'");
		if (this.getResultCount() > 0)
		{
			return getResultList();
		}
		else
			return new ArrayList<Mailbox>();
	}
	
	/**
	 * Returns the first active mailbox that matches the contractor, the quoted region and the
	 * role, or null when none does.
	 */
	public Mailbox getMailboxForContractorAndRegion(Contractor contractor, String region, Role role)
	{
		setEjbql("select mailbox from Mailbox mailbox where mailbox.status = 'ACTIVE' and mailbox.canradRegion = '" + quote(region) + "'"
				+ " and mailbox.contractor.id = " + contractor.getId() + " and mailbox.role.id = " + role.getId());
		if (this.getResultCount() > 0)
		{
			return getResultList().get(0);
		}
		else
			return null;
	}

}
