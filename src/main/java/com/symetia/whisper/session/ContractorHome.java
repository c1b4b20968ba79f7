/*
 * Manages one contractor in a conversation, loading it by the contractorId request parameter when
 * one is given. Contractors are kept as rows with a status rather than deleted: new and updated
 * contractors are ACTIVE, and removal marks them DELETED.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Contractor;
import com.symetia.whisper.util.WhisperIdentity;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.web.RequestParameter;
import org.jboss.seam.framework.EntityHome;

@Name("contractorHome")
@Scope(ScopeType.CONVERSATION)
public class ContractorHome extends EntityHome<Contractor>
{
	private static final long serialVersionUID = 3280273961067180478L;

	@RequestParameter
	private Long contractorId;
	
	@In(create = true)
	private WhisperIdentity whisperIdentity;

	/**
	 * Joins the running conversation, or starts one, so the loaded contractor stays held across
	 * requests.
	 */
	@Override
	@Begin(join = true)
	public void create()
	{
		super.create();
	}
	
	@Override
	public Object getId()
	{
		// A request parameter takes precedence over an id set on the home.
		if (contractorId == null)
		{
			return super.getId();
		} 
		else 
		{
			return contractorId;
		}
	}
	
	@Override
	protected Contractor createInstance()
	{
		Contractor contractor = new Contractor();
		contractor.setStatus("ACTIVE");
		
		return contractor;
	}
	
	@Override
	public String update()
	{
		Contractor contractor = getInstance();
		// Saving always sets ACTIVE, so updating a DELETED contractor makes it active again.
		contractor.setStatus("ACTIVE");
		
		return super.update();
	}
	
	// not really remove, just set status as deleted.
	@Override
	public String remove()
	{
		 Contractor contractor = getInstance();
		 contractor.setStatus("DELETED");
		 super.update();
	     return "/secure/admin/ContractorList.xhtml";
	}
	
	/**
	 * Delegates to WhisperIdentity rather than returning this home's instance.
	 */
	public Contractor getContractor()
	{
	    return whisperIdentity.getContractor();
	}

	public Long getContractorId()
	{
		return contractorId;
	}

	public void setContractorId(Long contractorId)
	{
		this.contractorId = contractorId;
	}
	

}
