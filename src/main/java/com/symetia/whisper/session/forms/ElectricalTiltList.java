/*
 * Seam query component over ElectricalTilt rows. Besides its default list query, it offers three
 * report queries for tilt history: by site within a date window, by regions within a date window,
 * and by a set of projects. Each report builds an HQL string and runs it through the component's
 * entity manager. It logs when it starts and how many whole seconds it took. The date-window
 * reports compare only the date part of the antenna tilt's creation time, so both bounds take in
 * whole days.
 */
package com.symetia.whisper.session.forms;

import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.forms.ElectricalTilt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Query;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name("electricalTiltList")
public class ElectricalTiltList extends EntityQuery<ElectricalTilt> {

	private static final long serialVersionUID = 7584171884932993442L;

	/**
	 * Default query used by the inherited EntityQuery list methods; the report methods below do
	 * not use it and build their own.
	 */
	private static final String EJBQL = "select electricalTilt from ElectricalTilt electricalTilt";

	public ElectricalTiltList() {
		setEjbql(EJBQL);
	}

	@SuppressWarnings("unchecked")
	public List<ElectricalTilt> getTiltsHistoryBy(Date startDate, Date endDate,
			Integer crSiteId, String nodeCode) {
		getLog()
				.info(
						"Start to generate the Alignment Change By Site Report.");
		long startTime = System.currentTimeMillis();

		StringBuffer hql = new StringBuffer(
				"FROM ElectricalTilt as et "
						+ "WHERE date(et.tilt.antennaTilt.createDate) >= date(:startDate) "
						+ "AND date(et.tilt.antennaTilt.createDate) <= date(:endDate) ");

		hql.append("AND et.tilt.antenna.site.canradSiteAddressId = :crSiteId ");

		// The node code filter applies only for a non-null, non-empty code; a null or empty code
		// returns tilts for every node at the site.
		boolean filterByNodeCode = nodeCode != null && !nodeCode.isEmpty();
		if (filterByNodeCode) {

			hql.append(" AND et.tilt.antennaTilt.projectTask.project.nodeCode = :nodeCode");
		}

		Query query = getEntityManager().createQuery(hql.toString());
		query.setParameter("startDate", startDate);
		query.setParameter("endDate", endDate);
		query.setParameter("crSiteId", crSiteId);
		// The parameter is bound only when its clause was appended, since JPA rejects setting a
		// named parameter that the query does not declare.
		if (filterByNodeCode) {
			query.setParameter("nodeCode", nodeCode);
		}

		List<ElectricalTilt> result = query.getResultList();
		long endTime = System.currentTimeMillis();
		StringBuffer log = new StringBuffer(
				"This is the End of generating the Alignment Change By Site Report. It takes ");
		// Integer division truncates: a run of 1999 ms logs 1 second, and anything under 1000 ms
		// logs 0.
		log.append((endTime - startTime) / 1000);
		log.append(" seconds  to complete.");
		getLog().info(log);

		return result;
	}

	@SuppressWarnings("unchecked")
	public List<ElectricalTilt> getTiltsHistoryBy(Date startDate, Date endDate,
			List<String> regions) {
		getLog().info("Start to generate the Alignment Change by Region Report.");
		long startTime = System.currentTimeMillis();

		StringBuffer hql = new StringBuffer(
				"FROM ElectricalTilt as et "
						+ "WHERE date(et.tilt.antennaTilt.createDate) >= date(:startDate) "
						+ "AND date(et.tilt.antennaTilt.createDate) <= date(:endDate) ");

		// Unlike the site report, the region is read through the tilt's project site rather than
		// through the antenna's site.
		hql.append("AND et.tilt.antennaTilt.projectTask.project.site.canradRegion IN (:regions)");

		Query query = getEntityManager().createQuery(hql.toString());
		query.setParameter("startDate", startDate);
		query.setParameter("endDate", endDate);
		// The whole list is bound as one collection-valued parameter that fills the IN clause.
		query.setParameter("regions", regions);
		
		List<ElectricalTilt> result = query.getResultList();
		long endTime = System.currentTimeMillis();
		StringBuffer log = new StringBuffer(
				"This is the End of generating the Alignment Change by Region Report. It takes ");
		log.append((endTime - startTime) / 1000);
		log.append(" seconds  to complete.");
		getLog().info(log);

		return result;
	}

	@SuppressWarnings("unchecked")
	public List<ElectricalTilt> getTiltsHistoryBy(List<Project> projects) {
		getLog().info("Start to generate the Alignment Change By Project Report.");
		long startTime = System.currentTimeMillis();

		// This report has no date window: every tilt of the given projects is returned.
		StringBuffer hql = new StringBuffer(
				"FROM ElectricalTilt as et ");

		// No project gives no tilt (an empty list would leave "IN )" below).
		if (projects.isEmpty()) {
			return new ArrayList<ElectricalTilt>();
		}

		hql.append("WHERE et.tilt.antennaTilt.projectTask.project IN (");

		// Project ids are written straight into the query text, each followed by a comma. For ids
		// 4 and 9 the text ends with "IN (4,9," and the replace below turns it into "IN (4,9)".
		for (Project project : projects) {
			hql.append(project.getId() + ",");
		}

		// replace the trailing comma with the closing bracket
		hql.replace(hql.length() - 1, hql.length(), ")");

		Query query = getEntityManager().createQuery(hql.toString());

		List<ElectricalTilt> result = query.getResultList();
		long endTime = System.currentTimeMillis();
		StringBuffer log = new StringBuffer(
				"This is the End of generating the Alignment Change By Project Report. It takes ");
		log.append((endTime - startTime) / 1000);
		log.append(" seconds  to complete.");
		getLog().info(log);

		return result;
	}

}
