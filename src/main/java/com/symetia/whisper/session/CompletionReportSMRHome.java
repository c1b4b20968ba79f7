/*
 * Conversation-scoped home for completion report forms under its own component name, so it holds
 * an instance separate from completionReportHome.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.CompletionReport;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name ("completionReportSMRHome")
@Scope (ScopeType.CONVERSATION)
public class CompletionReportSMRHome extends FormHome<CompletionReport>
{
	private static final long serialVersionUID = 4258507267429652749L;

}
