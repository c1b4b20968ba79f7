package com.symetia.whisper.session;

import org.junit.Test;

import com.symetia.whisper.model.helper.UpdateMirageDataTest;

import host.ConsoleTestSupport;

/** The reports' node code to Mirage site name map, read from Mirage through entityManagerCanrad. */
public class ProjectstblListTest extends ConsoleTestSupport {

	@Test
	public void nodeCodesMapToMirageSiteNames() throws Exception {
		String name = UpdateMirageDataTest.newMirageProject();
		// The node code is stored in lower case; the map's key is upper case.
		assertContains(run(LOGIN, "show #{projectstblList.nodecodeSitenameMap}"), name.toUpperCase() + " = Site " + name + "\n");
	}
}
