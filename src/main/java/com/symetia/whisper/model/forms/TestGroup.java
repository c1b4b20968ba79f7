/*
 * Maps a named test group to test_group, with a status string, a speedTests flag and the calls it
 * contains. Calls are linked through TestGroupCall rows, so one call can sit in many groups.
 * TestGroupCall owns both foreign keys, and TestGroup and TestCall each see those rows through an
 * inverse list. ScopeOfWork lists groups many-to-many, and this entity has no mapping back to it.
 */
package com.symetia.whisper.model.forms;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.validator.Length;

/**
 * A named group of test calls. Speed-test groups get speed results, the others carrier results.
 */
@Entity
@Table(name = "test_group")
public class TestGroup implements Serializable {

	private static final long serialVersionUID = 1907311328516237904L;

	private Long id;
	private String name;
	private String status;
	/**
	 * Primitive boolean, so a new group starts as false, the kind that gets carrier results rather
	 * than speed results.
	 */
	private boolean speedTests;
	/**
	 * Inverse side; a call joins this group only when a TestGroupCall with its testGroup set to
	 * this group is saved.
	 */
	private List<TestGroupCall> testGroupCalls;
	private String createdBy;
	private String updatedBy;

	/**
	 * Ids come from test_group_id_seq, one per insert, starting at 1000.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "test_group_id_gen")
	@SequenceGenerator(name = "test_group_id_gen", sequenceName = "test_group_id_seq", allocationSize = 1, initialValue = 1000)
	@Column(name = "id", unique = true, nullable = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "name", length = 100)
	@Length(max = 100)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "status", length = 30)
	@Length(max = 30)
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Column(name = "speed_tests")
	public boolean isSpeedTests() {
		return speedTests;
	}

	public void setSpeedTests(boolean speedTests) {
		this.speedTests = speedTests;
	}

	/**
	 * Inverse side; TestGroupCall.testGroup holds the foreign key.
	 */
	@OneToMany(mappedBy = "testGroup")
	public List<TestGroupCall> getTestGroupCalls() {
		return testGroupCalls;
	}

	public void setTestGroupCalls(List<TestGroupCall> testGroupCalls) {
		this.testGroupCalls = testGroupCalls;
	}

	@Column(name = "created_by", length = 30)
	@Length(max = 30)
	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	@Column(name = "updated_by", length = 30)
	@Length(max = 30)
	public String getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}

}
