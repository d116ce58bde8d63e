/*
 * Reads menus and authority lists for the current application over REST through the inherited
 * adapter base. Each method puts its argument, if any, into an ordered parameter map, builds a URL
 * under "resourceService/" with this service's app id, and builds a request key with
 * InterfNameConstants.bulidString. Both are passed to getProcess with one of two shared type
 * references, and the result is cast to a list of MainModel or AuthorityModel.
 */
package com.xc.opal.interfaces.impldev.isc;

import com.xc.opal.common.resttemplate.adapter.AdapterBaseService;
import com.xc.opal.common.resttemplate.adapter.builder.HttpMapBuilder;
import com.xc.opal.interfaces.InterfNameConstants;
import com.xc.opal.interfaces.isc.IResourceService;
import com.xc.opal.model.code.MainModel;
import com.xc.opal.model.isc.AuthorityModel;

import java.util.LinkedHashMap;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;
import org.springframework.stereotype.Component;

@Component
public class ResourceServiceImplDev extends AdapterBaseService implements
		IResourceService {
	
 /**
  * menuListTypeRef serves the three menu lookups; the anonymous subclass keeps the element type
  * that erasure would otherwise drop.
  */
 TypeReference<List<MainModel>> menuListTypeRef = new TypeReference<List<MainModel>>(){};
 /**
  * authListTypeRef serves the two authority lookups by user id.
  */
 TypeReference<List<AuthorityModel>> authListTypeRef = new TypeReference<List<AuthorityModel>>(){};
	/* (non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IResourceService#getChildMenuByMenuId(java.lang.String)
	 */
	@Override
		public List<MainModel> getChildMenuByMenuId(String id){
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		// The menu id goes into both the parameters and the key, so each menu id gets its own key.
		restParams.put("id", id);
		String fullRestUrl = HttpMapBuilder.getFulRestUrl("resourceService/getChildMenuByMenuId", this.getAppId(), restParams, null, null);
		String restKey = InterfNameConstants.bulidString(this.getAppId(), "getChildMenuByMenuId",id);
		// The cast to a generic list is unchecked; a wrong element type would only fail where an
		// element is used.
		return (List<MainModel>)this.getProcess(fullRestUrl, restKey, restParams, menuListTypeRef);
	}

	/* (non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IResourceService#getMainMenuByAppid()
	 */
	@Override
	public List<MainModel> getMainMenuByAppid(){
		// With no arguments the map stays empty, and the key is just the app id plus the method
		// name.
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		String fullRestUrl = HttpMapBuilder.getFulRestUrl("resourceService/getMainMenuByAppid", this.getAppId(), restParams, null, null);
		String restKey = InterfNameConstants.bulidString(this.getAppId(), "getMainMenuByAppid");
		return (List<MainModel>)this.getProcess(fullRestUrl, restKey, restParams, menuListTypeRef);
	}

	/* (non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IResourceService#getTopMenuByAppid()
	 */
	@Override
	public List<MainModel> getTopMenuByAppid(){
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		// Same as getMainMenuByAppid, apart from the endpoint path and the method name in the key.
		String fullRestUrl = HttpMapBuilder.getFulRestUrl("resourceService/getTopMenuByAppid", this.getAppId(), restParams, null, null);
		String restKey = InterfNameConstants.bulidString(this.getAppId(), "getTopMenuByAppid");
		return (List<MainModel>)this.getProcess(fullRestUrl, restKey, restParams, menuListTypeRef);
	}

	/* (non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IResourceService#getDataAuthByUserId(java.lang.String)
	 */
	@Override
	public List<AuthorityModel> getDataAuthByUserId(String userId){
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		restParams.put("userId", userId);
		String fullRestUrl = HttpMapBuilder.getFulRestUrl("resourceService/getDataAuthByUserId", this.getAppId(), restParams, null, null);
		// The key holds only the app id and the method name, not userId, so calls for different
		// users produce the same key.
		String restKey = InterfNameConstants.bulidString(this.getAppId(), "getDataAuthByUserId");
		return (List<AuthorityModel>)this.getProcess(fullRestUrl, restKey, restParams, authListTypeRef);
	}

	/* (non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IResourceService#getOperateAuthByUserId(java.lang.String)
	 */
	@Override
	public List<AuthorityModel> getOperateAuthByUserId(String userId){
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		restParams.put("userId", userId);
		String fullRestUrl = HttpMapBuilder.getFulRestUrl("resourceService/getOperateAuthByUserId", this.getAppId(), restParams, null, null);
		// As in getDataAuthByUserId, userId is sent as a parameter but is not part of the key.
		String restKey = InterfNameConstants.bulidString(this.getAppId(), "getOperateAuthByUserId");
		return (List<AuthorityModel>)this.getProcess(fullRestUrl, restKey, restParams, authListTypeRef);
	}

}
