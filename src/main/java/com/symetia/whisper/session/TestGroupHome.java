/*
 * Seam entity home for TestGroup records. An id set through setTestGroupId selects the record, and
 * without one a blank TestGroup is created. getDefinedInstance returns the record only when an id
 * is set, which TestGroupCallHome.wire uses to decide whether to link a group.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.TestGroup;
import com.symetia.whisper.model.forms.TestGroupCall;

import java.util.ArrayList;
import java.util.List;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityHome;

@Name ( "testGroupHome" )
public class TestGroupHome extends EntityHome<TestGroup>
{
	private static final long serialVersionUID = 2877839785513413083L;

	public void setTestGroupId(Long id)
	{
		setId(id);
	}

	public Long getTestGroupId()
	{
		return (Long) getId();
	}

	@Override
	protected TestGroup createInstance()
	{
		TestGroup testGroup = new TestGroup();
		return testGroup;
	}

	public void load()
	{
		if (isIdDefined())
		{
			wire();
		}
	}

	/**
	 * This method can be used if needed to wire in property values
	 */
	public void wire()
	{
		@SuppressWarnings("unused")
		TestGroup instance = getInstance();
	}

	public boolean isWired()
	{
		return true;
	}

	public TestGroup getDefinedInstance()
	{
		// Null unless an id was set, so callers can tell a chosen group from a new blank one.
		return isIdDefined() ? getInstance() : null;
	}

	public List<TestGroupCall> getTestGroupCalls()
	{
		// Copies the group's calls into a new list, so changes to the result leave the entity's
		// collection unchanged.
		return getInstance() == null ? null : new ArrayList<TestGroupCall>(
				getInstance().getTestGroupCalls());
	}
}
