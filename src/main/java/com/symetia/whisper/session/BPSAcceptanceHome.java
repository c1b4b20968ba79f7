/*
 * Conversation-scoped AcceptanceHome for BPSAcceptance forms, registered as bpsAcceptanceHome and
 * adding nothing of its own.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.BPSAcceptance;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("bpsAcceptanceHome")
@Scope(ScopeType.CONVERSATION)
public class BPSAcceptanceHome extends AcceptanceHome<BPSAcceptance> {

	private static final long serialVersionUID = 7036821591333980952L;
	
}
