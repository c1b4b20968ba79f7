/*
 * Creates, edits and loads one equipment group. On creation and on each update it stamps the
 * current user's name and the time, and sets the status to Active. An id set through
 * setEquipmentGroupId selects the group that load, getDefinedInstance and getEquipments work on.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Equipment;
import com.symetia.whisper.model.EquipmentGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityHome;
import org.jboss.seam.security.Identity;

@Name("equipmentGroupHome")
public class EquipmentGroupHome extends EntityHome<EquipmentGroup>
{
	private static final long serialVersionUID = 3283565140838734354L;

	@In
	private Identity identity;

	public void setEquipmentGroupId(Long id)
	{
		setId(id);
	}

	public Long getEquipmentGroupId()
	{
		return (Long) getId();
	}

	@Override
	protected EquipmentGroup createInstance()
	{
		EquipmentGroup equipmentGroup = new EquipmentGroup();
		Calendar calendar = Calendar.getInstance();
		equipmentGroup.setStatus("Active");
		equipmentGroup.setCreateDate(calendar.getTime());
		equipmentGroup.setCreatedBy(identity.getCredentials().getUsername());
		return equipmentGroup;
	}

	@Override
	public String update()
	{
		Calendar calendar = Calendar.getInstance();
		EquipmentGroup equipmentGroup = this.getInstance();
		equipmentGroup.setUpdateDate(calendar.getTime());
		equipmentGroup.setUpdatedBy(identity.getCredentials().getUsername());
		equipmentGroup.setStatus("Active");
		return super.update();
	}

	/**
	 * Fetches the group only when an id is set; otherwise nothing is loaded.
	 */
	public void load()
	{
		if (isIdDefined())
		{
			wire();
		}
	}

	public void wire()
	{
		getInstance();
	}

	public boolean isWired()
	{
		return true;
	}

	public EquipmentGroup getDefinedInstance()
	{
		// Returns null, rather than a fresh unsaved group, when no id is set.
		return isIdDefined() ? getInstance() : null;
	}

	public List<Equipment> getEquipments()
	{
		// Copies the group's equipment set into a new list.
		return getInstance() == null ? null : new ArrayList<Equipment>(getInstance().getEquipments());
	}

}
