/*
 * Drives the mailbox beans through console scripts run as the admin login, and checks the text
 * they print. The create helper persists one mailbox and reads back its id. The test makes two
 * mailboxes that share one role: an NSW one with no contractor and a VIC one owned by a new
 * contractor. It then checks lookup by contractor, region and role, the update stamp, the soft
 * removal, and list filtering by group name, status, role and contractor.
 */
package com.symetia.whisper.session;

import static com.symetia.whisper.session.ContractorHomeTest.id;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import host.ConsoleTestSupport;

/** Job 30: mailboxes per role, region and contractor are created, found, edited and soft deleted. */
public class MailboxHomeTest extends ConsoleTestSupport {

	/** Persists a mailbox of the role in the region (for the contractor, when one is named) and returns its id. */
	private static String create(String group, String region, String role, String contractor) throws Exception {
		// A null contractor sends an empty line in place of the contractor assignment, so the
		// mailbox is saved with no contractor. The id is taken from the Mailbox#<id> text that the
		// final show prints.
		return id(run(LOGIN, "set #{mailboxHome.instance.canradRegion} " + region, "set #{mailboxHome.instance.groupName} " + group,
				"set #{mailboxHome.instance.emailAddress} " + group + "@example.com",
				"set #{mailboxHome.instance.role} #{roleList.getCreateRoleByName('" + role + "')}",
				contractor == null ? "" : "set #{mailboxHome.instance.contractor} #{contractorList.getContractorByName('" + contractor + "')}",
				"call #{mailboxHome.persist}", "show #{mailboxHome.instance}"), "Mailbox");
	}

	@Test
	public void mailboxesAreCreatedFoundEditedAndSoftDeleted() throws Exception {
		// The unique group name keeps the later groupName filter from matching mailboxes left by
		// other runs, and both mailboxes get one role built from that name.
		String group = unique("mb"), role = "aWhisper-" + group, contractor = unique("Zeta");
		ContractorHomeTest.create(contractor);
		String nsw = create(group + "-nsw", "NSW", role, null), vic = create(group + "-vic", "VIC", role, contractor);
		// This is a format template whose %s is the region. For example, "VIC" gives
		// "(contractorList.getContractorByName('<contractor>'), 'VIC',
		// roleList.getCreateRoleByName('<role>'))}".
		String pick = "(contractorList.getContractorByName('" + contractor + "'), '%s', roleList.getCreateRoleByName('" + role + "'))}";
		String out = run(LOGIN, "show #{mailboxList.getMailboxForContractorAndRegion" + String.format(pick, "VIC"),
				"show #{mailboxList.getMailboxForContractorAndRegion" + String.format(pick, "NSW"));
		// Both show lines end in "))}", but only the NSW one is followed by null, because the NSW
		// mailbox has no contractor. The VIC lookup prints the vic mailbox directly before the
		// next prompt.
		assertContains(out, "Mailbox#" + vic + "\n> show", "))}\nnull");
		// Updates the NSW address and shows who updated it, removes the VIC mailbox, then lists by
		// group name before and after adding the ACTIVE status filter.
		out = run(LOGIN, "set #{mailboxHome.mailboxId} " + nsw, "set #{mailboxHome.instance.emailAddress} new-" + group + "@example.com",
				"call #{mailboxHome.update}", "show #{mailboxHome.instance.updatedBy}", "set #{mailboxHome.mailboxId} " + vic,
				"call #{mailboxHome.remove}", "set #{mailboxList.mailbox.groupName} " + group, "show #{mailboxList.resultList}",
				"set #{mailboxList.mailbox.groupName} " + group, "set #{mailboxList.mailbox.status} ACTIVE", "show #{mailboxList.resultList}",
				"show #{mailboxList.mailbox.groupName}", "show #{mailboxHome.canradRegions}");
		// The name-only list still shows vic after remove, so removal keeps the row. The ACTIVE
		// list shows only nsw, and the region list prints NSW followed by VIC.
		assertContains(out, "outcome: updated\nmessage: Successfully updated\n> show #{mailboxHome.instance.updatedBy}\nadmin",
				"outcome: /secure/mail/MailboxList.xhtml", "Mailbox#" + nsw + "\nMailbox#" + vic + "\n> set",
				"resultList}\nMailbox#" + nsw + "\n> show", "NSW\nVIC");
		// by role, then by contractor (ids match as a prefix of their text)
		out = run(LOGIN, "set #{mailboxList.mailbox.role} #{roleList.getCreateRoleByName('" + role + "')}", "show #{mailboxList.resultList}",
				"set #{mailboxList.mailbox.contractor} #{contractorList.getContractorByName('" + contractor + "')}", "show #{mailboxList.resultList}");
		// The contractor-filtered list is the output from the last show onward, and the role-only
		// list ends before the last set.
		String byContractor = out.substring(out.lastIndexOf("> show"));
		// The trailing newline keeps an id such as 12 from matching Mailbox#123.
		assertContains(out.substring(0, out.lastIndexOf("> set")), "Mailbox#" + nsw + "\n", "Mailbox#" + vic + "\n");
		assertContains(byContractor, "Mailbox#" + vic + "\n");
		// The NSW mailbox has no contractor, so the contractor filter drops it.
		assertFalse(byContractor.contains("Mailbox#" + nsw + "\n"));
	}
}
