/*
 * Links one Project to one Site and records, for that pairing, whether an rcsmb step is required,
 * whether it was completed, by whom and when. Unlike the form entities it does not extend Form, so
 * it carries its own id and all of its state. Mapping annotations are on the getters, so Hibernate
 * uses property access.
 */
package com.symetia.whisper.model.forms;

import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.Site;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name="surrounding_site_site")
public class SurroundingSiteSite implements Serializable {

    private static final long serialVersionUID = -3379945941704334510L;

	public SurroundingSiteSite() {
    }

    private Long id;
    private Project project;
    private Site site;

    /**
     * Boolean wrappers let a value stay null, which is distinct from false; these unannotated
     * properties map to columns with default names.
     */
    private Boolean rcsmbRequired;
    private Boolean rcsmbCompleted;
    private String rcsmbCompletedBy;
    private Date rcsmbCompletedDate;

    /**
     * allocationSize 1 fetches a new sequence value for each insert, and ids begin at 1000.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "sss_id_gen")
    @SequenceGenerator(name = "sss_id_gen", sequenceName = "sss_id_seq", allocationSize = 1, initialValue = 1000)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * optional=false makes both the project and the site required, so a row cannot be saved with
     * either missing.
     */
    @ManyToOne(optional=false)
    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    @ManyToOne(optional=false)
    public Site getSite() {
        return site;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    public Boolean getRcsmbRequired() {
        return rcsmbRequired;
    }

    public void setRcsmbRequired(Boolean rcsmbRequired) {
        this.rcsmbRequired = rcsmbRequired;
    }

    public Boolean getRcsmbCompleted() {
        return rcsmbCompleted;
    }

    public void setRcsmbCompleted(Boolean rcsmbCompleted) {
        this.rcsmbCompleted = rcsmbCompleted;
    }

    public String getRcsmbCompletedBy() {
        return rcsmbCompletedBy;
    }

    public void setRcsmbCompletedBy(String rcsmbCompletedBy) {
        this.rcsmbCompletedBy = rcsmbCompletedBy;
    }

    public Date getRcsmbCompletedDate() {
        return rcsmbCompletedDate;
    }

    public void setRcsmbCompletedDate(Date rcsmbCompletedDate) {
        this.rcsmbCompletedDate = rcsmbCompletedDate;
    }
}
