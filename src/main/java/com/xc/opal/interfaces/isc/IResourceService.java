/*
 * Declares menu lookups, returned as MainModel lists, and a user's data and operate authorities,
 * returned as AuthorityModel lists.
 */
package com.xc.opal.interfaces.isc;

import com.xc.opal.model.code.MainModel;
import com.xc.opal.model.isc.AuthorityModel;

import java.util.List;

public interface IResourceService {

	/** 菜单的下级菜单 */
	List<MainModel> getChildMenuByMenuId(String id);

	/** 本应用的全部菜单 */
	List<MainModel> getMainMenuByAppid();

	/** 本应用的顶级菜单 */
	List<MainModel> getTopMenuByAppid();

	/** 用户的数据权限 */
	List<AuthorityModel> getDataAuthByUserId(String userId);

	/** 用户的操作权限 */
	List<AuthorityModel> getOperateAuthByUserId(String userId);

}
