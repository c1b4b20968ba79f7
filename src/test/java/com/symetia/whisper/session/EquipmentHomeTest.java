/*
 * Makes equipment groups through the console and adds equipment to them with create, which finds a
 * group by name through equipmentGroupList.singleResult and wires it into equipmentHome before
 * persisting. It then checks the lookup by group name, an update, a removal and a search by
 * manufacturer.
 */
package com.symetia.whisper.session;

import static com.symetia.whisper.session.ContractorHomeTest.id;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import host.ConsoleTestSupport;

/** Job 34: equipment groups and their equipment are created, found, edited and deleted. */
public class EquipmentHomeTest extends ConsoleTestSupport {

	/** Persists equipment in the group picked in equipmentGroupHome (wired in) and returns its id. */
	private static String create(String group, String manufacturer) throws Exception {
		// singleResult needs exactly one group to match the name that was set.
		return id(run(LOGIN, "set #{equipmentGroupList.equipmentGroup.name} " + group,
				"set #{equipmentGroupHome.equipmentGroupId} #{equipmentGroupList.singleResult.id}", "call #{equipmentHome.wire}",
				"set #{equipmentHome.instance.manufacturer} " + manufacturer, "set #{equipmentHome.instance.model} M1",
				"call #{equipmentHome.persist}", "show #{equipmentHome.instance}"), "Equipment");
	}

	@Test
	public void equipmentIsGroupedFoundEditedAndDeleted() throws Exception {
		String group = unique("EG");
		// Ending the conversation first means these persists start with a fresh group home, and
		// they make the Antennas and Feeders groups.
		run(LOGIN, "call #{conversation.end}", "set #{equipmentGroupHome.instance.name} " + group + " Antennas", "call #{equipmentGroupHome.persist}",
				"set #{equipmentGroupHome.instance.name} " + group + " Feeders", "call #{equipmentGroupHome.persist}");
		// The name " A" begins only the Antennas group, so both pieces of equipment land in it.
		String one = create(group + " A", "Kath" + group), two = create(group + " A", "Ericsson" + group);
		// The same prefix name lists both pieces of equipment.
		String out = run(LOGIN, "show #{equipmentGroupList.getEquipmentForGroup('" + group + " A')}");
		assertContains(out, "Equipment#" + one + "\n", "Equipment#" + two + "\n");
		// a group's whole name finds it also when another group's name begins with it; a name that only begins several, or
		// none, finds no equipment
		run(LOGIN, "call #{conversation.end}", "set #{equipmentGroupHome.instance.name} " + group + " Antennas Mast", "call #{equipmentGroupHome.persist}");
		// "Antennas" is now the whole name of one group and also the beginning of "Antennas Mast".
		// The bare prefix begins all three groups, and "Cables" begins none.
		out = run(LOGIN, "show #{equipmentGroupList.getEquipmentForGroup('" + group + " Antennas')}",
				"show #{equipmentGroupList.getEquipmentForGroup('" + group + "')}", "show #{equipmentGroupList.getEquipmentForGroup('" + group + " Cables')}");
		// The bare prefix prints nothing before the next prompt.
		assertContains(out, "Equipment#" + one + "\n", "Equipment#" + two + "\n", "getEquipmentForGroup('" + group + "')}\n> show");
		// The output is passed as the message so that it is shown on failure; none of these
		// lookups may throw.
		assertFalse(out, out.contains("error:"));
		// Searching by manufacturer in lower case shows whether the removed Ericsson equipment is
		// gone while the Kath one is still found.
		out = run(LOGIN, "set #{equipmentHome.equipmentId} " + one, "set #{equipmentHome.instance.status} Retired", "call #{equipmentHome.update}",
				"show #{equipmentHome.instance.status}", "set #{equipmentHome.equipmentId} " + two, "call #{equipmentHome.remove}",
				"set #{equipmentList.equipment.manufacturer} ericsson" + group, "show #{equipmentList.resultList.size()}",
				"set #{equipmentList.equipment.manufacturer} kath" + group, "show #{equipmentList.resultList}");
		// After the update the shown status is Active, the removed equipment counts 0, and the
		// remaining one is listed.
		assertContains(out, "status}\nActive\n", "outcome: removed", "size()}\n0\n", "Equipment#" + one + "\n");
	}
}
