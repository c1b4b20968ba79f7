package com.symetia.whisper.session;

import com.symetia.whisper.model.Equipment;
import com.symetia.whisper.model.EquipmentGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name("equipmentGroupList")
public class EquipmentGroupList extends EntityQuery<EquipmentGroup>
{

	private static final long serialVersionUID = -3634058885504865199L;

	private static final String EJBQL = "select equipmentGroup from EquipmentGroup equipmentGroup";

	private static final String[] RESTRICTIONS =
	{ "lower(equipmentGroup.name) like lower(concat(#{equipmentGroupList.equipmentGroup.name},'%'))" };

	private EquipmentGroup equipmentGroup = new EquipmentGroup();

	public EquipmentGroupList()
	{
		setEjbql(EJBQL);
		setRestrictionExpressionStrings(Arrays.asList(RESTRICTIONS));
		// Pages of 25.
		setMaxResults(25);
	}

	public EquipmentGroup getEquipmentGroup()
	{
		return equipmentGroup;
	}
	
	/**
	 * The name stays set on the example group, so later list results remain filtered by it.
	 * The filter is a prefix match: the one group it finds gives its equipment, and of several
	 * only the group of exactly this name (in any case) does. No group gives an empty list.
	 */
	public List<Equipment> getEquipmentForGroup(String groupName)
	{
		// the name restriction selects the group
		equipmentGroup.setName(groupName);
		List<Equipment> equipmentList = new ArrayList<Equipment>();
		List<EquipmentGroup> groups = getResultList();
		for (EquipmentGroup eg : groups)
		{
			if (groups.size() == 1 || eg.getName().equalsIgnoreCase(groupName))
			{
				Set<Equipment> equipment = eg.getEquipments();
				equipmentList.addAll(equipment);
			}
		}
		
		return equipmentList;
		
	}

}
