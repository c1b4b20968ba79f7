/* Stand-in for JBoss Seam 2 (not served by any registry here): only what Whisper uses. */
package org.jboss.seam.framework;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.jboss.seam.annotations.Create;
import org.jboss.seam.core.Expressions;
import org.jboss.seam.log.Log;

/**
 * An EJBQL query whose #{...} values become named parameters :el1, :el2 ... (those of the ejbql
 * first). Each restriction holds one #{...} and is appended only while its value is set (not null,
 * "" or an empty collection). Results are cached until a parameter value changes.
 */
public class EntityQuery<E> extends PersistenceController {
	private static final long serialVersionUID = 1L;
	private static final Pattern EL = Pattern.compile("#\\{(.*?)\\}");
	private static final Pattern WHERE = Pattern.compile("\\s(where)\\s", Pattern.CASE_INSENSITIVE);
	private static final Pattern FROM = Pattern.compile("(^|\\s)(from)\\s", Pattern.CASE_INSENSITIVE);
	private static final Pattern ORDER = Pattern.compile("\\s(order)(\\s)+by\\s", Pattern.CASE_INSENSITIVE);
	private static final Pattern GROUP = Pattern.compile("\\s(group)(\\s)+by\\s", Pattern.CASE_INSENSITIVE);
	private static final Pattern COLUMN = Pattern.compile("^\\w+(\\.\\w+)*$");

	private String ejbql;
	private List<String> restrictionExpressionStrings = new ArrayList<String>();
	private Integer maxResults;
	private Integer firstResult;
	private String order;
	private String orderColumn;
	private String orderDirection;

	private String parsedEjbql;
	private List<String> parsedRestrictions;
	private List<String> expressions;
	private List<Object> lastValues;
	private List<E> resultList;
	private Long resultCount;
	private E singleResult;

	private transient Log log;

	@Create
	public void validate() {
		if (ejbql == null) {
			throw new IllegalStateException("ejbql is null");
		}
		if (getEntityManager() == null) {
			throw new IllegalStateException("entityManager is null");
		}
	}

	public String getEjbql() {
		return ejbql;
	}

	public void setEjbql(String ejbql) {
		this.ejbql = ejbql;
		parsedEjbql = null;
		refresh();
	}

	public List<String> getRestrictionExpressionStrings() {
		return restrictionExpressionStrings;
	}

	public void setRestrictionExpressionStrings(List<String> restrictions) {
		for (String restriction : restrictions) {
			Matcher matcher = EL.matcher(restriction);
			if (!matcher.find() || matcher.find()) {
				throw new IllegalArgumentException("there should exist exactly one value binding in a restriction: " + restriction);
			}
		}
		restrictionExpressionStrings = restrictions;
		parsedEjbql = null;
		refresh();
	}

	public Integer getMaxResults() {
		return maxResults;
	}

	public void setMaxResults(Integer maxResults) {
		this.maxResults = maxResults;
		refresh();
	}

	public Integer getFirstResult() {
		return firstResult;
	}

	public void setFirstResult(Integer firstResult) {
		this.firstResult = firstResult;
		refresh();
	}

	public String getOrder() {
		return orderColumn == null ? order : orderDirection == null ? orderColumn : orderColumn + " " + orderDirection;
	}

	public void setOrder(String order) {
		this.order = order == null || order.trim().isEmpty() ? null : order;
		refresh();
	}

	public void setOrderColumn(String orderColumn) {
		if (orderColumn != null && !orderColumn.trim().isEmpty() && !COLUMN.matcher(orderColumn.trim()).matches()) {
			throw new IllegalArgumentException("invalid order column: " + orderColumn);
		}
		this.orderColumn = orderColumn == null || orderColumn.trim().isEmpty() ? null : orderColumn.trim();
	}

	public void setOrderDirection(String orderDirection) {
		if (orderDirection != null && !orderDirection.trim().isEmpty()
				&& !orderDirection.trim().equalsIgnoreCase("asc") && !orderDirection.trim().equalsIgnoreCase("desc")) {
			throw new IllegalArgumentException("invalid order direction: " + orderDirection);
		}
		this.orderDirection = orderDirection == null || orderDirection.trim().isEmpty() ? null : orderDirection.trim();
	}

	/** Drops the cached results. */
	public void refresh() {
		resultList = null;
		resultCount = null;
		singleResult = null;
	}

	public List<E> getResultList() {
		checkParameters();
		if (resultList == null) {
			List<E> list = createQuery(true).getResultList();
			resultList = maxResults != null && list.size() > maxResults ? list.subList(0, maxResults) : list;
		}
		return resultList;
	}

	@SuppressWarnings("unchecked")
	public E getSingleResult() {
		checkParameters();
		if (singleResult == null) {
			singleResult = (E) createQuery(true).getSingleResult();
		}
		return singleResult;
	}

	/** Counts the rows of the rendered query, without its group by and order by. */
	public Long getResultCount() {
		checkParameters();
		if (resultCount == null) {
			String rendered = render();
			Matcher from = FROM.matcher(rendered);
			if (!from.find()) {
				throw new IllegalArgumentException("no from clause found in query");
			}
			Matcher orderBy = ORDER.matcher(rendered);
			int end = orderBy.find() ? orderBy.start(1) : rendered.length();
			Matcher groupBy = GROUP.matcher(rendered);
			end = groupBy.find() ? groupBy.start(1) : end;
			String count = "select count(*) " + rendered.substring(from.start(2), end).replace("join fetch", "join");
			resultCount = (Long) bind(getEntityManager().createQuery(count.trim())).getSingleResult();
		}
		return resultCount;
	}

	private void parse() {
		if (parsedEjbql == null) {
			expressions = new ArrayList<String>();
			parsedEjbql = substitute(ejbql);
			parsedRestrictions = new ArrayList<String>();
			for (String restriction : restrictionExpressionStrings) {
				parsedRestrictions.add(substitute(restriction));
			}
		}
	}

	private String substitute(String text) {
		Matcher matcher = EL.matcher(text);
		StringBuffer result = new StringBuffer();
		while (matcher.find()) {
			expressions.add(matcher.group());
			matcher.appendReplacement(result, ":el" + expressions.size());
		}
		matcher.appendTail(result);
		return result.toString();
	}

	private List<Object> values() {
		parse();
		List<Object> values = new ArrayList<Object>();
		for (String expression : expressions) {
			values.add(Expressions.evaluate(expression));
		}
		return values;
	}

	private static boolean isSet(Object value) {
		return value != null && !"".equals(value) && !(value instanceof Collection && ((Collection<?>) value).isEmpty());
	}

	private void checkParameters() {
		List<Object> values = values();
		for (int i = 0; i < values.size(); i++) {
			if (!isSet(values.get(i))) {
				values.set(i, null);
			}
		}
		if (!Objects.equals(values, lastValues)) {
			refresh();
			lastValues = values;
		}
	}

	private String render() {
		List<Object> values = values();
		StringBuilder builder = new StringBuilder(parsedEjbql);
		int first = expressions.size() - parsedRestrictions.size();
		for (int i = 0; i < parsedRestrictions.size(); i++) {
			if (isSet(values.get(first + i))) {
				builder.append(WHERE.matcher(builder).find() ? " and " : " where ").append(parsedRestrictions.get(i));
			}
		}
		if (getOrder() != null) {
			builder.append(" order by ").append(getOrder());
		}
		return builder.toString();
	}

	private Query bind(Query query) {
		List<Object> values = values();
		for (int i = 0; i < values.size(); i++) {
			if (isSet(values.get(i))) {
				query.setParameter("el" + (i + 1), values.get(i));
			}
		}
		return query;
	}

	private Query createQuery(boolean paged) {
		Query query = bind(getEntityManager().createQuery(render()));
		if (paged && firstResult != null) {
			query.setFirstResult(firstResult);
		}
		if (paged && maxResults != null) {
			query.setMaxResults(maxResults + 1);
		}
		return query;
	}

	protected Log getLog() {
		if (log == null) {
			log = new Log(getClass());
		}
		return log;
	}
}
