/*
 * Records an approve or reject decision on an acceptance form through a page-scoped home. Both
 * actions save the acceptance, then stamp and persist the approval through approvalHome, and end
 * the conversation before the redirect. approve finishes with complete(), while reject passes the
 * acceptance and approval to acceptanceReject, whose result is the navigation outcome.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.Acceptance;
import com.symetia.whisper.model.forms.Approval;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.End;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.security.Identity;

@Name("acceptanceHome")
@Scope(ScopeType.PAGE)
public class AcceptanceHome<E> extends FormHome<Acceptance> {

	private static final long serialVersionUID = -2084345077317204652L;
	
	@In(create=true) private AcceptanceList acceptanceList;
	@In(create=true) private ApprovalList approvalList;
	@In(create=true) private ApprovalHome approvalHome;
	@In(create=true) private AcceptanceReject acceptanceReject;
	@In private Identity identity;
	
	Approval approval;
	List<Approval> approvalHistory = new ArrayList<Approval> ( 0 );
	
	@End ( beforeRedirect = true )
	public String approve() {
		approval.setApproved ( true );
		save();				
		return complete();
	}
	
	@End ( beforeRedirect = true )
	public String reject() {
				
		approval.setApproved ( false );
		save();

		return acceptanceReject.reject(getInstance(), approval);
		
	}

	/**
	 * The acceptance is saved first, inserted when new and updated when managed, so the approval
	 * linked to it below points at a stored form. The approval then gets the logged-in username
	 * and the current time.
	 */
	private void save() {
		
		if ( isManaged() )
			update();
		else
			persist();

		approval.setCreatedBy( identity.getCredentials().getUsername() );
		approval.setCreatedDate( new Date() );
		approval.setAcceptance( getInstance() );
		approvalHome.setInstance(approval);
		approvalHome.persist();
	}

	/**
	 * Created lazily on first access and linked to the current acceptance, so a page can bind to
	 * it before either action runs.
	 */
	public Approval getApproval() {
		if ( approval == null ) {
			approval = new Approval();
			approval.setAcceptance( getInstance() );
		}
		return approval;
	}

	public void setApproval(Approval approval) {
		this.approval = approval;
	}
	
	public List<Approval> getApprovalHistory() {
		// Queried afresh on each call for the current acceptance.
		return approvalList.getApprovalHistory( getInstance() );
	}

	public void setApprovalHistory(List<Approval> approvalHistory) {
		this.approvalHistory = approvalHistory;
	}

	public void setAcceptanceList(AcceptanceList acceptanceList) {
		this.acceptanceList = acceptanceList;
	}

	public AcceptanceList getAcceptanceList() {
		return acceptanceList;
	}
}
