/*
 * Queries project-contractor links in two ways. The first is a paged Seam list filtered through an
 * example object; the second is a set of report queries built as HQL strings. The lookup methods
 * replace the component's query text and then read the result count and list. The report methods
 * build their own query, bind dates and regions as named parameters and run it through the entity
 * manager directly. Most of them also log the elapsed time in whole seconds, and none of them
 * touches the component's own query.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Contractor;
import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.ProjectContractor;
import com.symetia.whisper.model.helper.ContractorType;
import com.symetia.whisper.model.helper.ProjectType;
import com.symetia.whisper.model.helper.Status;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.persistence.Query;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

@Name("projectContractorList")
public class ProjectContractorList extends EntityQuery<ProjectContractor> {

	private static final long serialVersionUID = -7916836160146486464L;

	private static final String EJBQL = "select pc from ProjectContractor pc";

	/**
	 * Values are read from the projectContractor field below.
	 */
	private static final String[] RESTRICTIONS = {
			"pc.project.id = #{projectContractorList.projectContractor.project.id}",
			"pc.contractor.id = #{projectContractorList.projectContractor.contractor.id}",
			"pc.contractorType = #{projectContractorList.projectContractor.contractorType}" };

	/**
	 * Example object the restrictions read. Setting its project, contractor or contractor type
	 * through the getter narrows the list; a null value leaves its restriction out.
	 */
	private ProjectContractor projectContractor = new ProjectContractor();

	public ProjectContractorList() {
		setEjbql(EJBQL);
		setRestrictionExpressionStrings(Arrays.asList(RESTRICTIONS));
		// Each page of the list holds at most 25 rows.
		setMaxResults(25);
	}

	public ProjectContractor getProjectContractor() {
		return projectContractor;
	}

	/**
	 * Replaces the component's query with a filter on the project id, and the new query stays in
	 * place for later calls. Returns null rather than an empty list when nothing matches.
	 */
	public List<ProjectContractor> getProjectContractorsByProject(Project project) {
		setEjbql("select pc from ProjectContractor pc where pc.project.id = "
				+ project.getId());
		if (getResultCount() > 0) {
			return getResultList();
		}
		return null;
	}

	/**
	 * Same pattern as the project lookup, keyed on the contractor id; returns null when there are
	 * no rows.
	 */
	public List<ProjectContractor> getProjectContractorsByContractor(
			Contractor contractor) {
		setEjbql("select pc from ProjectContractor pc where pc.contractor.id = "
				+ contractor.getId());
		if (getResultCount() > 0) {
			return getResultList();
		}
		return null;
	}

	public ProjectContractor getProjectContractorByTypeAndProject(
			ContractorType contractorType, Project project) {
		// The contractor type is compared with its toString text in single quotes. Only the first
		// match is returned, and null when there is none.
		setEjbql("select pc from ProjectContractor pc where pc.contractorType = '"
				+ contractorType.toString()
				+ "' "
				+ "and pc.project.id = "
				+ project.getId());
		if (getResultCount() > 0) {
			return getResultList().get(0);
		}
		return null;
	}

	/**
	 * An empty contractors list adds no contractor filter. contractors and regions must not be
	 * null.
	 */
	public List<ProjectContractor> getByProjectCompletedStateAndContractors(
			Date startDate, Date endDate, ProjectType projectType,
			String[] regions, List<Contractor> contractors) {
		// Reads links of completed projects whose completion day falls in the range and whose site
		// is in the given regions. The results can be limited to Mirage or to non-Mirage projects,
		// and they are sorted by contractor id so each contractor's rows are adjacent.
		getLog().info(
				"Start to generate the Completed Projects Summary Report.");
		long startTime = System.currentTimeMillis();
		StringBuffer hql = new StringBuffer(
				"FROM ProjectContractor pc WHERE ");
		// contractors
		if (!contractors.isEmpty()) {
			hql.append("pc.contractor.id IN( ");
			for (Contractor c : contractors) {
				hql.append(c.getId() + ",");
			}
			// The trailing comma becomes the closing bracket: ids 3 and 7 give "IN( 3,7) AND ".
			hql.replace(hql.length() - 1, hql.length(), ") AND ");
		}
		// status
		hql.append("pc.project.status = '" + Status.ProjectStatus.COMPLETED + "' ");
		// date range
		hql.append("AND date(pc.project.completedDate) >= date(:startDate) ");
		// Both bounds compare calendar days through date(), so the range includes both ends: a
		// project completed at 23:00 on endDate still counts.
		hql.append("AND date(pc.project.completedDate) <= date(:endDate) ");
		// regions
		hql.append("AND pc.project.site.canradRegion IN(:regions) ");
		// projectType
		if (projectType != null) {
			// A null type, or any type other than Mirage and NonMirage, adds no Mirage filter.
			if (projectType.equals(ProjectType.Mirage)) {
				hql.append("AND pc.project.mirageProjectId IS NOT NULL ");
			} else if (projectType.equals(ProjectType.NonMirage)) {
				hql.append("AND pc.project.mirageProjectId IS NULL ");
			}
		}

		// order by
		hql.append("ORDER BY pc.contractor.id ");
		System.out.println("hql=" + hql.toString());

		Query query = getEntityManager().createQuery(hql.toString());

		query.setParameter("startDate", startDate);
		query.setParameter("endDate", endDate);
		// The regions array is bound as a list, so the single :regions parameter expands to every
		// region in the IN clause.
		query.setParameter("regions", Arrays.asList(regions));
		List<ProjectContractor> ret = query.getResultList();
		long endTime = System.currentTimeMillis();
		StringBuffer log = new StringBuffer(
				"This is the End of generating Completed Projects Summary Report. It takes ");
		// Integer division truncates to whole seconds: 2750 ms is logged as 2.
		log.append((endTime - startTime) / (1000));
		log.append(" seconds  to complete.");
		getLog().info(log);
		return ret;
	}

	/**
	 * Works like the completed summary but also leaves out SAED contractor links. The AND left by
	 * the contractor clause joins onto that type test, which is why the status clause here starts
	 * with its own AND.
	 */
	public List<ProjectContractor> getCompletedProjectContractorsDetails(
			Date startDate, Date endDate, ProjectType projectType,
			String[] regions, List<Contractor> contractors) {
		getLog().info(
				"Start to generate the Completed Projects Details Report.");
		long startTime = System.currentTimeMillis();
		StringBuffer hql = new StringBuffer(
				"FROM ProjectContractor pc WHERE ");
		// contractors
		if (!contractors.isEmpty()) {
			hql.append("pc.contractor.id IN( ");
			for (Contractor c : contractors) {
				hql.append(c.getId() + ",");
			}
			// The trailing comma becomes the closing bracket. An empty contractors list adds no
			// contractor filter.
			hql.replace(hql.length() - 1, hql.length(), ") AND ");
		}
		hql.append("pc.contractorType <> '"+ContractorType.SAED+"' ");
		// status
		hql.append("AND pc.project.status = '" + Status.ProjectStatus.COMPLETED + "' ");

		// date range
		hql.append("AND date(pc.project.completedDate) >= date(:startDate) ");
		hql.append("AND date(pc.project.completedDate) <= date(:endDate) ");

		// regions
		hql.append("AND pc.project.site.canradRegion IN(:regions) ");

		// projectType
		if (projectType != null) {
			if (projectType.equals(ProjectType.Mirage)) {
				hql.append("AND pc.project.mirageProjectId IS NOT NULL ");
			} else if (projectType.equals(ProjectType.NonMirage)) {
				hql.append("AND pc.project.mirageProjectId IS NULL ");
			}
		}

		// order by
		hql.append("ORDER BY pc.contractor.id ");

		Query query = getEntityManager().createQuery(hql.toString());

		query.setParameter("startDate", startDate);
		query.setParameter("endDate", endDate);
		query.setParameter("regions", Arrays.asList(regions));

		long endTime = System.currentTimeMillis();
		StringBuffer log = new StringBuffer(
				"This is the End of generating the Completed Projects Details Report. It takes ");
		log.append((endTime - startTime) / (1000));
		log.append(" seconds  to complete.");
		getLog().info(log);
		return query.getResultList();
	}

	/**
	 * Selects distinct project-level columns for projects that are not completed and whose
	 * creation day lies in the range, ordered by project id. Unlike the completed reports, it
	 * filters on createDate and writes no log.
	 */
	public List<ProjectContractor> getByProjectOpenStateAndContractors(
			Date startDate, Date endDate, ProjectType projectType,
			String[] regions, List<Contractor> contractors) {
		StringBuffer hql = new StringBuffer(
				"SELECT distinct(pc.project.id), pc.project.site.canradRegion, pc.contractor.name, pc.project.dueDate,"
				+ "pc.project.name, pc.project.mirageProjectId, pc.project.site.canradSiteAddressId, pc.project.site, pc.project.pm "
				+ "FROM ProjectContractor pc WHERE ");
		// contractors
		if (!contractors.isEmpty()) {
			hql.append("pc.contractor.id IN( ");
			for (Contractor c : contractors) {
				hql.append(c.getId() + ",");
			}
			// The trailing comma becomes the closing bracket. An empty contractors list adds no
			// contractor filter.
			hql.replace(hql.length() - 1, hql.length(), ") AND ");
		}
		// status
		hql.append("pc.project.status <> '" + Status.ProjectStatus.COMPLETED + "' ");
		// date range
		hql.append("AND date(pc.project.createDate) >= date(:startDate) ");
		hql.append("AND date(pc.project.createDate) <= date(:endDate) ");
		// regions
		hql.append("AND pc.project.site.canradRegion IN(:regions) ");
		// projectType
		if (projectType != null) {
			if (projectType.equals(ProjectType.Mirage)) {
				hql.append("AND pc.project.mirageProjectId IS NOT NULL ");
			} else if (projectType.equals(ProjectType.NonMirage)) {
				hql.append("AND pc.project.mirageProjectId IS NULL ");
			}
		}

		// order by
		hql.append("ORDER BY pc.project.id ");
		Query query = getEntityManager().createQuery(hql.toString());

		query.setParameter("startDate", startDate);
		query.setParameter("endDate", endDate);
		query.setParameter("regions", Arrays.asList(regions));
		return query.getResultList();
	}

	/**
	 * Lists projects that are not completed and whose due day falls in the range, in the given
	 * regions. Here contractors may be null or empty and pm may be null; in each of those cases no
	 * filter is added.
	 */
	public List<ProjectContractor> getDueProjectsBy(Date startDate, Date endDate, String[] regions, List<Contractor> contractors, String pm) {
		getLog().info("Start to generate the Due By Date Projects Report.");
		long startTime = System.currentTimeMillis();
		StringBuffer hql = new StringBuffer(
				"SELECT DISTINCT(pc.project.id), pc.project.name, pc.project.status, pc.project.site.canradSiteAddressId,pc.project.site, " +
				"pc.project.site.canradRegion, pc.contractor.name, pc.project.pm, pc.project.mirageProjectId,pc.project.startDate, pc.project.dueDate " +
				"FROM ProjectContractor pc WHERE date(pc.project.dueDate) >= date(:startDate) ");
		hql.append("AND date(pc.project.dueDate) <= date(:endDate) ");
		hql.append("AND pc.project.status <> '" + Status.ProjectStatus.COMPLETED + "' ");
		// regions
		hql.append("AND pc.project.site.canradRegion IN(:regions) ");
		//suppliers/contractors
		if(contractors != null && !contractors.isEmpty()) {
			// In this method the contractor clause comes after the other filters, so it starts
			// with AND and its trailing comma becomes only the closing bracket: ids 4 and 9 give
			// "AND pc.contractor.id IN( 4,9) ".
			hql.append("AND pc.contractor.id IN( ");
			for (Contractor c : contractors) {
				hql.append(c.getId() + ",");
			}
			hql.replace(hql.length() - 1, hql.length(), ") ");
			
		}
		//project manager
		if(pm != null) {
			hql.append("AND pc.project.pm = :pm ");
		}
		Query query = getEntityManager().createQuery(hql.toString());
		query.setParameter("startDate", startDate);
		query.setParameter("endDate", endDate);
		query.setParameter("regions", Arrays.asList(regions));
		// The same null test that added :pm guards this binding, so the query never has a declared
		// parameter left unbound, or a bound parameter it does not declare.
		if(pm != null) {
			query.setParameter("pm", pm);
		}
		long endTime = System.currentTimeMillis();
		StringBuffer log = new StringBuffer(
				"This is the End of generating the Due By Date Projects Report. It takes ");
		log.append((endTime - startTime) / (1000));
		log.append(" seconds  to complete.");
		getLog().info(log);
		return query.getResultList();
	}

	/**
	 * Lists all links in the given regions, optionally narrowed to the listed contractors, ordered
	 * by project id; there is no date or status filter.
	 */
	public List<ProjectContractor> getProjectsBySupplierRegion(List<Contractor> contractors, String[] regions) {
		getLog().info("Start to generate the Contract Management Report.");
		long startTime = System.currentTimeMillis();
		StringBuffer hql = new StringBuffer(
				"FROM ProjectContractor pc WHERE ");
		
		// regions
		hql.append("pc.project.site.canradRegion IN(:regions) ");
		
		//suppliers/contractors
		if(contractors != null && !contractors.isEmpty()) {
			hql.append("AND pc.contractor.id IN( ");
			for (Contractor c : contractors) {
				hql.append(c.getId() + ",");
			}
			hql.replace(hql.length() - 1, hql.length(), ") ");
			
		}
		hql.append("ORDER BY pc.project.id ");
		Query query = getEntityManager().createQuery(hql.toString());
		
		query.setParameter("regions", Arrays.asList(regions));
		long endTime = System.currentTimeMillis();
		StringBuffer log = new StringBuffer(
				"This is the End of generating the Contract Management Report. It takes ");
		log.append((endTime - startTime) / (1000));
		log.append(" seconds  to complete.");
		getLog().info(log);
		return query.getResultList();
	}
	
	/**
	 * Lists links whose project was created within the day range, is not marked DELETED, uses the
	 * template named workType and has its site in the given regions.
	 */
	public List<ProjectContractor> getByWorkType(Date startDate, Date endDate, String[] regions, String workType) {
		getLog().info("Start to generate the Work Type Report.");
		long startTime = System.currentTimeMillis();
		StringBuffer hql = new StringBuffer(
				"FROM ProjectContractor pc WHERE ");
		hql.append("date(pc.project.createDate) >= date(:startDate) ");
		hql.append("AND date(pc.project.createDate) <= date(:endDate) ");
		hql.append("AND pc.project.status <> 'DELETED' ");
		hql.append("AND pc.project.template.name = :workType ");
		hql.append("AND pc.project.site.canradRegion in(:regions) ");
		hql.append("ORDER BY pc.project.template.name ");
		Query query = getEntityManager().createQuery(hql.toString());
		query.setParameter("startDate", startDate);
		query.setParameter("endDate", endDate);
		query.setParameter("workType", workType);
		query.setParameter("regions", Arrays.asList(regions));
		long endTime = System.currentTimeMillis();
		StringBuffer log = new StringBuffer(
				"This is the End of generating the Work Type Report. It takes ");
		log.append((endTime - startTime) / (1000));
		log.append(" seconds  to complete.");
		getLog().info(log);
		return query.getResultList();
	}
}
