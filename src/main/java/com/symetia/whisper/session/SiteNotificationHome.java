/*
 * Conversation-scoped home for a single SiteNotification, with all of its behaviour inherited from
 * FormHome.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.SiteNotification;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("siteNotificationHome")
@Scope(ScopeType.CONVERSATION)
public class SiteNotificationHome extends FormHome<SiteNotification>
{
   private static final long serialVersionUID = -5611321656079035870L;

}
