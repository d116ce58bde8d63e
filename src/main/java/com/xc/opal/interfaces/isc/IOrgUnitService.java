/*
 * Declares lookups over the organization hierarchy: single units by id or code, direct children,
 * roots, whole subtrees, users under a unit, and units a user may see for a resource.
 * Tree-oriented methods return TreeJson nodes, and the others return OrgUnitModel or BaseOrgModel.
 * Some take appId explicitly, while getApp and getRootOrgUnit take none.
 */
package com.xc.opal.interfaces.isc;

import com.xc.opal.model.isc.ApplicationModel;
import com.xc.opal.model.isc.BaseOrgModel;
import com.xc.opal.model.isc.OrgUnitModel;
import com.xc.opal.model.json.TreeJson;

import java.util.List;

/**
 * Two hierarchies appear, org units (OrgUnitModel) and base orgs (BaseOrgModel), each with its own
 * root and child lookups.
 */
public interface IOrgUnitService {

	/** 按orgId取组织 */
	OrgUnitModel getOrgUnitByOrgId(String orgId);

	/** orgId及其下级中名称包含orgName的组织 */
	List<OrgUnitModel> getOrgUnitByOrgName(String orgId, String orgName);

	/** 直接下级组织，attr为null时不按属性过滤 */
	List<OrgUnitModel> getOrgUnitChils(String orgId, String attr);

	/** 根组织 */
	List<OrgUnitModel> getRootOrgUnit();

	/** 全部组织 */
	List<OrgUnitModel> getAllOrgUnit();

	/** 本应用 */
	ApplicationModel getApp();

	/** 根组织的直接下级，树节点 */
	List<TreeJson> getRootChilds(String appId);

	/** 根组织下的全部各级组织，树节点 */
	List<TreeJson> getNolimitedRootChilds(String appId);

	/** 直接下级组织，树节点 */
	List<TreeJson> getOrgUnitChilds(String orgId);

	/** 直接下级单位(DW)，树节点 */
	List<TreeJson> getOrgUnitDWChilds(String orgId);

	/** 按编码取组织 */
	OrgUnitModel getOrgUnitByOrgCodes(String appId, String orgCode);

	/** 组织下的用户，树节点 */
	List<TreeJson> getOrgUnitUsers(String orgId);

	/** 基础组织的直接下级，树节点 */
	List<TreeJson> getBaseOrgChilds(String orgId);

	/** 根基础组织 */
	BaseOrgModel getRootBaseOrg();

	/** 用户对资源有数据权限的组织 */
	List<OrgUnitModel> getAuthOrgin(String appId, String userId, String resId);

	/** 按orgId取基础组织 */
	BaseOrgModel getBaseOrgUnitByOrgId(String orgId);

	/** 组织本身及其全部下级 */
	List<OrgUnitModel> getCurrentAndAllSubOrgByOrgId(String orgId);

}
