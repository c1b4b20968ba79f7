/*
 * Conversation-scoped form home that stamps the logged-in username and the current time on a
 * BizCentreUpdate whenever it is persisted or updated, and sets its updated flag when the form is
 * completed.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.BizCentreUpdate;

import java.util.Date;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.security.Identity;

@Name("bizCentreUpdateHome")
@Scope(ScopeType.CONVERSATION)
public class BizCentreUpdateHome extends FormHome<BizCentreUpdate> {

	private static final long serialVersionUID = -8203673892554798079L;
	
	@In
	private Identity identity;
	
	public void bizCentreUpdate() {
		
		getInstance().setBizCentreUpdatedBy(identity.getCredentials().getUsername());
		getInstance().setBizCentreUpdatedDate(new Date());
	}

	@Override
	public String update() {
		bizCentreUpdate();
	
		return super.update();
	}
	
	@Override
	public String persist() {

		bizCentreUpdate();
		return super.persist();
	}
	
	@Override
	public String complete() {
		// The flag is set on the instance before the inherited completion runs.
		getInstance().setBizCentreUpdated(true);
		
		return super.complete();
	}
	
}
