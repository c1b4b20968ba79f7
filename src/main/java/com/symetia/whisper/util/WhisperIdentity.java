/*
 * Keeps the current user's role names for the session and answers role checks against them.
 * getContractor picks and caches the contractor whose AD role name matches a held role, and
 * hasValidRole reads that cached value.
 */
package com.symetia.whisper.util;

import com.symetia.whisper.model.Contractor;
import com.symetia.whisper.session.ContractorList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * Provides role-based security information for the current user.
 */
@Name("whisperIdentity")
@Scope(ScopeType.SESSION)
public class WhisperIdentity implements Serializable {

	private static final long serialVersionUID = 4315641250237518754L;
	@In(create =true) 
	ContractorList contractorList;
	// Names of the roles held by the current user
	private List<String> roles = new ArrayList<String>();
	private Contractor contractor;
	
	/**
	 * Clears the query's result limit and scans every contractor. Because break only leaves the
	 * inner loop, the last matching contractor in list order wins. The result is cached and not
	 * reset by setRoles.
	 */
	public Contractor getContractor(){
		if(contractor==null){
			contractorList.setMaxResults(null);
			List<Contractor> contractors = contractorList.getResultList();
			for(Contractor c : contractors){
				for(String r : roles){
					if(c.getAdRoleName().replaceAll("[^a-zA-Z0-9]", "").contentEquals(r)){
						contractor = c;
						break;
					}
				}
			}
		}
		return this.contractor;
	}
	
	/**
	 * For "Plumbing-North West", this checks "aWhisperPlumbing" and "aWhisperNorthWest". It is
	 * true when the first is held and either the second is held or no contractor is cached yet.
	 */
	public boolean hasValidRole(String assignedToName){
		// role names are compared case sensitively
		boolean result = false;
		String secondFilterLevel, firstFilterLevel;	
		int indexOfHyphen = assignedToName.indexOf("-");
		
		if (indexOfHyphen == -1){
			// Without a hyphen, no characters are stripped, and the first and second levels are
			// the same string.
			firstFilterLevel = "aWhisper" + assignedToName;
			secondFilterLevel = firstFilterLevel;
		}else{
			// strip non-alphanumeric characters from the first and second filter levels
			firstFilterLevel = ("aWhisper" + assignedToName.substring(0, indexOfHyphen)).replaceAll("[^a-zA-Z0-9]", "");
			secondFilterLevel = "aWhisper" + assignedToName.substring(indexOfHyphen + 1).replaceAll("[^a-zA-Z0-9]", "");
		}
		if (roles.contains(firstFilterLevel.trim())){
			if (roles.contains(secondFilterLevel.trim())){
				result = true;
			}else if(this.contractor == null){
				result = true;
			}else{
				result = false;
			}		
		}
		return result;
	}
	
	/**
	 * Only the argument is stripped, so the stored roles must already be alphanumeric.
	 */
	public boolean hasRole(String role) {
		if(roles.contains(role.replaceAll("[^a-zA-Z0-9]", ""))){
			return true;
		}else{
			return false;
		}
	}
	
	public List<String> getRoles(){
		return this.roles;
	}
	
	public void setRoles(List<String> roles){
		this.roles = roles;
	}

}
