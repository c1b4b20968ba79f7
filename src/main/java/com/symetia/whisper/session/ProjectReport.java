/*
 * Conversation-scoped query that builds the project report EJBQL from a set of filters, runs it,
 * and for detail reports loads three lookup maps read by the per-project accessor methods. The
 * maps start empty and only change when getProjectReportList is called with detailReport true;
 * until then the accessors return empty objects or blank text. getEJBQL stores the start and end
 * dates in fields, and the query reads them back through #{projectReport.startDate} and
 * #{projectReport.endDate} when it runs. Status, manager and regions are inlined as quoted
 * literals through toLiteral, and contractor ids as bare numbers.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Contractor;
import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.forms.CompletionReport;
import com.symetia.whisper.model.forms.Form;
import com.symetia.whisper.model.forms.SurroundingSiteSite;
import com.symetia.whisper.model.helper.ProjectType;
import com.symetia.whisper.model.helper.Status;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.framework.EntityQuery;

@Name("projectReport")
@Scope(ScopeType.CONVERSATION)
public class ProjectReport extends EntityQuery<Project> {

	private static final long serialVersionUID = -2910677635303839514L;

	@In(create = true)
	private CompletionReportList completionReportList;

	@In(create = true)
	private FormList formList;
	
	@In(create = true)
	private SurroundingSiteSiteList surroundingSiteSiteList;

	private static final String EJBQL = "select project from Project project";

	/**
	 * The operator is inserted into the query text as is, so only these seven, after trimming, are
	 * accepted.
	 */
	private static final List<String> COMPARISON_OPERATORS = Arrays.asList(
			"=", "<>", "!=", "<", "<=", ">", ">=");

	/**
	 * Keys are a form name followed by the project id, such as "Form Of Completion (SMR)42";
	 * rcsmbReportMap is keyed by the project id alone.
	 */
	private Map<String, CompletionReport> completionReportMap = new HashMap<String, CompletionReport>();
	private Map<String, Form> formReportMap = new HashMap<String, Form>();
	private Map<String, SurroundingSiteSite> rcsmbReportMap = new HashMap<String, SurroundingSiteSite>();
	private Date startDate;
	private Date endDate;

	public ProjectReport() {
		setEjbql(EJBQL);
	}

	public List<Project> getProjectReportList(Date startDate, Date endDate,
			ProjectType projectType, String[] regions,
			List<Contractor> contractors, String projectStatus,
			String projectStatusOperator, boolean detailReport, String projectManager) {
		// Clears any row limit so the whole report is returned.
		setMaxResults(null);
		// The query text is rebuilt and replaced on every call.
		setEjbql(getEJBQL(startDate, endDate, projectType, regions,
				contractors, projectStatus, projectStatusOperator, projectManager));
		List<Project> ret = getResultList();
		if (detailReport) {
			setCompletionReportMap(completionReportList
					.populateCompletionReportMap(ret));
			setFormReportMap(formList.populateFormReportMap(ret));
			setRcsmbReportMap(surroundingSiteSiteList.populateRcsmbReportMap(ret));
		}
		return ret;
	}

	public String getEJBQL(Date startDate, Date endDate,
			ProjectType projectType, String[] regions,
			List<Contractor> contractors, String projectStatus,
			String projectStatusOperator, String projectManager) {
		StringBuffer ejbql = new StringBuffer();
		ejbql.append("select project from Project project where ");

		// A null operator or one outside the list throws before any text is used; " <= " trims to
		// "<=" and passes, while "LIKE" is rejected.
		if (projectStatusOperator == null
				|| !COMPARISON_OPERATORS.contains(projectStatusOperator.trim())) {
			throw new IllegalArgumentException("Unsupported status operator: "
					+ projectStatusOperator);
		}

		ejbql.append(" project.status " + projectStatusOperator.trim() + " "
				+ toLiteral(projectStatus));
		
		// This check uses the untrimmed operator, so only an exact "<>" adds the DELETED
		// exclusion.
		if (projectStatusOperator.equals("<>")) {
			ejbql.append(" and project.status != 'DELETED'");
		}
		
		// The dates are bound as query parameters, read from these fields when the query runs.
		this.startDate = startDate;
		this.endDate = endDate;

		// A null or ONHOLD status skips the start date filter; projects with no start date always
		// pass it.
		if(projectStatus != null && !projectStatus.equals(Status.ProjectStatus.ONHOLD.toString())) {
			ejbql.append(" and (project.startDate >= date(#{projectReport.startDate})"
					+ " OR project.startDate IS NULL)");
		}

		// The end date is only applied for COMPLETED status, and projects with no completed date
		// still pass.
		if(projectStatus != null && projectStatus.equals(Status.ProjectStatus.COMPLETED.toString())) {
			ejbql.append(" and (project.completedDate <= date(#{projectReport.endDate})"
					+ "  OR project.completedDate IS NULL)");
		}

		// Mirage keeps projects with a non-empty mirage id, NonMirage keeps those with a null id,
		// and a null type adds no filter.
		if (projectType != null
				&& projectType.compareTo(ProjectType.Mirage) == 0) {
			ejbql.append(" and project.mirageProjectId != ''");
		} else if (projectType != null
				&& projectType.compareTo(ProjectType.NonMirage) == 0) {
			ejbql.append(" and project.mirageProjectId is null");
		}

		// A null manager adds no filter.
		if(projectManager!=null) {
			ejbql.append(" and project.pm = " + toLiteral(projectManager));
		}
		
		if (regions != null && regions.length > 0) {

			ejbql.append(" and project.site.canradRegion IN(");

			// Each region is quoted and followed by a comma; the replace below turns the last
			// comma into ") ", so {"East","O'Neil"} gives IN('East','O''Neil') .
			for (String region : regions) {
				ejbql.append(toLiteral(region) + ",");
			}

			ejbql.replace(ejbql.length() - 1, ejbql.length(), ") ");
		}

		if (contractors != null && !contractors.isEmpty()) {
			ejbql.append(" and project.id IN( select pc.project.id from ProjectContractor pc where pc.contractor.id IN (");

			for (Contractor c : contractors) {
				ejbql.append(c.getId() + ",");
			}

			// The last comma is replaced by "))", closing both the id list and the subquery.
			ejbql.replace(ejbql.length() - 1, ejbql.length(), ")) ");
		}

		ejbql.append(" order by project.id");
		return ejbql.toString();
	}

	/**
	 * Single quotes are doubled and the result is quoted; a null value becomes the text 'null', a
	 * string literal rather than SQL NULL.
	 */
	private static String toLiteral(String value) {
		String text = value == null ? "null" : value.replace("'", "''");
		return "'" + text + "'";
	}

	/**
	 * Returns the stored report or a new empty one, never null; projectId must not be null.
	 */
	public CompletionReport getMS006CompletionReport(Long projectId) {
		if (completionReportMap
				.containsKey("Form Of Completion (SMR)".concat(projectId
						.toString()))) {
			return completionReportMap.get("Form Of Completion (SMR)"
					.concat(projectId.toString()));
		}
		return new CompletionReport();
	}

	public CompletionReport getIntCompletionReport(Long projectId) {
		if (completionReportMap
				.containsKey("Form Of Completion (Integration)".concat(projectId
						.toString()))) {
			return completionReportMap.get("Form Of Completion (Integration)"
					.concat(projectId.toString()));
		}
		return new CompletionReport();
	}
	
	public SurroundingSiteSite getSurroundingSiteSite(Long projectId) {
		if (rcsmbReportMap
				.containsKey(projectId.toString())) {
			return rcsmbReportMap.get(projectId
					.toString());
		}
		return new SurroundingSiteSite();
	}

	/**
	 * Returns the SMR result and the Integration result joined by two single-quote characters.
	 * Each part is "Yes" when the form's task status is COMPLETED, "No" otherwise, and empty when
	 * no such form exists, so a completed SMR form and no Integration form gives "Yes''".
	 */
	public String pcbvrCompleted(Long projectId) {
		String ret = new String();
		if (formReportMap.containsKey("PCBVR (SMR)".concat(projectId
				.toString()))) {
			ret = formReportMap
					.get("PCBVR (SMR)".concat(projectId.toString()))
					.getProjectTask().getStatus()
					.compareTo(Status.WorkflowStatus.COMPLETED) == 0 ? "Yes"
					: "No";
		} else {
			ret = "";
		}
		ret += "''";
		if (formReportMap.containsKey("PCBVR (Integration)"
				.concat(projectId.toString()))) {
			ret += (formReportMap
					.get("PCBVR (Integration)".concat(projectId
							.toString())).getProjectTask().getStatus()
					.compareTo(Status.WorkflowStatus.COMPLETED) == 0 ? "Yes"
					: "No");
		} else {
			ret += "";
		}
		return ret;
	}

	/**
	 * Same shape as pcbvrCompleted, for the MS006 forms.
	 */
	public String ms006Completed(Long projectId) {
		String ret = new String();
		if (formReportMap.containsKey("MS006 (SMR)".concat(projectId
				.toString()))) {
			ret = formReportMap
					.get("MS006 (SMR)".concat(projectId.toString()))
					.getProjectTask().getStatus()
					.compareTo(Status.WorkflowStatus.COMPLETED) == 0 ? "Yes"
					: "No";
		} else {
			ret = "";
		}
		ret += "''";
		if (formReportMap.containsKey("MS006 (Integration)"
				.concat(projectId.toString()))) {
			ret += (formReportMap
					.get("MS006 (Integration)".concat(projectId
							.toString())).getProjectTask().getStatus()
					.compareTo(Status.WorkflowStatus.COMPLETED) == 0 ? "Yes"
					: "No");
		} else {
			ret += "";
		}
		return ret;
	}

	/**
	 * Read by the EL expressions in the query text.
	 */
	public Date getStartDate() {
		return startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public Map<String, CompletionReport> getCompletionReportMap() {
		return completionReportMap;
	}

	public void setCompletionReportMap(
			Map<String, CompletionReport> completionReportMap) {
		this.completionReportMap = completionReportMap;
	}

	public Map<String, Form> getFormReportMap() {
		return formReportMap;
	}

	public void setFormReportMap(Map<String, Form> formReportMap) {
		this.formReportMap = formReportMap;
	}

	public Map<String, SurroundingSiteSite> getRcsmbReportMap() {
		return rcsmbReportMap;
	}

	public void setRcsmbReportMap(Map<String, SurroundingSiteSite> rcsmbReportMap) {
		this.rcsmbReportMap = rcsmbReportMap;
	}
}
