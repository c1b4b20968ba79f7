/*
 * Conversation-scoped home that edits one completion report form, taking all its behaviour from
 * FormHome.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.CompletionReport;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name ("completionReportHome")
@Scope (ScopeType.CONVERSATION)
public class CompletionReportHome extends FormHome<CompletionReport>
{
	private static final long serialVersionUID = -5695178681406295788L;

}
