/*
 * Mutable bean for a user's id and a sys flag, which stays false until setSys(true) is called.
 */
package com.xc.opal.model.security;

public class SecurityUserDetails {

	private String userId;
	private boolean sys;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public boolean isSys() {
		return sys;
	}

	public void setSys(boolean sys) {
		this.sys = sys;
	}

}
