/*
 * Maps a scope of work as a sequence id plus a list of test groups, linked many-to-many through
 * scope_of_work_test_group. This side owns the join table, so changing the list is what changes
 * the join rows for this scope. TestGroup has no mapping back, so a test group cannot list the
 * scopes that include it.
 */
package com.symetia.whisper.model.forms;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * The test groups an MS006 form must report results for.
 */
@Entity
@Table(name = "scope_of_work")
public class ScopeOfWork implements Serializable {

	private static final long serialVersionUID = -5306744590311618102L;

	private Long id;
	/**
	 * The list has no order column, so the join rows carry only the two ids and no position.
	 */
	private List<TestGroup> testGroups;

	/**
	 * Ids come from scope_of_work_id_seq, one per insert, starting at 1000.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "scope_of_work_id_gen")
	@SequenceGenerator(name = "scope_of_work_id_gen", sequenceName = "scope_of_work_id_seq", allocationSize = 1, initialValue = 1000)
	@Column(name = "id", unique = true, nullable = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * A test group may belong to several scopes of work.
	 */
	@ManyToMany
	@JoinTable(name = "scope_of_work_test_group",
			joinColumns = @JoinColumn(name = "scope_of_work_id"),
			inverseJoinColumns = @JoinColumn(name = "test_group_id"))
	public List<TestGroup> getTestGroups() {
		return testGroups;
	}

	public void setTestGroups(List<TestGroup> testGroups) {
		this.testGroups = testGroups;
	}

}
