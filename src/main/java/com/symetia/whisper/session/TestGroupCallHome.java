/*
 * Entity home for TestGroupCall, the record that links one TestGroup to one TestCall. wire
 * attaches whichever group and call the two injected homes currently hold by id. A link is left
 * unchanged when its home has no id, so setting ids on those homes before wire decides what gets
 * linked.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.TestCall;
import com.symetia.whisper.model.forms.TestGroup;
import com.symetia.whisper.model.forms.TestGroupCall;

import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityHome;

@Name ( "testGroupCallHome" )
public class TestGroupCallHome extends EntityHome<TestGroupCall>
{
	private static final long serialVersionUID = -2994884249350773060L;

	@In ( create = true )
	private TestGroupHome testGroupHome;

	@In ( create = true )
	private TestCallHome testCallHome;

	public void setTestGroupCallId(Long id)
	{
		setId(id);
	}

	public Long getTestGroupCallId()
	{
		return (Long) getId();
	}

	@Override
	protected TestGroupCall createInstance()
	{
		TestGroupCall testGroupCall = new TestGroupCall();
		return testGroupCall;
	}

	public void load()
	{
		if (isIdDefined())
		{
			wire();
		}
	}

	public void wire()
	{
		// Makes sure the instance exists, loaded by id or new from createInstance, before its
		// links are set.
		getInstance();

		// Null when testGroupHome has no id; the current group link then stays.
		TestGroup testGroup = testGroupHome.getDefinedInstance();
		if (testGroup != null)
		{
			getInstance().setTestGroup(testGroup);
		}

		// Same rule for the call: the link changes only when testCallHome holds a record by id.
		TestCall testCall = testCallHome.getDefinedInstance();
		if (testCall != null)
		{
			getInstance().setTestCall(testCall);
		}
	}

	public boolean isWired()
	{
		return true;
	}

	public TestGroupCall getDefinedInstance()
	{
		return isIdDefined() ? getInstance() : null;
	}
}
