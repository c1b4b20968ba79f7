/*
 * Paged search over TestGroup records, 25 rows per page. Each filled filter field on the example
 * testGroup narrows the results by a case-insensitive prefix match on createdBy, name, status or
 * updatedBy.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.TestGroup;

import java.util.Arrays;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name ( "testGroupList" )
public class TestGroupList extends EntityQuery<TestGroup>
{
	private static final long serialVersionUID = 2541137142511897979L;

	private static final String EJBQL = "select testGroup from TestGroup testGroup";

	// Each restriction lower-cases both sides and appends '%' to the filter value. A status filter
	// of "act" matches "ACTIVE". Seam leaves out a restriction whose parameter is null.
	private static final String[] RESTRICTIONS = {
			"lower(testGroup.createdBy) like lower(concat(#{testGroupList.testGroup.createdBy},'%'))",
			"lower(testGroup.name) like lower(concat(#{testGroupList.testGroup.name},'%'))",
			"lower(testGroup.status) like lower(concat(#{testGroupList.testGroup.status},'%'))",
			"lower(testGroup.updatedBy) like lower(concat(#{testGroupList.testGroup.updatedBy},'%'))", };

	private TestGroup testGroup = new TestGroup();

	public TestGroupList()
	{
		setEjbql(EJBQL);
		setRestrictionExpressionStrings(Arrays.asList(RESTRICTIONS));
		setMaxResults(25);
	}

	public TestGroup getTestGroup()
	{
		return testGroup;
	}
}
