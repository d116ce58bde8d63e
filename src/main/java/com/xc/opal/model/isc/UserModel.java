/*
 * Mutable bean of optional user details passed to the phone-registration overloads of
 * IAccountHandlerService: name, password, email and sex code.
 */
package com.xc.opal.model.isc;

public class UserModel {

	private String userName;
	/**
	 * Held as a plain String and returned exactly as set; nothing here transforms or checks it.
	 */
	private String userPassword;
	private String email;
	private String sexCode;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSexCode() {
		return sexCode;
	}

	public void setSexCode(String sexCode) {
		this.sexCode = sexCode;
	}

}
