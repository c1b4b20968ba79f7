/*
 * Lists every TestGroupCall record, 25 per page, with no filtering. The restriction list is empty,
 * so the example testGroupCall is not used by the query.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.TestGroupCall;

import java.util.Arrays;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name ( "testGroupCallList" )
public class TestGroupCallList extends EntityQuery<TestGroupCall>
{
	private static final long serialVersionUID = -1499407470583944765L;

	private static final String EJBQL = "select testGroupCall from TestGroupCall testGroupCall";

	// Empty restriction list, so the query is the bare select over all rows.
	private static final String[] RESTRICTIONS = {};

	private TestGroupCall testGroupCall = new TestGroupCall();

	public TestGroupCallList()
	{
		setEjbql(EJBQL);
		setRestrictionExpressionStrings(Arrays.asList(RESTRICTIONS));
		setMaxResults(25);
	}

	public TestGroupCall getTestGroupCall()
	{
		return testGroupCall;
	}
}
