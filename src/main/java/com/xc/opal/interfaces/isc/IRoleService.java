/*
 * Declares role lookups by id, code, name fragment and role group, plus a role's authorities as
 * AuthorityModel entries.
 */
package com.xc.opal.interfaces.isc;

import com.xc.opal.model.isc.AuthorityModel;
import com.xc.opal.model.isc.RoleModel;

import java.util.List;

/**
 * Role groups are returned as RoleModel too.
 */
public interface IRoleService {

	/** 按roleId取角色 */
	RoleModel getRole(String roleId);

	/** 角色的权限 */
	List<AuthorityModel> getRoleAuth(String roleId);

	/** 名称包含name的角色 */
	List<RoleModel> getRoleByName(String name);

	/** 按编码取角色 */
	RoleModel getRoleByCode(String roleCode);

	/** 全部角色组 */
	List<RoleModel> getAppRoleGroups();

	/** 角色组下的角色 */
	List<RoleModel> getRoleGroupRoles(String roleGroupId);

}
