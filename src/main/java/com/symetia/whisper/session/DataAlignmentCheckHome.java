/*
 * Conversation-scoped home for data alignment check forms that marks a check as passed whenever it
 * is completed, before FormHome's own completion runs.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.DataAlignmentCheck;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("dataAlignmentCheckHome")
@Scope(ScopeType.CONVERSATION)
public class DataAlignmentCheckHome extends FormHome<DataAlignmentCheck>
{
	private static final long serialVersionUID = -7378602514607879164L;

	@Override
	public String complete()
	{
		this.getInstance().setPassed(true);
		return super.complete();
	}
	
}
