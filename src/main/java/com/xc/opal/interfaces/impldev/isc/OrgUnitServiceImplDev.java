/*
 * Looks up organisation units, base organisations, the current application and tree nodes over
 * REST through the inherited adapter base. Every method follows the same three steps: it fills an
 * ordered parameter map, builds the endpoint URL under "orgUnitService/" with
 * HttpMapBuilder.getFulRestUrl, and builds a request key with InterfNameConstants.bulidString from
 * the app id, the method name and some of the arguments. Both go to getProcess with one of the
 * shared type references, and the result is cast to the declared return type. Most methods address
 * the URL with this service's own app id, but getRootChilds, getNolimitedRootChilds and
 * getOrgUnitByOrgCodes put the caller's appId there instead.
 */
package com.xc.opal.interfaces.impldev.isc;

import com.xc.opal.common.resttemplate.adapter.AdapterBaseService;
import com.xc.opal.common.resttemplate.adapter.builder.HttpMapBuilder;
import com.xc.opal.interfaces.InterfNameConstants;
import com.xc.opal.interfaces.isc.IOrgUnitService;
import com.xc.opal.model.isc.ApplicationModel;
import com.xc.opal.model.isc.BaseOrgModel;
import com.xc.opal.model.isc.OrgUnitModel;
import com.xc.opal.model.json.TreeJson;

import java.util.LinkedHashMap;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;
import org.springframework.stereotype.Component;

@Component
public class OrgUnitServiceImplDev extends AdapterBaseService implements
		IOrgUnitService {
	/**
	 * The type references are built once per bean and shared by all methods; each anonymous
	 * subclass records the full generic type, which Jackson needs and which erasure would drop
	 * with a plain Class.
	 */
	TypeReference<OrgUnitModel> orgUnitTypeRef = new TypeReference<OrgUnitModel>() {
	};
	TypeReference<BaseOrgModel> baseOrgUnitTypeRef = new TypeReference<BaseOrgModel>() {
	};
	/**
	 * Only getApp uses this reference, to decode a single ApplicationModel.
	 */
	TypeReference<ApplicationModel> appTypeRef = new TypeReference<ApplicationModel>() {
	};

	TypeReference<List<OrgUnitModel>> orgUnitListTypeRef = new TypeReference<List<OrgUnitModel>>() {
	};

	/**
	 * All six tree-node methods decode their reply with this one reference: root children,
	 * unlimited root children, unit children, DW children, unit users and base-org children.
	 */
	TypeReference<List<TreeJson>> jsonListTypeRef = new TypeReference<List<TreeJson>>() {
	};

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IOrgUnitService#getOrgUnitByOrgId(java.lang.String)
	 */
	@Override
	public OrgUnitModel getOrgUnitByOrgId(String orgId) {
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		// The LinkedHashMap keeps parameters in the order they are put.
		restParams.put("orgId", orgId);
		String fullRestUrl = HttpMapBuilder.getFulRestUrl(
				"orgUnitService/getOrgUnitByOrgId", this.getAppId(),
				restParams, null, null);
		// The key is made of the app id, the method name and orgId, so two lookups for the same
		// orgId produce the same key.
		String restKey = InterfNameConstants.bulidString(this.getAppId(),
				"getOrgUnitByOrgId", orgId);
		// The cast is checked at runtime against OrgUnitModel; if getProcess returns another type,
		// a ClassCastException is thrown here.
		return (OrgUnitModel) this.getProcess(fullRestUrl, restKey, restParams,
				orgUnitTypeRef);
	}

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IOrgUnitService#getOrgUnitByOrgName(java.lang.String, java.lang.String)
	 */
	@Override
	public List<OrgUnitModel> getOrgUnitByOrgName(String orgId, String orgName) {
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		restParams.put("orgId", orgId);
		restParams.put("orgName", orgName);
		String fullRestUrl = HttpMapBuilder.getFulRestUrl(
				"orgUnitService/getOrgUnitByOrgName", this.getAppId(),
				restParams, null, null);
		// The key carries orgId but not orgName, so two searches under the same orgId with
		// different names yield the same key.
		String restKey = InterfNameConstants.bulidString(this.getAppId(),
				"getOrgUnitByOrgName", orgId);
		// Casting to a generic list is unchecked: only the List itself is verified here, and an
		// element of the wrong type would fail later, where it is used.
		return (List<OrgUnitModel>) this.getProcess(fullRestUrl, restKey,
				restParams, orgUnitListTypeRef);
	}

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IOrgUnitService#getOrgUnitChils(java.lang.String, java.lang.String)
	 */
	@Override
	public List<OrgUnitModel> getOrgUnitChils(String orgId, String attr) {
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		restParams.put("orgId", orgId);
		// A null attr is sent as the four-letter text "null", so the map never holds a null value;
		// orgId "7" with no attr gives {orgId=7, attr="null"}.
		if (attr != null) {
			restParams.put("attr", attr);
		} else {
			restParams.put("attr", "null");
		}
		String fullRestUrl = HttpMapBuilder.getFulRestUrl(
				"orgUnitService/getOrgUnitChils", this.getAppId(), restParams,
				null, null);
		// attr is left out of the key, so calls that differ only in attr share a key.
		String restKey = InterfNameConstants.bulidString(this.getAppId(),
				"getOrgUnitChils", orgId);
		return (List<OrgUnitModel>) this.getProcess(fullRestUrl, restKey,
				restParams, orgUnitListTypeRef);
	}

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IOrgUnitService#getRootOrgUnit()
	 */
	@Override
	public List<OrgUnitModel> getRootOrgUnit() {
		// With no arguments the map stays empty but is still passed on, and the key is just the
		// app id plus the method name.
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		String fullRestUrl = HttpMapBuilder.getFulRestUrl(
				"orgUnitService/getRootOrgUnit", this.getAppId(), restParams,
				null, null);
		String restKey = InterfNameConstants.bulidString(this.getAppId(),
				"getRootOrgUnit");
		return (List<OrgUnitModel>) this.getProcess(fullRestUrl, restKey,
				restParams, orgUnitListTypeRef);
	}

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IOrgUnitService#getAllOrgUnit()
	 */
	@Override
	public List<OrgUnitModel> getAllOrgUnit() {
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		String fullRestUrl = HttpMapBuilder.getFulRestUrl(
				"orgUnitService/getAllOrgUnit", this.getAppId(), restParams,
				null, null);
		String restKey = InterfNameConstants.bulidString(this.getAppId(),
				"getAllOrgUnit");
		return (List<OrgUnitModel>) this.getProcess(fullRestUrl, restKey,
				restParams, orgUnitListTypeRef);
	}

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IOrgUnitService#getApp()
	 */
	@Override
	public ApplicationModel getApp() {
		// Takes no arguments; the reply is decoded as a single ApplicationModel, not a list.
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		String fullRestUrl = HttpMapBuilder.getFulRestUrl(
				"orgUnitService/getApp", this.getAppId(), restParams, null,
				null);
		String restKey = InterfNameConstants.bulidString(this.getAppId(),
				"getApp");
		return (ApplicationModel) this.getProcess(fullRestUrl, restKey,
				restParams, appTypeRef);
	}

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IOrgUnitService#getRootChilds(java.lang.String)
	 */
	@Override
	public List<TreeJson> getRootChilds(String appId) {
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		// The caller's appId addresses the URL, but the key uses this service's own app id, so
		// different appId values give the same key.
		String fullRestUrl = HttpMapBuilder.getFulRestUrl(
				"orgUnitService/getRootChilds", appId, restParams, null, null);
		String restKey = InterfNameConstants.bulidString(this.getAppId(),
				"getRootChilds");
		return (List<TreeJson>) this.getProcess(fullRestUrl, restKey,
				restParams, jsonListTypeRef);
	}

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IOrgUnitService#getNolimitedRootChilds(java.lang.String)
	 */
	@Override
	public List<TreeJson> getNolimitedRootChilds(String appId) {
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		// The appId handling is the same as in getRootChilds: the caller's value goes into the URL
		// and this service's app id into the key.
		String fullRestUrl = HttpMapBuilder.getFulRestUrl(
				"orgUnitService/getNolimitedRootChilds", appId, restParams,
				null, null);
		String restKey = InterfNameConstants.bulidString(this.getAppId(),
				"getNolimitedRootChilds");
		return (List<TreeJson>) this.getProcess(fullRestUrl, restKey,
				restParams, jsonListTypeRef);
	}

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IOrgUnitService#getOrgUnitChilds(java.lang.String)
	 */
	@Override
	public List<TreeJson> getOrgUnitChilds(String orgId) {
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		restParams.put("orgId", orgId);
		String fullRestUrl = HttpMapBuilder.getFulRestUrl(
				"orgUnitService/getOrgUnitChilds", this.getAppId(),
				restParams, null, null);
		String restKey = InterfNameConstants.bulidString(this.getAppId(),
				"getOrgUnitChilds", orgId);
		return (List<TreeJson>) this.getProcess(fullRestUrl, restKey,
				restParams, jsonListTypeRef);
	}

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IOrgUnitService#getOrgUnitDWChilds(java.lang.String)
	 */
	@Override
	public List<TreeJson> getOrgUnitDWChilds(String orgId) {
		// Same shape as getOrgUnitChilds; only the endpoint path differs.
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		restParams.put("orgId", orgId);
		String fullRestUrl = HttpMapBuilder.getFulRestUrl(
				"orgUnitService/getOrgUnitDWChilds", this.getAppId(),
				restParams, null, null);
		String restKey = InterfNameConstants.bulidString(this.getAppId(),
				"getOrgUnitDWChilds", orgId);
		return (List<TreeJson>) this.getProcess(fullRestUrl, restKey,
				restParams, jsonListTypeRef);
	}

	/* (non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IOrgUnitService#getOrgUnitByOrgCodes(java.lang.String, java.lang.String)
	 */
	@Override
	public OrgUnitModel getOrgUnitByOrgCodes(String appId, String orgCode) {
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		restParams.put("orgCode", orgCode);
		// The caller's appId only selects the URL; it is neither a parameter nor part of the key,
		// which holds this service's app id and orgCode.
		String fullRestUrl = HttpMapBuilder.getFulRestUrl(
				"orgUnitService/getOrgUnitByOrgCodes", appId,
				restParams, null, null);
		String restKey = InterfNameConstants.bulidString(this.getAppId(),
				"getOrgUnitByOrgCodes", orgCode);
		// The reply is a single unit, decoded through orgUnitTypeRef like getOrgUnitByOrgId.
		return (OrgUnitModel) this.getProcess(fullRestUrl, restKey, restParams,
				orgUnitTypeRef);
	}

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IOrgUnitService#getOrgUnitUsers(java.lang.String)
	 */
	@Override
	public List<TreeJson> getOrgUnitUsers(String orgId) {
		// Users come back as TreeJson nodes, decoded with the same list reference as the unit
		// trees.
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		restParams.put("orgId", orgId);
		String fullRestUrl = HttpMapBuilder.getFulRestUrl(
				"orgUnitService/getOrgUnitUsers", this.getAppId(),
				restParams, null, null);
		String restKey = InterfNameConstants.bulidString(this.getAppId(),
				"getOrgUnitUsers", orgId);
		return (List<TreeJson>) this.getProcess(fullRestUrl, restKey,
				restParams, jsonListTypeRef);
	}

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IOrgUnitService#getBaseOrgChilds(java.lang.String)
	 */
	@Override
	public List<TreeJson> getBaseOrgChilds(String orgId) {
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		restParams.put("orgId", orgId);
		String fullRestUrl = HttpMapBuilder.getFulRestUrl(
				"orgUnitService/getBaseOrgChilds", this.getAppId(),
				restParams, null, null);
		String restKey = InterfNameConstants.bulidString(this.getAppId(),
				"getBaseOrgChilds", orgId);
		return (List<TreeJson>) this.getProcess(fullRestUrl, restKey,
				restParams, jsonListTypeRef);
	}

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IOrgUnitService#getRootBaseOrg()
	 */
	@Override
	public BaseOrgModel getRootBaseOrg() {
		// With no parameters, the key is the app id plus the method name, and the reply is decoded
		// as one BaseOrgModel.
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		String fullRestUrl = HttpMapBuilder.getFulRestUrl(
				"orgUnitService/getRootBaseOrg", this.getAppId(), restParams,
				null, null);
		String restKey = InterfNameConstants.bulidString(this.getAppId(),
				"getRootBaseOrg");
		return (BaseOrgModel) this.getProcess(fullRestUrl, restKey, restParams,
				baseOrgUnitTypeRef);
	}

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IOrgUnitService#getAuthOrgin(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public List<OrgUnitModel> getAuthOrgin(String appId, String userId,
			String resId) {
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		// The caller's appId travels as the "tranappId" parameter, while the URL is built with
		// this service's own app id.
		restParams.put("tranappId", appId);
		restParams.put("userId", userId);
		restParams.put("resId", resId);
		String fullRestUrl = HttpMapBuilder.getFulRestUrl(
				"orgUnitService/getAuthOrgin", this.getAppId(), restParams,
				null, null);
		// All three arguments go into the key in the order appId, userId, resId.
		String restKey = InterfNameConstants.bulidString(this.getAppId(),
				"getAuthOrgin", appId, userId, resId);
		return (List<OrgUnitModel>) this.getProcess(fullRestUrl, restKey,
				restParams, orgUnitListTypeRef);
	}

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IOrgUnitService#getBaseOrgUnitByOrgId(java.lang.String)
	 */
	@Override
	public BaseOrgModel getBaseOrgUnitByOrgId(String orgId) {
		// Same shape as getOrgUnitByOrgId, but decoded through baseOrgUnitTypeRef into a
		// BaseOrgModel.
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		restParams.put("orgId", orgId);
		String fullRestUrl = HttpMapBuilder.getFulRestUrl(
				"orgUnitService/getBaseOrgUnitByOrgId", this.getAppId(),
				restParams, null, null);
		String restKey = InterfNameConstants.bulidString(this.getAppId(),
				"getBaseOrgUnitByOrgId", orgId);
		return (BaseOrgModel) this.getProcess(fullRestUrl, restKey, restParams,
				baseOrgUnitTypeRef);
	}

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IOrgUnitService#getCurrentAndAllSubOrgByOrgId(java.lang.String)
	 */
	@Override
	public List<OrgUnitModel> getCurrentAndAllSubOrgByOrgId(String orgId) {
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		restParams.put("orgId", orgId);
		String fullRestUrl = HttpMapBuilder.getFulRestUrl(
				"orgUnitService/getCurrentAndAllSubOrgByOrgId", this.getAppId(),
				restParams, null, null);
		// orgId is both the only parameter and the only argument in the key; the reply is decoded
		// as a list of OrgUnitModel.
		String restKey = InterfNameConstants.bulidString(this.getAppId(),
				"getCurrentAndAllSubOrgByOrgId", orgId);
		return (List<OrgUnitModel>) this.getProcess(fullRestUrl, restKey,
				restParams, orgUnitListTypeRef);
	}

}
