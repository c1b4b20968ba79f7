/*
 * Conversation-scoped home that persists, updates and removes the SurroundingSiteSite rows linking
 * a site to a project.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.SurroundingSiteSite;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.framework.EntityHome;

@Name("surroundingSiteSiteHome")
@Scope(ScopeType.CONVERSATION)
public class SurroundingSiteSiteHome extends EntityHome<SurroundingSiteSite>
{
   private static final long serialVersionUID = 5449031396058369973L;

}
