/*
 * Mutable bean for a base organization holding id, name and parentId, returned by the base-org
 * lookups in IOrgUnitService.
 */
package com.xc.opal.model.isc;

public class BaseOrgModel {

	private String orgId;
	private String orgName;
	/**
	 * Starts null, and nothing here checks it.
	 */
	private String parentId;

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

}
