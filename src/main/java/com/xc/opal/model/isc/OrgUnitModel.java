/*
 * Mutable bean for an organization unit holding id, name, code, parentId and attr, used by the
 * org-unit lookups in IOrgUnitService.
 */
package com.xc.opal.model.isc;

public class OrgUnitModel {

	private String orgId;
	private String orgName;
	private String orgCode;
	private String parentId;
	/**
	 * Setters store any value, including null, without checks, and every field starts null.
	 */
	private String attr;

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

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getAttr() {
		return attr;
	}

	public void setAttr(String attr) {
		this.attr = attr;
	}

}
