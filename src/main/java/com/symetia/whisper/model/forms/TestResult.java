/*
 * Abstract base entity for test results, holding an id, a required MS006 link, an optional
 * TestGroupCall link and a short comment. With TABLE_PER_CLASS each concrete subclass, such as
 * SpeedTestResult, gets its own table repeating these columns. One shared sequence issues ids
 * across all subclass tables, keeping them unique when results are queried polymorphically.
 */
package com.symetia.whisper.model.forms;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

import org.hibernate.validator.Length;
import org.hibernate.validator.NotNull;

@Entity
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class TestResult {
    private Long id;
    private MS006 ms006;

    private TestGroupCall testGroupCall;

    private String comment;

    public TestResult() {}

    /**
     * A sequence rather than identity generation is used because table-per-class ids must be
     * unique across every subclass table.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "test_result_id_gen")
    @SequenceGenerator(name = "test_result_id_gen", sequenceName = "test_result_id_seq", allocationSize = 1, initialValue = 1000)
    @Column(name = "id", unique = true, nullable = false)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The NotNull validator rejects a result with no MS006 before it is persisted.
     */
    @NotNull
    @ManyToOne
    public MS006 getMs006() {
        return ms006;
    }

    public void setMs006(MS006 ms006) {
        this.ms006 = ms006;
    }

    @ManyToOne
    @JoinColumn(name = "test_group_call_id")
    public TestGroupCall getTestGroupCall() {
        return testGroupCall;
    }

    public void setTestGroupCall(TestGroupCall testGroupCall) {
        this.testGroupCall = testGroupCall;
    }

    /**
     * The column length and the Length validator both cap the comment at 120, so overlong text is
     * rejected by validation rather than by the database.
     */
    @Column(name = "comment", nullable = true, length = 120)
    @Length(max = 120)
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
