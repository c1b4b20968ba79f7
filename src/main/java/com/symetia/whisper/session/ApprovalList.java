/*
 * Reads Approval records tied to an acceptance: one acceptance's history, the outcome of its
 * latest approval, and BPS acceptance approvals in a date range. The first two lookups rewrite the
 * shared query text with setEjbql before reading results, so the last one called decides what a
 * later getResultList returns; the BPS report builds its own query through the entity manager
 * instead.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.Acceptance;
import com.symetia.whisper.model.forms.Approval;

import java.util.Date;
import java.util.List;

import javax.persistence.Query;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name("approvalList")
public class ApprovalList extends EntityQuery<Approval> {

	private static final long serialVersionUID = -7916836160146486464L;

    private static final String EJBQL = "select approval from Approval approval";
	
	private Approval approval = new Approval();  

	public ApprovalList() {
		setEjbql(EJBQL); 
		// The 25-row cap stays set when the lookups below replace the query, so their
		// getResultList calls return at most 25 rows while getResultCount counts all matches.
		setMaxResults(25);
    }

	public Approval getApproval() {
		return approval;
	}

	/**
	 * Returns null rather than an empty list when the acceptance has no approvals for its task.
	 */
	public List<Approval> getApprovalHistory(Acceptance acceptance) {
		setEjbql("select approval from Approval approval where approval.acceptance.id = " + acceptance.getId() + " and approval.acceptance.projectTask.id = " + acceptance.getProjectTask().getId());
		if (getResultCount() > 0) {
			return getResultList();
		}
		else {
			return null;
		}
	}
	
	/**
	 * Ordering by createdDate descending puts the latest approval at row 0, and its approved flag
	 * is the outcome; null means no approval exists yet.
	 */
	public Boolean getApprovalOutcome(Acceptance acceptance) {
		
		setEjbql("select approval from Approval approval where approval.acceptance.id = " + acceptance.getId() + " order by approval.createdDate desc");
		
		if (this.getResultCount() == 0)
		{
			//then no approvals have been done
			return null;
		}
		else if (getResultCount() > 0) {
			if (getResultList().get(0).getApproved())
				return true;
			else
				return false;
		} 
		else {
			return null;
		}
	}
	
	/**
	 * Matches the task name 'BPS Acceptance', compares acceptance create dates by day with date()
	 * on both sides so the time of day is ignored, drops DELETED acceptances, and orders by site
	 * and then project.
	 */
	public List<Approval> getBPSApprovals(Date startDate, Date endDate) {
		getLog().debug("We are now generating the BPS Report!");
		long startTime = System.currentTimeMillis();
		StringBuffer hql = new StringBuffer("FROM Approval ap WHERE ");
		hql.append("ap.acceptance.projectTask.templateTask.task.name = 'BPS Acceptance' ");
		hql.append("AND date(ap.acceptance.createDate) >= date(:startDate) ");
		hql.append("AND date(ap.acceptance.createDate) <= date(:endDate) ");
		hql.append("AND ap.acceptance.status <> 'DELETED' ");
		
		hql.append("ORDER BY ap.acceptance.projectTask.project.site.id, ap.acceptance.projectTask.project.id");
		
		Query query = getEntityManager().createQuery(hql.toString());
		query.setParameter("startDate", startDate);
		query.setParameter("endDate", endDate);
		
		long endTime = System.currentTimeMillis();
		StringBuffer log = new StringBuffer("This is the end of generating the BPS Repor. It takes ");
		log.append((endTime - startTime)/1000);
		log.append(" seconds  to complete.");
		getLog().info(log);
		return query.getResultList();
	}

}
