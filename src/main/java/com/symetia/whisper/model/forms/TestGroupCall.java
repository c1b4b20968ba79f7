/*
 * Join entity pairing one TestGroup with one TestCall under its own sequence-generated id.
 * TestResult points at a row of this table through test_group_call_id, so each result ties back to
 * one group and call pairing.
 */
package com.symetia.whisper.model.forms;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "test_group_call")
public class TestGroupCall {
    private Long id;
    private TestGroup testGroup;
    private TestCall testCall;

    public TestGroupCall() {}

    /**
     * No initialValue is set, so ids start at the sequence's default, and allocationSize 1 fetches
     * one value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "test_group_call_id_gen")
    @SequenceGenerator(name = "test_group_call_id_gen", sequenceName = "test_group_call_id_seq", allocationSize = 1)
    @Column(name = "id", unique = true, nullable = false)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * ForeignKey names the constraint explicitly; neither side is marked required, so either
     * reference may be null.
     */
    @ManyToOne
    @ForeignKey(name = "fkTestGroup")
    public TestGroup getTestGroup() {
        return testGroup;
    }

    public void setTestGroup(TestGroup testGroup) {
        this.testGroup = testGroup;
    }

    @ManyToOne
    @ForeignKey(name = "fkTestCall")
    public TestCall getTestCall() {
        return testCall;
    }

    public void setTestCall(TestCall testCall) {
        this.testCall = testCall;
    }
}
