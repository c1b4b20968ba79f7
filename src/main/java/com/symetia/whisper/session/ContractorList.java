/*
 * Lists contractors 25 rows a page in name order. A search form's example contractor feeds
 * case-insensitive prefix filters on role name, name and status. The other methods reuse the same
 * query object by replacing its query text and page size, so each leaves those in place for
 * whatever runs next, while the example filters stay attached throughout. ContractorHome supplies
 * the contractor that narrows the filtered list.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Contractor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Query;

import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name("contractorList")
public class ContractorList extends EntityQuery<Contractor>
{
	private static final long serialVersionUID = 4107237167484021250L;

	@In(create = true)
	private ContractorHome contractorHome;
	
	private static final String EJBQL = "select contractor from Contractor contractor";
	
	/**
	 * Each filter is a case-insensitive prefix match, so name "ab" matches "Abbott". A null field
	 * drops its filter.
	 */
	private static final String[] RESTRICTIONS = 
	{
		"lower(contractor.adRoleName) like lower(concat(#{contractorList.contractor.adRoleName},'%'))",
		"lower(contractor.name) like lower(concat(#{contractorList.contractor.name},'%'))",
		"lower(contractor.status) like lower(concat(#{contractorList.contractor.status},'%'))"
	};

	public ContractorList()
	{
		setEjbql(EJBQL);
		setRestrictionExpressionStrings(Arrays.asList(RESTRICTIONS));
		setMaxResults(25);
		setOrder("contractor.name");
	}
	
	private Contractor contractor = new Contractor();
	
	public Contractor getContractor()
	{
		return contractor;
	}
	
	public Contractor getContractorByName(String contractorName)
	{
		StringBuffer sql = new StringBuffer("from Contractor contractor where contractor.name=:name");
		
		Query q = getEntityManager().createQuery(sql.toString());
		q.setParameter("name", contractorName);

		// getSingleResult throws when no contractor, or more than one, has exactly this name.
		return (Contractor) q.getSingleResult();
		
	}
	
	public List<Contractor> getActiveContractors()
	{
		setEjbql(EJBQL + " where contractor.status = 'ACTIVE'");
		// The large page size lets one call return effectively every active contractor. The method
		// returns null, not an empty list, when there are none.
		setMaxResults(50000);
	
		if(getResultCount() > 0)
			return getResultList();
		
		return null;
	}
	
	public Map<String, Contractor> getContractorList()
	{
		setEjbql(EJBQL);
		// A null maximum removes the page limit, so the map covers every matching contractor. When
		// two contractors share a name, the later one is kept.
		setMaxResults(null);
		int resultCount = new Long(this.getResultCount()).intValue();

		if (resultCount > 0)
		{
			List<Contractor> contractorList = getResultList();
			Map<String, Contractor> contractorMap = new HashMap<String, Contractor>(resultCount);

			for (int i = 0; i < contractorList.size(); i++)
			{
				Contractor _contractor = contractorList.get(i);
				contractorMap.put(_contractor.getName(), _contractor);
			}

			return contractorMap;
		}
		return null;
	}
	
	public List<Contractor> getActiveContractorsPaging()
	{
		// Unlike getActiveContractors, this keeps the current page size, so the results stay
		// paged.
		setEjbql(EJBQL + " where contractor.status = 'ACTIVE'");
	
		if(getResultCount() > 0)
			return getResultList();
		
		return null;
	}
	
	public List<Contractor> getActiveContractorsFiltered()
	{
		Contractor con = contractorHome.getContractor();

		setMaxResults(50000);
		
		// When ContractorHome gives a contractor, only that one is listed, whatever its status;
		// otherwise all active contractors are listed.
		if(con != null)
			setEjbql("select contractor from Contractor contractor where contractor.id = " + con.getId());
		else
			setEjbql(EJBQL + " where contractor.status = 'ACTIVE'");
	
		if(getResultCount() > 0)
			return getResultList();
		
		return null;
		
	}

	public void setContractor(Contractor contractor)
	{
		this.contractor = contractor;
	}
	
	public Object[] getActiveContractorsString()
	{
		List<String> temp = new ArrayList<String>();
		
		List<Contractor> activeContractors = getActiveContractors();
		if(activeContractors == null)
			return temp.toArray();
		
		for(Contractor c : activeContractors)
		{
			temp.add(c.getName());
		}
		
		return temp.toArray();
	}
	
}
