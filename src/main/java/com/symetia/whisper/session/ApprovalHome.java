/*
 * Seam entity home for Approval records, kept in page scope and adding nothing to EntityHome.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.Approval;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.framework.EntityHome;

@Name("approvalHome")
@Scope(ScopeType.PAGE)
public class ApprovalHome extends EntityHome<Approval> {

	private static final long serialVersionUID = -4803005007174737975L;

}
