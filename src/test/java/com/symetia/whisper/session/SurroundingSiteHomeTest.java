/*
 * Opens the first form of a FormFixture project, adds surrounding sites by address number through
 * surroundingSiteHome, and then completes one, removes one or tries an unknown address. Tilts are
 * read back with tiltList.getActiveTiltsByProject. Each run depends on the form page and the
 * surroundingSiteHome and projectHome instances being shown before addSite is called.
 */
package com.symetia.whisper.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import host.ConsoleTestSupport;

/** Job 19: surrounding sites are added from Canrad with their tilts, RCSMB-completed and removed. */
public class SurroundingSiteHomeTest extends ConsoleTestSupport {

	@Test
	public void addCompleteAndRemoveSurroundingSites() throws Exception {
		FormFixture f = new FormFixture(2);
		// Shared show line; assertions match on its full text so that they pick out the output of
		// one particular show.
		String sites = "show #{surroundingSiteHome.sssList.stream().map(s -> s.site.canradSiteAddressId).toList()}";
		String out = run(LOGIN, f.page(0), "show #{surroundingSiteHome.instance}", "show #{projectHome.instance}",
				"set #{surroundingSiteHome.canradAddressNumber} 1002", "call #{surroundingSiteHome.addSite(projectHome.instance)}",
				"call #{surroundingSiteHome.completeSsiteSite(surroundingSiteHome.sssList[0])}",
				"show #{surroundingSiteHome.sssList[0].rcsmbCompletedBy}",
				"set #{surroundingSiteHome.canradAddressNumber} 1003", "call #{surroundingSiteHome.addSite(projectHome.instance)}", sites,
				"call #{surroundingSiteHome.removeSurroungSite(surroundingSiteHome.sssList[1])}", sites,
				"show #{tiltList.getActiveTiltsByProject(projectHome.instance).stream().map(t -> t.antenna.site.canradSiteAddressId).sorted().toList()}",
				"call #{surroundingSiteHome.complete}", "param projectId " + f.project,
				"show #{projectHome.instance.surroundingSites.stream().map(s -> s.canradSiteAddressId).toList()}");
		// Sites read 1002, 1003, then only 1002 after the removal; active tilts read 1001 twice
		// for the project's own site and 1002 twice for the surrounding site that is kept; the
		// project ends up linked to 1002 only.
		assertContains(out, "rcsmbCompletedBy}\nadmin", sites + "\n1002\n1003\n", sites + "\n1002\n> show #{tiltList",
				"toList()}\n1001\n1001\n1002\n1002\n", "s.canradSiteAddressId).toList()}\n1002");
		// After complete, the first form task is COMPLETED and the next one INPROGRESS.
		assertEquals("COMPLETED INPROGRESS", f.statuses());
	}

	@Test
	public void anAddressCanradDoesNotKnowIsNotLinked() throws Exception {
		FormFixture f = new FormFixture(1);
		String out = run(LOGIN, f.page(0), "show #{surroundingSiteHome.instance}", "show #{projectHome.instance}",
				"set #{surroundingSiteHome.canradAddressNumber} 99999999", "call #{surroundingSiteHome.addSite(projectHome.instance)}",
				"show #{surroundingSiteHome.sssList}");
		// addSite on an address that does not exist returns a null outcome and leaves sssList
		// null.
		assertContains(out, "addSite(projectHome.instance)}\noutcome: null", "sssList}\nnull");
	}

	@Test
	public void removingASurroundingSiteEndsItsTilts() throws Exception {
		FormFixture f = new FormFixture(1);
		String out = run(LOGIN, f.page(0), "show #{surroundingSiteHome.instance}", "show #{projectHome.instance}",
				"set #{surroundingSiteHome.canradAddressNumber} 1002", "call #{surroundingSiteHome.addSite(projectHome.instance)}",
				"call #{surroundingSiteHome.removeSurroungSite(surroundingSiteHome.sssList[0])}",
				"show #{tiltList.getActiveTiltsByProject(projectHome.instance).stream().map(t -> t.antenna.site.canradSiteAddressId).sorted().toList()}");
		// Only the project's own tilts (1001) stay active once its only surrounding site is
		// removed.
		assertContains(out, "toList()}\n1001\n1001\n");
		assertFalse(out, out.contains("\n1002\n"));
	}
}
