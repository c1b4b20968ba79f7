/*
 * Search list of Equipment, up to 25 rows a page, filtered by prefix on manufacturer, model and
 * status taken from an example equipment object.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Equipment;

import java.util.Arrays;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name("equipmentList")
public class EquipmentList extends EntityQuery<Equipment>{

	private static final long serialVersionUID = 5562096072277193915L;

	private static final String EJBQL = "select equipment from Equipment equipment";

    /**
     * Each clause matches case-insensitively by prefix, so 'ab' matches 'ABC-100'; Seam leaves out
     * a clause whose parameter is null or empty.
     */
    private static final String[] RESTRICTIONS = {
    	"lower(equipment.manufacturer) like lower(concat(#{equipmentList.equipment.manufacturer},'%'))", 
    	"lower(equipment.model) like lower(concat(#{equipmentList.equipment.model},'%'))",
    	"lower(equipment.status) like lower(concat(#{equipmentList.equipment.status},'%'))",
    	};

    /**
     * Example object bound to the search form; its fields feed the restriction expressions.
     */
    private Equipment equipment = new Equipment();
    
    public EquipmentList() {
        setEjbql(EJBQL);
        setRestrictionExpressionStrings(Arrays.asList(RESTRICTIONS));
        setMaxResults(25);
    }

    public Equipment getEquipment() {
        return equipment;
    }
}
