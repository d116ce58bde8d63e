/*
 * Declares account operations: QR-code login tokens, SMS verification codes, password and
 * phone-number changes, registration, and three ways to log in. Every method returns Map<String,
 * Object>, so callers read results by key rather than through a typed model. Overloads differ only
 * by extra arguments. These are an int validDuration in seconds, or a UserModel carrying name,
 * password, email and sex code for registration.
 */
package com.xc.opal.interfaces.accounthandler;

import com.xc.opal.model.isc.UserModel;

import java.util.Map;

/**
 * The SMS-based methods all take phone, smsCode and smsRandomCode together. The QR-based ones take
 * the qrCodeToken string that getQrCodeToken hands out.
 */
public interface IAccountHandlerService {

	/** 取不过期的二维码token */
	Map<String, Object> getQrCodeToken();

	/** 取validDuration秒后过期的二维码token */
	Map<String, Object> getQrCodeToken(int validDuration);

	/** 账号扫码确认二维码token */
	Map<String, Object> updateVerifyLoginTable(String account, String qrCodeToken);

	/** 二维码登录：取确认token的用户信息 */
	Map<String, Object> getUserInfo(String qrCodeToken);

	/** 账号密码登录 */
	Map<String, Object> getUserInfo(String account, String password);

	/** 短信验证码登录 */
	Map<String, Object> getUserInfo(String phone, String smsCode, String smsRandomCode);

	/** 登录短信验证码，5分钟有效 */
	Map<String, Object> getSmsCodeOfLogin(String phone);

	/** 登录短信验证码，validDuration秒有效 */
	Map<String, Object> getSmsCodeOfLogin(String phone, int validDuration);

	/** 注册短信验证码，5分钟有效 */
	Map<String, Object> getSmsCodeOfRegister(String phone);

	/** 注册短信验证码，validDuration秒有效 */
	Map<String, Object> getSmsCodeOfRegister(String phone, int validDuration);

	/** 用旧密码修改密码 */
	Map<String, Object> modifyPassword(String account, String oldPassword, String newPassword);

	/** 用短信验证码修改密码 */
	Map<String, Object> modifyPassword(String phone, String smsCode, String smsRandomCode, String newPassword);

	/** 手机号注册 */
	Map<String, Object> registerUserByPhone(String phone, String smsCode, String smsRandomCode);

	/** 手机号注册，带用户信息 */
	Map<String, Object> registerUserByPhone(String phone, String smsCode, String smsRandomCode, UserModel userModel);

	/** 手机号注册并登录 */
	Map<String, Object> registerUserByPhoneAndLogin(String phone, String smsCode, String smsRandomCode);

	/** 手机号注册并登录，带用户信息 */
	Map<String, Object> registerUserByPhoneAndLogin(String phone, String smsCode, String smsRandomCode, UserModel userModel);

	/** 用密码修改手机号，并以新手机号为账号 */
	Map<String, Object> modifyPhoneAndUpdateAccount(String account, String password, String phone);

	/** 用新手机号的短信验证码修改手机号 */
	Map<String, Object> modifyPhone(String account, String phone, String smsCode, String smsRandomCode);

	/** 用新手机号的短信验证码修改手机号，并以新手机号为账号 */
	Map<String, Object> modifyPhoneAndUpdateAccount(String account, String phone, String smsCode, String smsRandomCode);

	/** 二维码token是否有效、是否已确认 */
	Map<String, Object> verifyQrCodeToken(String qrCodeToken);

	/** 校验短信验证码 */
	Map<String, Object> verifySmsCodeToken(String phone, String smsCode, String smsRandomCode);

}
