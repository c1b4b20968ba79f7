/*
 * Maps an air conditioner row of air_conditioner with only a sequence id and the
 * site_notification_id foreign key. This is the owning side of the link to its site notification.
 * The column is therefore written from the field here, not from the notification's list.
 */
package com.symetia.whisper.model.forms;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * An air conditioner recorded on a site notification.
 */
@Entity
@Table(name = "air_conditioner")
public class AirConditioner implements Serializable {

	private static final long serialVersionUID = -6634097725112931547L;

	private Long id;
	/**
	 * Setting this field and saving is what writes site_notification_id; null leaves the row with
	 * no notification.
	 */
	private SiteNotification siteNotification;

	/**
	 * Ids come from air_conditioner_id_seq, one per insert, starting at 1000.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "air_conditioner_id_gen")
	@SequenceGenerator(name = "air_conditioner_id_gen", sequenceName = "air_conditioner_id_seq", allocationSize = 1, initialValue = 1000)
	@Column(name = "id", unique = true, nullable = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Owning side of SiteNotification's list.
	 */
	@ManyToOne
	@JoinColumn(name = "site_notification_id")
	public SiteNotification getSiteNotification() {
		return siteNotification;
	}

	public void setSiteNotification(SiteNotification siteNotification) {
		this.siteNotification = siteNotification;
	}

}
