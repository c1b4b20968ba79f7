// Stand-in: replaces the missing Mirage web-service bean for a node (canradnodetbl row: node code and its Canrad address id).
package com.symetia.services.mirage;

import java.io.Serializable;

public class Canradnodetbl implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nodeCode;
	private Integer nodeCodeAddressId;

	public Canradnodetbl() {
	}

	public String getNodeCode() { return nodeCode; }
	public void setNodeCode(String nodeCode) { this.nodeCode = nodeCode; }

	public Integer getNodeCodeAddressId() { return nodeCodeAddressId; }
	public void setNodeCodeAddressId(Integer nodeCodeAddressId) { this.nodeCodeAddressId = nodeCodeAddressId; }
}
