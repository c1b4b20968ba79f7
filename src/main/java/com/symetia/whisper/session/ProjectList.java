/*
 * Finds Project entities for a search page and assembles several status reports from them. The
 * search path starts from a base select plus restriction expressions bound through EL to this
 * component's fields, and searchProjectListResult swaps in a hand-built HQL string with literal
 * where clauses. The report methods each build their own HQL through the entity manager, then walk
 * each project's tasks and copy task dates and statuses into report rows, taking site names from a
 * node-code map supplied by the injected projectstblList or from the project's site. Fields such
 * as contractor feed both the restriction expressions and searchProjectListResult, so a value set
 * for one query also shapes the next.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Contractor;
import com.symetia.whisper.model.KSDAcceptanceStatus;
import com.symetia.whisper.model.KSDStatusReport;
import com.symetia.whisper.model.NonKSDStatusReport;
import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.ProjectTask;
import com.symetia.whisper.model.Site;
import com.symetia.whisper.model.Template;
import com.symetia.whisper.model.helper.Status;
import com.symetia.whisper.model.helper.TableColumns;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Query;

import org.drools.util.StringUtils;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.framework.EntityQuery;

/**
 * Seam component "projectList". It backs the project search page through the restriction list and
 * also builds several report queries. The project supplier report changes this component's
 * restrictions, so the state left by that call carries into the next query.
 */
@Name("projectList")
public class ProjectList extends EntityQuery<Project>
{

	private static final long serialVersionUID = -1941232601630911389L;
	/**
	 * Used only by getProjectByProjectTaskId; create=true has Seam create the component when none
	 * exists in scope.
	 */
	@In(create = true) private ProjectTaskHome projectTaskHome;
	/**
	 * Supplies the node-code to site-name map read by the report methods.
	 */
	@In(create = true) private ProjectstblList projectstblList;

	/**
	 * Base select set by the constructor; the search restrictions are added to it.
	 */
	private static final String EJBQL = "select project from Project project";

	/**
	 * Each entry is a Seam restriction, and Seam adds only those whose EL value is non-empty, so
	 * an unset field drops its clause. Both contractor entries read the same contractor id, so a
	 * set contractor must appear on a project contract and on a task mailbox.
	 */
	private static final String[] RESTRICTIONS = { "project.mirageProjectId = #{projectList.project.mirageProjectId}",
			"project.id = #{projectList.project.id}",
			"project.wfsNumber = #{projectList.project.wfsNumber}",
			"project.site.canradSiteAddressId = #{projectList.addressId}",
			"project.status != #{projectList.projectNonStatus}",
			"project.status = #{projectList.project.status}",
			"project.id in (select pc.project.id from ProjectContractor pc where pc.contractor.id = #{projectList.contractor.id})",
			"project.id in (select pt.project.id from ProjectTask pt where pt.mailBox.contractor.id = #{projectList.contractor.id})",
			"lower(project.nodeCode) like lower(#{projectList.project.nodeCode})",
			"project.site.canradRegion = #{projectList.region}",
			"lower(project.site.siteName) like lower(concat('%',#{projectList.siteName},'%'))" };

	/**
	 * Example object whose properties feed the project.* restrictions.
	 */
	private Project project = new Project();
	private String region;
	/**
	 * Status excluded through the project.status != restriction.
	 */
	private String projectNonStatus;
	private Integer addressId;
	/**
	 * Read by the contractor restrictions, by searchProjectListResult and by the supplier report.
	 */
	private Contractor contractor;
	/**
	 * startDate and endDate are read only through the supplier report's createDate restrictions.
	 */
	private Date startDate;
	private Date endDate;
	private String siteName;

	/**
	 * Lazily filled caches; an empty list counts as not loaded, so an empty query result is
	 * fetched again on the next call.
	 */
	private List<Object> projectManagers = new ArrayList<Object>();
	private List<Object> radioDesignOfficers = new ArrayList<Object>();

	// Doubles single quotes so a value can be embedded in an HQL string literal.
	private static String escapeQuotes(String value)
	{
		// Null stays null; otherwise it's becomes it''s, which HQL reads back as a single quote
		// inside the literal.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Replaces this query's ejbql with a statement that excludes DELETED projects and then ANDs
	 * one clause per non-empty argument. The constructor's restrictions stay in place, so Seam
	 * still adds them on top.
	 */
	public void searchProjectListResult(String status, String wfsNumber, Template[] whisperTemplates,
			String addressID, String siteName, String region)
	{
		StringBuffer ejbql = new StringBuffer(
				"select project from Project project where project.status!='DELETED' and ");

		List<String> whereClauseList = new ArrayList<String>();

		StringBuffer statusClause = new StringBuffer("");
		if (!StringUtils.isEmpty(status))
		{
			statusClause.append("project.status='");
			statusClause.append(escapeQuotes(status));
			statusClause.append("'");
			whereClauseList.add(statusClause.toString());
		}

		StringBuffer wfsNumberClause = new StringBuffer("");
		if (!StringUtils.isEmpty(wfsNumber))
		{
			wfsNumberClause.append("project.wfsNumber='");
			wfsNumberClause.append(escapeQuotes(wfsNumber));
			wfsNumberClause.append("'");
			whereClauseList.add(wfsNumberClause.toString());
		}

		StringBuffer whisperTemplatesClause = new StringBuffer("");
		// A null or empty array adds no template filter.
		if (whisperTemplates != null && whisperTemplates.length != 0)
		{
			whisperTemplatesClause.append("project.template.id in (");
			for (Template tempalte : whisperTemplates)
			{
				whisperTemplatesClause.append(tempalte.getId() + ",");
			}
			// Swaps the trailing comma for the closing bracket, e.g. ids 3 and 7 give
			// project.template.id in (3,7) .
			whisperTemplatesClause.replace(whisperTemplatesClause.length() - 1, whisperTemplatesClause.length(), ") ");
			whereClauseList.add(whisperTemplatesClause.toString());
		}

		StringBuffer contractorClause = new StringBuffer("");
		// Kept as EL expressions rather than literals, so the contractor id is bound from this
		// component when the query runs; both subqueries must hold.
		if (null != contractor)
		{
			contractorClause
					.append("project.id in (select pc.project.id from ProjectContractor pc where pc.contractor.id = #{projectList.contractor.id})");
			contractorClause
					.append(" and project.id in (select pt.project.id from ProjectTask pt where pt.mailBox.contractor.id = #{projectList.contractor.id})");
			whereClauseList.add(contractorClause.toString());
		}

		StringBuffer addressIDClause = new StringBuffer("");
		if (!StringUtils.isEmpty(addressID))
		{
			addressIDClause.append("project.site.canradSiteAddressId=");
			// The id is parsed as a number and written unquoted; " 42 " becomes 42, and a
			// non-numeric value throws NumberFormatException before the ejbql is changed.
			addressIDClause.append(Long.valueOf(addressID.trim()));
			whereClauseList.add(addressIDClause.toString());
		}

		StringBuffer siteNameClause = new StringBuffer("");
		if (!StringUtils.isEmpty(siteName))
		{
			siteNameClause.append("project.site.siteName like '%");
			// The input is uppercased before the substring match, so a search for abc compares
			// against %ABC%.
			siteNameClause.append(escapeQuotes(siteName.toUpperCase()));
			siteNameClause.append("%'");
			whereClauseList.add(siteNameClause.toString());
		}

		StringBuffer regionClause = new StringBuffer("");
		if (!StringUtils.isEmpty(region))
		{
			regionClause.append("project.site.canradRegion='");
			regionClause.append(escapeQuotes(region));
			regionClause.append("'");
			whereClauseList.add(regionClause.toString());

		}

		// Every clause is followed by " and ", and the replace then cuts the last five characters.
		// With clauses A and B the text ends 'DELETED' and A and B; with none it cuts the base
		// string's own trailing and, leaving only the DELETED filter.
		for (String s : whereClauseList)
		{
			ejbql.append(s);
			ejbql.append(" and ");
		}
		ejbql.replace(ejbql.length() - 5, ejbql.length(), "");
		// Later result calls on this component run against this ejbql.
		setEjbql(ejbql.toString());

	}

	/**
	 * Starts from the plain select with the search restrictions and a 15-row page;
	 * searchProjectListResult and the supplier report change these settings later.
	 */
	public ProjectList()
	{
		setEjbql(EJBQL);
		setRestrictionExpressionStrings(Arrays.asList(RESTRICTIONS));
		setMaxResults(15);
	}

	public Project getProject()
	{
		return project;
	}

	public void setProject(Project project)
	{
		this.project = project;
	}

	/**
	 * Swaps the search restrictions for date-range and contractor ones, orders by id and removes
	 * the row limit, then runs through this component's own ejbql, so whatever ejbql
	 * searchProjectListResult last set is the base of this report.
	 */
	public List<Project> getProjectSupplierReport()
	{

		String[] projectSuplierReportRestrictions =
		{ "project.createDate >= #{projectList.startDate}", "project.createDate <= #{projectList.endDate}",
				"#{projectList.contractor} in (project.projectContractors)" };

		setRestrictionExpressionStrings(Arrays.asList(projectSuplierReportRestrictions));
		setOrder("project.id");
		setMaxResults(null);

		return getResultList();
	}

	/**
	 * This Report gets all projects completed the reference documentation task.
	 */
	public List<KSDAcceptanceStatus> getSSRAProjects()
	{

		// Selects projects of one fixed name that have a completed Reference Documentation task,
		// then builds one row per project from its node code, mapped site name, region and the
		// scheduled end dates of selected completed tasks.
		getLog().info("create a KSD Radio Acceptance Status Report", new Object[] {});
		long startTime = System.currentTimeMillis();
		final String PROJECT_NAME = "eNode B KSD-04";
		StringBuffer hqlSSRA = new StringBuffer("from Project p where p.name='" + PROJECT_NAME + "'");
		hqlSSRA.append("and p.id in(");
		hqlSSRA.append("select pt.project.id from ProjectTask pt where pt.status='COMPLETED' and pt.templateTask.task.name='Reference Documentation')");

		final Query q1 = getEntityManager().createQuery(hqlSSRA.toString());
		List<Project> prjSSRALst = q1.getResultList();
		List<KSDAcceptanceStatus> ksdLst = new ArrayList<KSDAcceptanceStatus>();

		Map<String, String> nodeCodeSiteNameMap = new HashMap<String, String>();
		// Site names here come from projectstblList's node-code map, not from the project's own
		// site.
		nodeCodeSiteNameMap = projectstblList.getNodecodeSitenameMap();

		for (Project _prjSSRA : prjSSRALst)
		{
			final KSDAcceptanceStatus _ksd = new KSDAcceptanceStatus();

			Long _prjId = _prjSSRA.getId();
			_ksd.setProjectid(_prjId);
			_ksd.setMirageProjectId(_prjSSRA.getMirageProjectId());

			// Now get the node code from project tbl
			String _nodecode = _prjSSRA.getNodeCode();
			// Projects without a node code, without a mapped site name, or without a site are
			// logged and left out, so the result can be shorter than the query result.
			if (StringUtils.isEmpty(_nodecode))
			{
				getLog().info("The Node Code for MirageProjectId=" + _prjSSRA.getId() + "is Empty."
						+ "Ignore that Project!", new Object[] {});
				continue;
			}
			_ksd.setNodeCode(_nodecode);

			String _siteName = nodeCodeSiteNameMap.get(_nodecode);
			if (StringUtils.isEmpty(_siteName))
			{
				getLog().info("The Site Name MirageProjectId=" + _prjSSRA.getId() + " is Empty.Ignore that Project!",
						new Object[] {});
				continue;
			}
			_ksd.setSiteName(_siteName);

			Site _site = _prjSSRA.getSite();
			if (_site == null)
			{
				getLog().info(
						"Canrad Service Error Site is null on MirageProjectId=" + _prjSSRA.getMirageProjectId(),
						new Object[] {});
				continue;
			}
			_ksd.setRegion(_site.getCanradRegion());

			// retrieve all project tasks
			List<ProjectTask> _projectTaskLst = _prjSSRA.getProjectTasks();
			for (ProjectTask _projectTask : _projectTaskLst)
			{
				String _taskName = _projectTask.getTemplateTask().getTask().getName();
				// The scheduled end date is what the report records as the completion date of each
				// matched task.
				Date completeDate = _projectTask.getScheduledEndDate();

				// only check the task which status is completed
				if (_projectTask.getStatus().equals(Status.WorkflowStatus.COMPLETED))
				{
					if (_taskName.equals(TableColumns.KSDAcceptanceReport.MCDIncumbentTechnologyCheck2G3G
							.getDescription()))
					{
						_ksd.setTask3GCompletedDate(completeDate);
						continue;
					}

					if (_taskName.equals(TableColumns.KSDAcceptanceReport.MCDAcceptanceAntPIM213.getDescription()))
					{
						_ksd.setTaskPIMCompletedDate(completeDate);
						continue;
					}
					if (_taskName
							.equals(TableColumns.KSDAcceptanceReport.MCDAcceptanceSpectrum214.getDescription()))
					{
						_ksd.setTaskSpectrumCompletedDate(completeDate);
						continue;
					}

					if (_taskName.equals(TableColumns.KSDAcceptanceReport.MCDAcceptanceRadio215.getDescription()))
					{
						_ksd.setTaskRadioCompletedDate(completeDate);
						continue;
					}

					if (_taskName
							.equals(TableColumns.KSDAcceptanceReport.ReferenceDocumentation.getDescription()))
					{
						_ksd.setRefDocCompletedDate(completeDate);
					}

				}

			}

			// Finally put it all together
			ksdLst.add(_ksd);

		}

		long endTime = System.currentTimeMillis();
		StringBuffer log = new StringBuffer(
				"This is the End of generating KSD Radio Acceptance Status Report. It takes ");
		// Integer division reports whole seconds, so 1999 ms logs as 1.
		log.append((endTime - startTime) / 1000);
		log.append(" seconds  to complete.");
		getLog().info(log, new Object[] {});

		return ksdLst;
	}

	/**
	 * @param templateNameArray
	 * @param regions
	 * @param displaySMR
	 * @param displayIntegration
	 */
	public List<NonKSDStatusReport> getNonKSDStatusReport(String[] templateNameArray, String[] regions,
			Boolean displaySMR, Boolean displayIntegration)
	{
		// Loads non-deleted projects whose template name and site region are in the given lists,
		// ordered by id, and turns each into one row; displaySMR and displayIntegration decide
		// whether the SMR and integration task columns are filled.
		getLog().info("create a BAU Status Report", new Object[] {});
		long startTime = System.currentTimeMillis();

		StringBuffer templateNameWhereClause = new StringBuffer(" where project.template.name in(");
		for (final String templateName : templateNameArray)
		{
			templateNameWhereClause.append("'").append(escapeQuotes(templateName)).append("',");
		}
		// Drops the trailing comma and closes the list, e.g. templates A and B give " where
		// project.template.name in('A','B') ".
		final String templateNameClause = templateNameWhereClause.substring(0, templateNameWhereClause.length() - 1) + ") ";

		StringBuffer regionWhereClause = new StringBuffer(" and project.site.canradRegion in(");
		for (final String region : regions)
		{
			// Built like the template list, e.g. regions A and B give and
			// project.site.canradRegion in('A','B').
			regionWhereClause.append("'").append(escapeQuotes(region)).append("',");
		}

		final String regionClause = regionWhereClause.substring(0, regionWhereClause.length() - 1) + ")";

		StringBuffer nonDeletedProjectClause = new StringBuffer(" and project.status <>");
		nonDeletedProjectClause.append("'" + Status.WorkflowStatus.DELETED + "'");

		StringBuffer sql = new StringBuffer("from Project project");
		sql.append(templateNameClause);
		sql.append(regionClause);
		sql.append(nonDeletedProjectClause);
		sql.append("ORDER BY project.id");

		final Query q1 = getEntityManager().createQuery(sql.toString());
		List<Project> _projectLst = q1.getResultList();
		Map<String, String> nodeCodeSiteNameMap = new HashMap<String, String>();
		nodeCodeSiteNameMap = projectstblList.getNodecodeSitenameMap();

		final List<NonKSDStatusReport> bauLst = new ArrayList<NonKSDStatusReport>();
		NonKSDStatusReport _nonKSD = null;
		for (final Project _project : _projectLst)
		{
			_nonKSD = new NonKSDStatusReport();
			long _lPrjId = _project.getId();
			_nonKSD.setProjectid(new Long(_lPrjId));
			_nonKSD.setMirageProjectId(_project.getMirageProjectId());

			// Now get the node code and site name from Projects (site Name)
			String _nodecode = _project.getNodeCode();

			_nonKSD.setNodeCode(_nodecode);
			String _siteName = nodeCodeSiteNameMap.get(_nodecode);
			// The lookup is keyed by node code; a project whose code has no entry gets a null site
			// name but still appears in the report.
			if (_nodecode != null)
			{
				_siteName = nodeCodeSiteNameMap.get(_nodecode);
			}
			_nonKSD.setSiteName(_siteName);

			// For Project
			_nonKSD.setPdPM(_project.getPm());
			_nonKSD.setRegion(_project.getSite().getCanradRegion());

			final Date _projectCompleteDate = _project.getCompletedDate();
			// A task named ProjectCompletion later in the loop overwrites this value with its own
			// task date, which can be null.
			if (_projectCompleteDate != null)
			{
				_nonKSD.setProjectCompletion(_projectCompleteDate);
			}

			_nonKSD.setTemplate(_project.getName());

			// retrieve all project tasks
			final List<ProjectTask> _projectTasksList = _project.getProjectTasks();
			for (final ProjectTask _projectTask : _projectTasksList)
			{
				// Status is compared as text, and this same text is what the row stores.
				String _taskStatus = _projectTask.getStatus().toString();

				String _taskName = _projectTask.getTemplateTask().getTask().getName();
				Date taskStartDate = _projectTask.getScheduledStartDate();
				Date taskEndDate = _projectTask.getScheduledEndDate();
				Date taskDate = null;

				// Not assigned gives no date, rejected or completed gives the scheduled end,
				// anything else gives the scheduled start; an in-progress task scheduled from S to
				// E reports S.
				if (Status.WorkflowStatus.NOTASSIGNED.toString().equals(_taskStatus))
				{
					taskDate = null;
				}
				else if (Status.WorkflowStatus.REJECTED.toString().equals(_taskStatus)
						|| Status.WorkflowStatus.COMPLETED.toString().equals(_taskStatus))
				{
					taskDate = taskEndDate;
				}
				else
					taskDate = taskStartDate;

				// These two optional groups are checked on their own, apart from the main name
				// chain below, and match names case-insensitively.
				if (displaySMR)
				{
					if (_taskName.equalsIgnoreCase(TableColumns.NonKSDStatusReport.PCBVRSMR.getDescription()))
					{
						_nonKSD.setPcbvrSMRDate(taskDate);
						_nonKSD.setPcbvrSMRStatus(_taskStatus);
					}
					else if (_taskName.equalsIgnoreCase(TableColumns.NonKSDStatusReport.FormOfCompletionSMR
							.getDescription()))
					{
						_nonKSD.setFormOfCompletionSMRDate(taskDate);
						_nonKSD.setFormOfCompletionSMRStatus(_taskStatus);
					}
				}

				if (displayIntegration)
				{
					if (_taskName.equalsIgnoreCase(TableColumns.NonKSDStatusReport.MS006Integration.getDescription()))
					{
						_nonKSD.setMs006IntegrationDate(taskDate);
						_nonKSD.setMs006IntegrationStatus(_taskStatus);
					}
					else if (_taskName.equalsIgnoreCase(TableColumns.NonKSDStatusReport.FormOfCompletionIntegration
							.getDescription()))
					{
						_nonKSD.setFormOfCompletionDate(taskDate);
						_nonKSD.setFormOfCompletionStatus(_taskStatus);
					}

				}

				// The first matching branch fills one date and status pair; a later task with the
				// same name overwrites it.
				if (_taskName.equalsIgnoreCase(TableColumns.NonKSDStatusReport.PrimarySurroundingSites
						.getDescription()))
				{
					_nonKSD.setPrimarySitesDate(taskDate);
					_nonKSD.setPrimarySitesStatus(_taskStatus);

				}
				else if (_taskName.equalsIgnoreCase(TableColumns.NonKSDStatusReport.C111AO2SiteNotification
						.getDescription()))
				{
					_nonKSD.setSiteNotificationformDate(taskDate);
					_nonKSD.setSiteNotificationformStatus(_taskStatus);
				}
				else if (_taskName.equalsIgnoreCase(TableColumns.NonKSDStatusReport.MCDAcceptance.getDescription()))
				{
					_nonKSD.setMcdTaskDate(taskDate);
					_nonKSD.setMcdTaskStatus(_taskStatus);

				}
				else if (_taskName.equalsIgnoreCase(TableColumns.NonKSDStatusReport.PDAcceptance.getDescription()))
				{
					_nonKSD.setPdAcceptanceDate(taskDate);
					_nonKSD.setPdAcceptanceStatus(_taskStatus);
				}
				else if (_taskName.equalsIgnoreCase(TableColumns.NonKSDStatusReport.SAED.getDescription()))
				{
					_nonKSD.setSaedDate(taskDate);
					_nonKSD.setSaedStatus(_taskStatus);
				}
				else if (_taskName.equalsIgnoreCase(TableColumns.NonKSDStatusReport.BPSAcceptance.getDescription()))
				{
					_nonKSD.setBpsAcceptanceDate(taskDate);
					_nonKSD.setBpsAcceptanceStatus(_taskStatus);
				}
				else if (_taskName.equalsIgnoreCase(TableColumns.NonKSDStatusReport.RequestRACS24HRTestAcceptance
						.getDescription()))
				{
					// The RACS request and 24-hour test columns take only a date, no status.
					_nonKSD.setRequestRACS(taskDate);
				}
				else if (_taskName.equalsIgnoreCase(TableColumns.NonKSDStatusReport.RACS24hourTestAcceptance
						.getDescription()))
				{
					_nonKSD.setRacs24hourAcceptance(taskDate);
				}
				else if (_taskName.equalsIgnoreCase(TableColumns.NonKSDStatusReport.RACSAcceptance.getDescription()))
				{
					_nonKSD.setRacsAcceptanceDate(taskDate);
					_nonKSD.setRacsAcceptanceStatus(_taskStatus);
				}
				else if (_taskName.equalsIgnoreCase(TableColumns.NonKSDStatusReport.ProjectCompletion
						.getDescription()))
				{
					_nonKSD.setProjectCompletion(taskDate);
				}

			}

			// Finally put it all together
			bauLst.add(_nonKSD);
		}

		_projectLst = null;
		nodeCodeSiteNameMap = null;

		long endTime = System.currentTimeMillis();
		StringBuffer log = new StringBuffer("This is the End of generating a BAU Status Report. It takes ");
		log.append((endTime - startTime) / 1000);
		log.append(" seconds  to complete.");
		getLog().info(log, new Object[] {});

		return bauLst;
	}

	/**
	 * Builds the KSD status report for the non-deleted projects of the given
	 * templates in the given regions.
	 */
	public List<KSDStatusReport> getKSDStatusReport(String[] templateNameArray, String[] regions)
	{
		// Follows the same query shape and task date rule as getNonKSDStatusReport, but the
		// template list comes straight after WHERE and site names come from each project's own
		// site.
		getLog().info("create a KSD Status Report", new Object[] {});
		long startTime = System.currentTimeMillis();

		StringBuffer templateNameWhereClause = new StringBuffer("project.template.name in(");
		for (final String templateName : templateNameArray)
		{
			templateNameWhereClause.append("'").append(escapeQuotes(templateName)).append("',");
		}

		final String templateNameClause = templateNameWhereClause.substring(0, templateNameWhereClause.length() - 1) + ") ";

		StringBuffer regionWhereClause = new StringBuffer(" and project.site.canradRegion in(");
		for (final String region : regions)
		{
			regionWhereClause.append("'").append(escapeQuotes(region)).append("',");
		}
		final String regionClause = regionWhereClause.substring(0, regionWhereClause.length() - 1) + ")";

		StringBuffer nonDeletedProjectClause = new StringBuffer(" and project.status <>");
		nonDeletedProjectClause.append("'" + Status.WorkflowStatus.DELETED.toString() + "'");

		StringBuffer hql = new StringBuffer("from Project project WHERE ");
		hql.append(templateNameClause);
		hql.append(regionClause);
		hql.append(nonDeletedProjectClause);
		hql.append(" ORDER BY project.id");

		final Query q1 = getEntityManager().createQuery(hql.toString());
		List<Project> projectLst = q1.getResultList();
		Map<String, String> nodeCodeSiteNameMap = new HashMap<String, String>();
		nodeCodeSiteNameMap = projectstblList.getNodecodeSitenameMap();

		// Sized to the project count because every project yields exactly one row.
		final List<KSDStatusReport> ksdLst = new ArrayList<KSDStatusReport>(projectLst.size());
		KSDStatusReport _ksd = null;
		for (final Project _project : projectLst)
		{
			long _lPrjId = _project.getId();
			_ksd = new KSDStatusReport();
			_ksd.setProjectid(new Long(_lPrjId));
			_ksd.setMirageProjectId(_project.getMirageProjectId());

			String _nodecode = _project.getNodeCode();
			_ksd.setNodeCode(_nodecode);

			_ksd.setSiteName(_project.getSite().getSiteName());

			_ksd.setPdPM(_project.getPm());
			_ksd.setRegion(_project.getSite().getCanradRegion());

			final Date _projectCompleteDate = _project.getCompletedDate();
			// A set completion date also marks the completion status COMPLETED; otherwise both
			// stay unset.
			if (_projectCompleteDate != null)
			{
				_ksd.setProjectCompletion(_projectCompleteDate);
				_ksd.setProjectCompletionStatus(Status.WorkflowStatus.COMPLETED.toString());
			}

			_ksd.setTemplate(_project.getName());

			// retrieve all project tasks
			final List<ProjectTask> _projectTasksList = _project.getProjectTasks();

			for (final ProjectTask _projectTask : _projectTasksList)
			{
				String _taskStatus = _projectTask.getStatus().toString();
				String _taskName = _projectTask.getTemplateTask().getTask().getName();
				Date taskStartDate = _projectTask.getScheduledStartDate();
				Date taskEndDate = _projectTask.getScheduledEndDate();
				Date taskDate = null;
				if (Status.WorkflowStatus.NOTASSIGNED.toString().equals(_taskStatus))
				{
					taskDate = null;
				}
				else if (Status.WorkflowStatus.REJECTED.toString().equals(_taskStatus)
						|| Status.WorkflowStatus.COMPLETED.toString().equals(_taskStatus))
				{
					taskDate = taskEndDate;
				}
				else
					taskDate = taskStartDate;

				// Case-insensitive match against the KSD report column names; each branch fills
				// one date and status pair, and a later task with the same name overwrites it.
				if (_taskName.equalsIgnoreCase(TableColumns.KSDStatusReport.PrimarySurroundingSites
						.getDescription()))
				{
					_ksd.setPrimarySitesDate(taskDate);
					_ksd.setPrimarySitesStatus(_taskStatus);
				}
				else if (_taskName.equalsIgnoreCase(TableColumns.KSDStatusReport.ReferenceDocumentation
						.getDescription()))
				{
					_ksd.setRefDocCompletedDate(taskDate);
					_ksd.setRefDocCompletedStatus(_taskStatus);
				}
				else if (_taskName.equalsIgnoreCase(TableColumns.KSDStatusReport.PCBVRIntegration
						.getDescription()))
				{
					_ksd.setPcbvrIntegrationDate(taskDate);
					_ksd.setPcbvrIntegrationStatus(_taskStatus);
				}
				else if (_taskName.equalsIgnoreCase(TableColumns.KSDStatusReport.FormOfCompletionIntegration
						.getDescription()))
				{
					_ksd.setFormOfCompletionDate(taskDate);
					_ksd.setFormOfCompletionStatus(_taskStatus);
				}
				else if (_taskName
						.equalsIgnoreCase(TableColumns.KSDStatusReport.MCDAcceptanceAntPIM213.getDescription()))
				{
					_ksd.setAntPimDate(taskDate);
					_ksd.setAntPimStatus(_taskStatus);

				}
				else if (_taskName.equalsIgnoreCase(TableColumns.KSDStatusReport.MCDAcceptanceRadio215.getDescription()))
				{
					_ksd.setRadioDate(taskDate);
					_ksd.setRadioStatus(_taskStatus);

				}
				else if (_taskName.equalsIgnoreCase(TableColumns.KSDStatusReport.MCDAcceptanceSpectrum214
						.getDescription()))
				{
					_ksd.setSpectrumDate(taskDate);
					_ksd.setSpectrumStatus(_taskStatus);
				}
				else if (_taskName.equalsIgnoreCase(TableColumns.KSDStatusReport.MCDIncumbentTechnologyCheck2G3G
						.getDescription()))
				{
					_ksd.setMcdTask2gDate(taskDate);
					_ksd.setMcdTask2gStatus(_taskStatus);
				}
				else if (_taskName.equalsIgnoreCase(TableColumns.KSDStatusReport.PDAcceptance.getDescription()))
				{
					_ksd.setPdAcceptanceDate(taskDate);
					_ksd.setPdAcceptanceStatus(_taskStatus);
				}

				else if (_taskName.equalsIgnoreCase(TableColumns.KSDStatusReport.BPSAcceptance.getDescription()))
				{
					_ksd.setBpsAcceptanceDate(taskDate);
					_ksd.setBpsAcceptanceStatus(_taskStatus);
				}
				else if (_taskName.equalsIgnoreCase(TableColumns.KSDStatusReport.RequestRACS24HRTestAcceptance
						.getDescription()))
				{
					_ksd.setRequestRACS(taskDate);
					_ksd.setRequestRACSStatus(_taskStatus);
				}
				else if (_taskName.equalsIgnoreCase(TableColumns.KSDStatusReport.RACS24HourTest.getDescription()))
				{
					_ksd.setRacs24hourAcceptance(taskDate);
					_ksd.setRacs24hourAcceptanceStatus(_taskStatus);
				}
				else if (_taskName.equalsIgnoreCase(TableColumns.KSDStatusReport.RACSAcceptance.getDescription()))
				{
					_ksd.setRacsAcceptanceDate(taskDate);
					_ksd.setRacsAcceptanceStatus(_taskStatus);
				}

			}

			ksdLst.add(_ksd);
		}

		projectLst = null;

		long endTime = System.currentTimeMillis();
		StringBuffer log = new StringBuffer("This is the End of generating a KSD Status Report. It takes ");
		log.append((endTime - startTime) / 1000);
		log.append(" seconds  to complete.");
		getLog().info(log, new Object[] {});

		nodeCodeSiteNameMap = null;

		return ksdLst;

	}

	/**
	 * Returns every project whose site region is in the list, with no status filter; regions A and
	 * B give IN('A','B') .
	 */
	public List<Project> getProjectsByState(String[] regions)
	{
		getLog().info("Start to generate the Projects By State Report.", new Object[] {});
		long startTime = System.currentTimeMillis();

		StringBuffer hql = new StringBuffer("FROM Project p WHERE p.site.canradRegion IN(");
		for (final String region : regions)
		{
			hql.append("'" + escapeQuotes(region) + "',");
		}
		hql.replace(hql.length() - 1, hql.length(), ") ");

		// The report runs its own query, so this component's search ejbql, restrictions and
		// 15-row page do not apply to it.
		Query query = getEntityManager().createQuery(hql.toString());

		// The timing is logged before getResultList runs, so it covers only building the query.
		long endTime = System.currentTimeMillis();
		StringBuffer log = new StringBuffer("This is the End of generating the Projects By State Report. It takes ");
		log.append((endTime - startTime) / 1000);
		log.append(" seconds  to complete.");
		getLog().info(log, new Object[] {});

		return query.getResultList();
	}

	/**
	 * Returns projects created between the two dates that carry a non-empty WFS number, oldest
	 * first.
	 */
	public List<Project> getWFSProjects(Date startDate, Date endDate)
	{
		getLog().info("Start to generate the WFS Report.", new Object[] {});
		long startTime = System.currentTimeMillis();

		// date() compares by calendar day, so a project created late on the end day is still
		// included.
		StringBuffer hql = new StringBuffer("FROM Project p WHERE date(p.createDate) >= date(:startDate) ");
		hql.append("AND date(p.createDate) <= date(:endDate) ");
		// Rows with a null wfsNumber are excluded too, because an SQL comparison with null is
		// never true.
		hql.append("AND p.wfsNumber != '' ");
		hql.append("ORDER BY p.createDate ASC ");

		Query query = getEntityManager().createQuery(hql.toString());
		query.setParameter("startDate", startDate);
		query.setParameter("endDate", endDate);

		long endTime = System.currentTimeMillis();
		StringBuffer log = new StringBuffer("This is the End of generating the WFS Report. It takes ");
		log.append((endTime - startTime) / 1000);
		log.append(" seconds  to complete.");
		getLog().info(log, new Object[] {});

		return query.getResultList();
	}

	// Get project by projectTaskId
	public Project getProjectByProjectTaskId(Long id)
	{
		// Loads the task through the shared projectTaskHome component, which keeps this id
		// afterwards.
		projectTaskHome.setId(id);
		projectTaskHome.find();

		// A missing or non-positive id on the loaded instance returns null instead of a project.
		if ((projectTaskHome.getInstance().getId() == null) || (projectTaskHome.getInstance().getId() <= 0)) return null;

		return projectTaskHome.getInstance().getProject();
	}

	/**
	 * Returns projects whose due date falls in the range and whose status is not COMPLETED,
	 * optionally limited to the given regions, ordered by id.
	 */
	public List<Project> getOnGoing(Date startDate, Date endDate, List<String> states)
	{
		StringBuffer hql = new StringBuffer("FROM Project p WHERE date(p.dueDate) >= date(:startDate) ");
		hql.append("AND date(p.dueDate) <= date(:endDate) ");
		hql.append("AND p.status <> '" + Status.ProjectStatus.COMPLETED + "' ");

		// Null or empty states leaves out the region filter.
		if ((states != null) && !states.isEmpty())
		{
			hql.append("AND p.site.canradRegion IN('");
			for (String s : states)
			{
				hql.append(escapeQuotes(s) + "','");
			}

			// Each value is followed by ',' so the last two characters are cut to close the list;
			// A and B build IN('A','B',' and end as IN('A','B') .
			hql.replace(hql.length() - 2, hql.length(), ") ");
		}

		hql.append("ORDER BY p.id ");

		Query query = getEntityManager().createQuery(hql.toString());

		query.setParameter("startDate", startDate);
		query.setParameter("endDate", endDate);

		return query.getResultList();
	}

	/**
	 * Loads distinct non-blank project manager names once and then serves the cached list.
	 */
	public List<Object> getProjectManagers()
	{
		if (this.projectManagers.isEmpty())
		{
			// Resetting the example object clears any values bound to the project.* restrictions.
			project = new Project();
			String sql = "select distinct project.pm "
					+ "from Project project "
					+ "where project.pm IS NOT NULL and project.pm != '' "
					+ "order by project.pm";

			final Query res = getEntityManager().createQuery(sql);
			setProjectManagers(res.getResultList());
		}
		return projectManagers;
	}

	/**
	 * Same lazy load as getProjectManagers for radio design officers, without resetting the
	 * project.
	 */
	public List<Object> getRadioDesignOfficers()
	{
		if (this.radioDesignOfficers.isEmpty())
		{
			String sql = "select distinct project.radioDesignOfficer "
					+ "from Project project "
					+ "where project.radioDesignOfficer IS NOT NULL and project.radioDesignOfficer != '' "
					+ "order by project.radioDesignOfficer";

			final Query res = getEntityManager().createQuery(sql);
			setRadioDesignOfficers(res.getResultList());
		}
		return radioDesignOfficers;
	}

	/**
	 * Setting an empty list here makes the next getter call query again.
	 */
	public void setRadioDesignOfficers(List<Object> radioDesignOfficers)
	{
		this.radioDesignOfficers = radioDesignOfficers;
	}

	public void setProjectManagers(List<Object> projectManagers)
	{
		this.projectManagers = projectManagers;
	}

	public String getRegion()
	{
		return region;
	}

	public void setRegion(String region)
	{
		this.region = region;
	}

	public Integer getAddressId()
	{
		return addressId;
	}

	public void setAddressId(Integer addressId)
	{
		this.addressId = addressId;
	}

	public Contractor getContractor()
	{
		return contractor;
	}

	public void setContractor(Contractor contractor)
	{
		this.contractor = contractor;
	}

	public String getProjectNonStatus()
	{
		return projectNonStatus;
	}

	public void setProjectNonStatus(String projectNonStatus)
	{
		this.projectNonStatus = projectNonStatus;
	}

	public Date getStartDate()
	{
		return this.startDate;
	}

	public void setStartDate(Date startDate)
	{
		this.startDate = startDate;
	}

	public Date getEndDate()
	{
		return this.endDate;
	}

	public void setEndDate(Date endDate)
	{
		this.endDate = endDate;
	}

	public String getSiteName()
	{
		return siteName;
	}

	public void setSiteName(String siteName)
	{
		this.siteName = siteName;
	}
}
