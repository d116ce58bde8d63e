/*
 * Mutable bean for a role holding id, code, name and the id of its role group, returned by the
 * IRoleService lookups.
 */
package com.xc.opal.model.isc;

public class RoleModel {

	private String roleId;
	private String roleCode;
	private String roleName;
	/**
	 * Every field starts null, and setters accept any value without checks.
	 */
	private String roleGroupId;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleGroupId() {
		return roleGroupId;
	}

	public void setRoleGroupId(String roleGroupId) {
		this.roleGroupId = roleGroupId;
	}

}
