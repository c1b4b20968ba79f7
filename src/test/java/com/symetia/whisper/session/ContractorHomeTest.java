/*
 * Makes contractors through the console and reads their ids back with id, which other test classes
 * reuse. The tests then rename, soft delete, search, filter by status and revive them, and check
 * that an unknown id is refused.
 */
package com.symetia.whisper.session;

import static org.junit.Assert.assertFalse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import host.ConsoleTestSupport;

/** Job 29: contractors are searched by prefix, created, edited and soft deleted. */
public class ContractorHomeTest extends ConsoleTestSupport {

	/** Persists a contractor and returns its id. */
	static String create(String name) throws Exception {
		// The role name is aWhisper- followed by the contractor's name with its spaces turned into
		// hyphens, so "X Y" gives aWhisper-X-Y.
		return id(run(LOGIN, "set #{contractorHome.instance.name} " + name,
				"set #{contractorHome.instance.adRoleName} aWhisper-" + name.replace(' ', '-'), "call #{contractorHome.persist}",
				"show #{contractorHome.instance}"), "Contractor");
	}

	/** The last id printed for an entity of this class. */
	static String id(String out, String entity) {
		// An entity's id is printed as Name#digits, and the loop keeps the last match, so a later
		// show in the same script wins; if nothing matches, the result is null.
		Matcher matcher = Pattern.compile(entity + "#(\\d+)").matcher(out);
		String id = null;
		while (matcher.find()) {
			id = matcher.group(1);
		}
		return id;
	}

	@Test
	public void contractorsAreCreatedFoundEditedAndSoftDeleted() throws Exception {
		String name = unique("Zeta");
		String a = create(name + " A"), b = create(name + " B");
		assertContains(run(LOGIN, "param contractorId " + a, "set #{contractorHome.instance.name} " + name + " A2",
				"call #{contractorHome.update}"), "outcome: updated");
		// remove only marks the contractor DELETED and returns to the list page.
		assertContains(run(LOGIN, "param contractorId " + b, "call #{contractorHome.remove}", "show #{contractorHome.instance.status}"),
				"outcome: /secure/admin/ContractorList.xhtml", "DELETED");
		// The lower-case name still finds both contractors, the deleted one included, while the
		// status "act" then keeps only the active one.
		String out = run(LOGIN, "set #{contractorList.contractor.name} " + name.toLowerCase(), "show #{contractorList.resultList}",
				"set #{contractorList.contractor.name} " + name, "set #{contractorList.contractor.status} act",
				"show #{contractorList.resultList}", "show #{contractorList.activeContractorsString}",
				"show #{contractorList.contractorList.size() > 0}");
		// The "> set" and "> show" prompts that follow the ids check where each result list ends.
		assertContains(out, "Contractor#" + a + "\nContractor#" + b + "\n> set", "Contractor#" + a + "\n> show", "String}\n" + name + " A2\n> show", "true");
		// The deleted contractor B appears in neither the filtered list nor the active string.
		assertFalse(out.contains(name + " B\n"));
	}

	@Test
	public void updateRevivesADeletedContractorAndAnUnknownIdIsRefused() throws Exception {
		String b = create(unique("Zeta"));
		run(LOGIN, "param contractorId " + b, "call #{contractorHome.remove}");
		// Updating a deleted contractor sets it back to ACTIVE.
		assertContains(run(LOGIN, "param contractorId " + b, "call #{contractorHome.update}", "show #{contractorHome.instance.status}"),
				"ACTIVE");
		// This relies on no contractor having id 1, so that the update raises
		// EntityNotFoundException.
		assertContains(run(LOGIN, "param contractorId 1", "call #{contractorHome.update}"), "error: EntityNotFoundException");
	}
}
