/*
 * Records an uploaded file's name, the form it was uploaded against, and who created it and when,
 * in the uploaded_file table. The form link is a many-to-one to the abstract Form, so the single
 * form_id column can point at a form of any subtype. The selected flag exists only in memory for
 * the list page and is never stored or loaded.
 */
package com.symetia.whisper.model;

import com.symetia.whisper.model.forms.Form;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.validator.Length;

/**
 * A file uploaded against a form.
 */
@Entity
@Table(name="uploaded_file")
public class UploadedFile implements Serializable {

	private static final long serialVersionUID = -7190375546201188326L;

	private Long id;
	private String name;
	private Form form;
	private Date createDate;
	private String createdBy;
	/**
	 * A freshly loaded file always starts unselected, because the field is never read from the
	 * database and a primitive boolean defaults to false.
	 */
	private boolean selected;

	/**
	 * Assigned from uploaded_file_id_seq on persist, one value per insert, starting at 1000.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "uploaded_file_id_gen")
	@SequenceGenerator(name = "uploaded_file_id_gen", sequenceName = "uploaded_file_id_seq", allocationSize=1, initialValue=1000)
	@Column(name="id", unique=true, nullable=false)
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}

	@Column(name="name", length=255)
	@Length(max=255)
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	// Any kind of form; the shared form id sequence keeps the id unique across form tables.
	@ManyToOne
	@JoinColumn(name="form_id")
	public Form getForm() {
		return form;
	}
	public void setForm(Form form) {
		this.form = form;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="create_date")
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	@Column(name="created_by", length=30)
	@Length(max=30)
	public String getCreatedBy() {
		return createdBy;
	}
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	// Not persistent. Ticked on the list page to pick files for removal.
	@Transient
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
