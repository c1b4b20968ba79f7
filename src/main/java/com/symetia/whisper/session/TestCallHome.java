/*
 * Seam entity home for TestCall records. An id set through setTestCallId selects the record, and
 * without one a blank TestCall is created. getDefinedInstance exposes the record only when an id
 * is set, which is how TestGroupCallHome.wire decides whether to link a call.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.TestCall;
import com.symetia.whisper.model.forms.TestGroupCall;

import java.util.ArrayList;
import java.util.List;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityHome;

@Name ( "testCallHome" )
public class TestCallHome extends EntityHome<TestCall>
{
	private static final long serialVersionUID = 507854228347047721L;

	public void setTestCallId(Long id)
	{
		setId(id);
	}

	public Long getTestCallId()
	{
		return (Long) getId();
	}

	@Override
	protected TestCall createInstance()
	{
		TestCall testCall = new TestCall();
		return testCall;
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
		TestCall instance = getInstance();
	}

	public boolean isWired()
	{
		return true;
	}

	public TestCall getDefinedInstance()
	{
		// Null unless an id was set, so callers can tell a chosen record from a new blank one.
		return isIdDefined() ? getInstance() : null;
	}

	public List<TestGroupCall> getTestGroupCalls()
	{
		// Wraps the entity's group calls in a new list, so adding or removing items in the result
		// leaves the entity's collection unchanged.
		return getInstance() == null ? null : new ArrayList<TestGroupCall>(
				getInstance().getTestGroupCalls());
	}
}
