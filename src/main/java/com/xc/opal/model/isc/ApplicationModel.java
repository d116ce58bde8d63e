/*
 * Mutable bean holding an application's id and name. Both start null, and setters store values
 * unchecked.
 */
package com.xc.opal.model.isc;

public class ApplicationModel {

	private String appId;
	private String appName;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

}
