/*
 * Manages one Equipment entity for create, edit and load views, stamping audit fields and
 * attaching the group held by equipmentGroupHome. An id set through setEquipmentId makes load
 * fetch the stored record and wire copy the group from the other home onto it. createInstance only
 * runs for a record without an id and fills its defaults. update refreshes the update stamp before
 * the framework save.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Equipment;
import com.symetia.whisper.model.EquipmentGroup;

import java.util.Calendar;

import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityHome;
import org.jboss.seam.security.Identity;

@Name("equipmentHome")
public class EquipmentHome extends EntityHome<Equipment> {

	private static final long serialVersionUID = -970360161269356398L;

    @In 
    private Identity identity;
    
	/**
	 * Source of the group that wire assigns; Seam creates it if none is in context.
	 */
	@In(create = true) private EquipmentGroupHome equipmentGroupHome;
	
    /**
     * Alias over the framework id so pages can bind to equipmentId.
     */
    public void setEquipmentId(Long id) {
        setId(id);
    }

    public Long getEquipmentId() {
        return (Long) getId();
    }

    @Override
    protected Equipment createInstance() {
        Equipment equipment = new Equipment();
		Calendar calendar = Calendar.getInstance();
		// Defaults for a new record: status Active, creation time now, creator the logged-in user
		// name.
		equipment.setStatus("Active");
		equipment.setCreateDate(calendar.getTime());
		equipment.setCreatedBy(identity.getCredentials().getUsername());
        return equipment;
    }

    @Override
    public String update() {

		Calendar calendar = Calendar.getInstance();
		Equipment equipment = getInstance();
		equipment.setUpdateDate(calendar.getTime());
		equipment.setUpdatedBy(identity.getCredentials().getUsername());
		// Status goes back to Active on every update, whatever the form held.
		equipment.setStatus("Active");
        return super.update();
    }
    
    public void load() {
        // Without an id nothing is fetched or wired.
        if (isIdDefined()) {
            wire();
        }
    }
    
    public void wire() {
    	// Forces the lazy instance to be created or fetched before the group is set on it.
    	getInstance();
    	EquipmentGroup equipmentGroup = equipmentGroupHome.getDefinedInstance();
        // A null group from the other home leaves the current group as it is.
        if (equipmentGroup != null) {
            getInstance().setEquipmentGroup(equipmentGroup);
        } 
    }
    
    public boolean isWired() {
        // True once a group is attached, either by wire or on the stored record.
        if (getInstance().getEquipmentGroup() == null) return false;
        else {
        	return true;
        }
    }

    public Equipment getDefinedInstance() {
        // Null for a new, unsaved record, so callers can tell new from existing.
        return isIdDefined() ? getInstance() : null;
    }
}
