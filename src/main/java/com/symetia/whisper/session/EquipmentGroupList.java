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
	 * Because the filter is a prefix match, the name must pick out exactly one group.
	 */
	public List<Equipment> getEquipmentForGroup(String groupName)
	{
		// the name restriction selects the group
		equipmentGroup.setName(groupName);
		EquipmentGroup eg = getSingleResult();
		
		Set<Equipment> equipment = eg.getEquipments();
		List<Equipment> equipmentList = new ArrayList<Equipment>();
		equipmentList.addAll(equipment);
		
		return equipmentList;
		
	}

}
