/*
 * Paged search over TestCall records, 25 rows per page. Each filter field filled in on the example
 * testCall narrows the results by a case-insensitive prefix match on comment, createdBy, name,
 * status or updatedBy.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.TestCall;

import java.util.Arrays;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name ( "testCallList" )
public class TestCallList extends EntityQuery<TestCall>
{
	private static final long serialVersionUID = -454134416652287809L;

	private static final String EJBQL = "select testCall from TestCall testCall";

	// Each restriction lower-cases both sides and appends '%' to the filter value. A name filter
	// of "ab" matches "Abc" but not "xab". Seam leaves out any restriction whose parameter is
	// null, so filters left unset do not narrow the query.
	private static final String[] RESTRICTIONS = {
			"lower(testCall.comment) like lower(concat(#{testCallList.testCall.comment},'%'))",
			"lower(testCall.createdBy) like lower(concat(#{testCallList.testCall.createdBy},'%'))",
			"lower(testCall.name) like lower(concat(#{testCallList.testCall.name},'%'))",
			"lower(testCall.status) like lower(concat(#{testCallList.testCall.status},'%'))",
			"lower(testCall.updatedBy) like lower(concat(#{testCallList.testCall.updatedBy},'%'))", };

	// Example object the search form binds to through #{testCallList.testCall...}; its fields feed
	// the restrictions above.
	private TestCall testCall = new TestCall();

	public TestCallList()
	{
		setEjbql(EJBQL);
		setRestrictionExpressionStrings(Arrays.asList(RESTRICTIONS));
		setMaxResults(25);
	}

	public TestCall getTestCall()
	{
		return testCall;
	}
}
