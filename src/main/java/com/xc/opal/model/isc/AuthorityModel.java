/*
 * Mutable bean for one authority entry: a resource id and name plus an authType string, as
 * returned by the role and resource lookups.
 */
package com.xc.opal.model.isc;

public class AuthorityModel {

	private String resId;
	private String resName;
	private String authType;

	public String getResId() {
		return resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

	public String getResName() {
		return resName;
	}

	public void setResName(String resName) {
		this.resName = resName;
	}

	public String getAuthType() {
		return authType;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

}
