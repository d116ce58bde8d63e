/*
 * Fetches roles, role groups and role authorities over REST through the inherited adapter base.
 * Each method fills an ordered parameter map, builds a URL under "roleService/" with
 * HttpMapBuilder.getFulRestUrl, and builds a request key from this service's app id, the method
 * name and the argument. It returns the result of getProcess, cast through one of three shared
 * type references. The two role-group methods build their URL with an empty string where the
 * others pass this service's app id, while their keys still begin with it.
 */
package com.xc.opal.interfaces.impldev.isc;

import com.xc.opal.common.resttemplate.adapter.AdapterBaseService;
import com.xc.opal.common.resttemplate.adapter.builder.HttpMapBuilder;
import com.xc.opal.interfaces.InterfNameConstants;
import com.xc.opal.interfaces.isc.IRoleService;
import com.xc.opal.model.isc.AuthorityModel;
import com.xc.opal.model.isc.RoleModel;

import java.util.LinkedHashMap;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;
import org.springframework.stereotype.Component;

@Component
public class RoleServiceImplDev extends AdapterBaseService implements
		IRoleService {
	/**
	 * roleTypeRef decodes the single-role lookups, getRole and getRoleByCode.
	 */
	TypeReference<RoleModel> roleTypeRef = new TypeReference<RoleModel>() {
	};

	/**
	 * roleListTypeRef decodes getRoleByName, getAppRoleGroups and getRoleGroupRoles.
	 */
	TypeReference<List<RoleModel>> roleListTypeRef = new TypeReference<List<RoleModel>>() {
	};
	/**
	 * authListTypeRef decodes only getRoleAuth.
	 */
	TypeReference<List<AuthorityModel>> authListTypeRef = new TypeReference<List<AuthorityModel>>() {
	};
	/* (non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IRoleService#getRole(java.lang.String)
	 */
	@Override
	public RoleModel getRole(String roleId) {
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		restParams.put("roleId", roleId);
		String fullRestUrl = HttpMapBuilder.getFulRestUrl(
				"roleService/getRole", this.getAppId(), restParams, null, null);
		String restKey = InterfNameConstants.bulidString(this.getAppId(),
				"getRole", roleId);
		// The cast is checked against RoleModel at runtime and throws a ClassCastException if
		// getProcess returns another type.
		return (RoleModel) this.getProcess(fullRestUrl, restKey, restParams,
				roleTypeRef);
	}

	/* (non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IRoleService#getRoleAuth(java.lang.String)
	 */
	@Override
	public List<AuthorityModel> getRoleAuth(String roleId) {
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		restParams.put("roleId", roleId);
		String fullRestUrl = HttpMapBuilder.getFulRestUrl(
				"roleService/getRoleAuth", this.getAppId(), restParams, null,
				null);
		// roleId is both the parameter and the last part of the key, so each role gets its own
		// key.
		String restKey = InterfNameConstants.bulidString(this.getAppId(),
				"getRoleAuth", roleId);
		return (List<AuthorityModel>) this.getProcess(fullRestUrl, restKey,
				restParams, authListTypeRef);
	}

	/* (non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IRoleService#getRoleByName(java.lang.String)
	 */
	@Override
	public List<RoleModel> getRoleByName(String name) {
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		restParams.put("name", name);
		String fullRestUrl = HttpMapBuilder.getFulRestUrl(
				"roleService/getRoleByName", this.getAppId(), restParams, null,
				null);
		// A search by name can match several roles, hence the list reference; the name itself goes
		// into the key.
		String restKey = InterfNameConstants.bulidString(this.getAppId(),
				"getRoleByName", name);
		return (List<RoleModel>) this.getProcess(fullRestUrl, restKey,
				restParams, roleListTypeRef);
	}

	/* (non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IRoleService#getRoleByCode(java.lang.String)
	 */
	@Override
	public RoleModel getRoleByCode(String roleCode) {
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		restParams.put("roleCode", roleCode);
		String fullRestUrl = HttpMapBuilder.getFulRestUrl(
				"roleService/getRoleByCode", this.getAppId(), restParams, null,
				null);
		String restKey = InterfNameConstants.bulidString(this.getAppId(),
				"getRoleByCode", roleCode);
		// Same as getRole but keyed and queried by roleCode.
		return (RoleModel) this.getProcess(fullRestUrl, restKey, restParams,
				roleTypeRef);
	}

	/* (non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IRoleService#getAppRoleGroups()
	 */
	@Override
	public List<RoleModel> getAppRoleGroups() {
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		// The URL is built with an empty string where other methods pass this service's app id,
		// yet the key below still uses this service's app id.
		String fullRestUrl = HttpMapBuilder.getFulRestUrl(
				"roleService/getAppRoleGroups", "", restParams, null, null);
		String restKey = InterfNameConstants.bulidString(this.getAppId(),
				"getAppRoleGroups");
		return (List<RoleModel>) this.getProcess(fullRestUrl, restKey,
				restParams, roleListTypeRef);
	}

	/* (non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IRoleService#getRoleGroupRoles(java.lang.String)
	 */
	@Override
	public List<RoleModel> getRoleGroupRoles(String roleGroupId) {
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		restParams.put("roleGroupId", roleGroupId);
		// Same URL treatment as getAppRoleGroups; roleGroupId is both the only parameter and the
		// last part of the key.
		String fullRestUrl = HttpMapBuilder.getFulRestUrl(
				"roleService/getRoleGroupRoles", "", restParams, null, null);
		String restKey = InterfNameConstants.bulidString(this.getAppId(),
				"getRoleGroupRoles", roleGroupId);
		return (List<RoleModel>) this.getProcess(fullRestUrl, restKey,
				restParams, roleListTypeRef);
	}

}
