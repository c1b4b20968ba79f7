/*
 * Maps a site to the site table through getter annotations and links it to its projects and stored
 * antennas, both owned by a site property on the child side. Two transient properties are filled
 * on first read by calling CanradClient with the URL from the canrad.read.service.url system
 * property and the site's canradSiteAddressId, then kept in the object for later reads. Exceptions
 * from those calls are printed and swallowed, leaving the value empty so the next read tries
 * again.
 */
package com.symetia.whisper.model;

import com.symetia.services.canrad.CrAntenna;
import com.symetia.services.canrad.CrSite;
import com.symetia.services.canrad.client.CanradClient;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Index;
import org.hibernate.validator.Length;

@Entity
@Table(name="site")
@org.hibernate.annotations.Table(appliesTo="site", indexes = {
		  @Index(name = "canrad_site_address_id_idx", columnNames = "canrad_site_address_id"),
		  @Index(name = "canrad_region_idx", columnNames = "canrad_region")
})
public class Site  implements Serializable{

	private static final long serialVersionUID = -459659520628557953L;
	
	private Long id;
	private Integer canradSiteAddressId;
	private List<Project> projects;
	// canradSite and activeAntennas are in-memory caches filled by their getters and never
	// persisted; activeAntennas must stay non-null because its getter calls size() on it.
	private CrSite canradSite;
	private String canradRegion;
	private List<Antenna> antennas;
	private List<CrAntenna> activeAntennas = new ArrayList<CrAntenna>();
	private String nsaSiteNumber;
	private String localityName;
	private String postcode;
	private String phoneNumber;
	private Integer pmsCode;
	private BigDecimal longitude;
	private BigDecimal latitude;
	private String canradStreetAddress;
	private String siteName;
	private String status;
	
	// The sequence starts at 1000 with allocationSize 1, so the first site id drawn is 1000 and
	// each insert draws one value.
	@Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "site_id_gen")
    @SequenceGenerator(name = "site_id_gen", sequenceName = "site_id_seq", allocationSize=1, initialValue=1000)
    @Column(name="id", unique=true, nullable=false)
    public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	
	// Required and indexed through canrad_site_address_id_idx; it is also the key passed to both
	// remote lookups below.
	@Column(name="canrad_site_address_id", nullable=false)
	public Integer getCanradSiteAddressId() {
		return canradSiteAddressId;
	}
	public void setCanradSiteAddressId(Integer canradSiteAddressId) {
		this.canradSiteAddressId = canradSiteAddressId;
	}
	// mappedBy makes Project's site property the owning side, so adding a project to this list
	// alone does not change the database.
	@OneToMany(mappedBy="site")
	public List<Project> getProjects() {
		return projects;
	}
	public void setProjects(List<Project> projects) {
		this.projects = projects;
	}
	
	// Sorted by antennaNumber whenever the list is loaded.
	@OrderBy(value="antennaNumber") //Order by antenna sequence
	@OneToMany(mappedBy="site")
	public List<Antenna> getAntennas() {
		return antennas;
	}
	public void setAntennas(List<Antenna> antennas) {
		this.antennas = antennas;
	}
	
	// @Transient keeps the provider from mapping this getter as a column.
	@Transient
	public CrSite getCanradSite() {
		CanradClient cc = new CanradClient();
		// Only a null cache triggers the call, so once a site is stored it is reused until
		// setCanradSite replaces it.
		if (canradSite == null) {
			try {
				// If the system property is unset, System.getProperty returns null and that null
				// is passed on; any exception is caught below and the cache stays null.
				canradSite = cc.getCrSite(
						System.getProperty("canrad.read.service.url"),
						this.getCanradSiteAddressId());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return this.canradSite;
	}
	public void setCanradSite(CrSite canradSite) {
		this.canradSite = canradSite;
	}
	
	@Transient
	public List<CrAntenna>  getActiveAntennas() {
		// An empty list counts as not yet loaded, so a site with no matching antennas repeats the
		// remote call on every read.
		if (activeAntennas.size() == 0) {
			CanradClient cc = new CanradClient();
			CrAntenna[] antennas = null;
			try {
				antennas = cc.getCrAntennas(
						System.getProperty("canrad.read.service.url"),
						this.getCanradSiteAddressId());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A failed call leaves antennas null, so nothing is added and the list stays empty.
			if (antennas != null) {
				for (CrAntenna a : antennas) {
					// An antenna is kept only if its owner type code matches the fixed owner
					// string and its status code is EXISTING or PROPOSED CREATE, both compared
					// ignoring case; null codes fail the explicit checks. Example: a matching
					// owner with status "existing" is kept, while any other status is skipped.
					if (a.getObjectOwnerTypeCode() != null
							&& "SYMETIA - MOBILES"
									.equalsIgnoreCase(a.getObjectOwnerTypeCode())) {
						if (a.getObjectStatusTypeCode() != null
								&& ("EXISTING".equalsIgnoreCase(a
										.getObjectStatusTypeCode()) || "PROPOSED CREATE"
										.equalsIgnoreCase(a
												.getObjectStatusTypeCode()))) {
							activeAntennas.add(a);
						}
					}
				}
			}

		}
		return activeAntennas;
		
	}
	// Passing a non-empty list here skips the remote lookup entirely.
	public void setActiveAntennas(List<CrAntenna> activeAntennas) {
		this.activeAntennas = activeAntennas;
	}
	
	
	// Indexed through canrad_region_idx; the setter's parameter is named region but assigns
	// canradRegion.
	@Column(name="canrad_region")
	public String getCanradRegion() {
		return canradRegion;
	}
	public void setCanradRegion(String region) {
		this.canradRegion = region;
	}
	
	
	@Column(name="nsa_site_number")
	public String getNsaSiteNumber() {
		return nsaSiteNumber;
	}
	public void setNsaSiteNumber(String nsaSiteNumber) {
		this.nsaSiteNumber = nsaSiteNumber;
	}
	
	@Column(name="locality_name")
	public String getLocalityName() {
		return localityName;
	}
	public void setLocalityName(String localityName) {
		this.localityName = localityName;
	}
	
	@Column(name="post_code")
	public String getPostcode() {
		return postcode;
	}
	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}
	
	@Column(name="phone_number")
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	
	@Column(name="pms_code")
	public Integer getPmsCode() {
		return pmsCode;
	}
	public void setPmsCode(Integer pmsCode) {
		this.pmsCode = pmsCode;
	}
	
	@Column(name="canrad_street_address")
	public String getCanradStreetAddress() {
		return canradStreetAddress;
	}
	public void setCanradStreetAddress(String canradStreetAddress) {
		this.canradStreetAddress = canradStreetAddress;
	}
	
	// longitude and latitude have no @Column, so the provider maps them with default column names
	// and precision.
	public BigDecimal getLongitude() {
		return longitude;
	}
	public void setLongitude(BigDecimal longitude) {
		this.longitude = longitude;
	}
	
	public BigDecimal getLatitude() {
		return latitude;
	}
	public void setLatitude(BigDecimal latitude) {
		this.latitude = latitude;
	}
	
	@Column(name="site_name")
	public String getSiteName() {
		return siteName;
	}
	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	// Active sites have the status ACTIVE.
	@Column(name="status", length=30)
	@Length(max=30)
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	

}
