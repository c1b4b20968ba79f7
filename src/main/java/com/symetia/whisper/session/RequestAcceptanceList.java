/*
 * Lists RequestAcceptance forms in pages of at most 25 rows.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.RequestAcceptance;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name("requestAcceptanceList")
public class RequestAcceptanceList extends EntityQuery<RequestAcceptance> {

	private static final long serialVersionUID = 4393987678184707194L;

	private static final String EJBQL = "select requestAcceptance from RequestAcceptance requestAcceptance";

	public RequestAcceptanceList() {
		setEjbql(EJBQL);
		setMaxResults(25);
	}

}
