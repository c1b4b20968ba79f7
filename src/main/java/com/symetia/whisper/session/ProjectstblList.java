/*
 * Reads Projectstbl rows through the canrad persistence context and turns them into a map from
 * upper-cased node code (alrd) to site name, which is used for site-name lookups when building
 * reports.
 */
package com.symetia.whisper.session;

import com.symetia.mirage.model.Projectstbl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.PersistenceUnit;

import org.drools.util.StringUtils;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name("projectstblList")
@PersistenceUnit(unitName="canrad")
public class ProjectstblList  extends EntityQuery<Projectstbl>  {

	private static final long serialVersionUID = 4452910410448690591L;

	public ProjectstblList() {
		setEjbql("select projectstbl from Projectstbl projectstbl group by projectstbl.alrd");
	}
	
	/*
	 * Get Nodecode and Sitename mapping, keyed by the upper-cased node code.
	 */
	public Map<String,String> getNodecodeSitenameMap(){
		Map<String,String>  nodeCodeSiteNameMap = new HashMap<String, String>();		
		List<Projectstbl> prjLst = this.getResultList();
		int size = prjLst.size();
		for (int i = 0; i < size; i++)
		{	
			    String _nodeCode = prjLst.get(i).getAlrd().toUpperCase();
			    String _siteName = prjLst.get(i).getName();
			    // Empty codes are skipped, and a repeated code keeps the last name read.
			    if (!StringUtils.isEmpty(_nodeCode)){
			    	nodeCodeSiteNameMap.put(_nodeCode, _siteName);
			    }
		} 
		
		return nodeCodeSiteNameMap;
	}
	
	/**
	 * Sends this query to the entity manager component with this name instead of the default one.
	 */
	protected String getPersistenceContextName(){
		return "entityManagerCanrad";
	}
}
