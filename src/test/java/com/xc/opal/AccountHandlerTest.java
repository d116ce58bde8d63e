/*
 * Exercises the account service through QR-code, password and SMS login, registration by phone,
 * and password and phone changes. Setup starts IscStandIn, builds a Spring context by scanning
 * com.xc.opal and takes the IAccountHandlerService bean; all tests share these objects and any
 * account changes they make. The sms helper pairs the code IscStandIn recorded for a phone with
 * the answer's randomCode, which the SMS calls below take after the phone.
 */
package com.xc.opal;

import static org.junit.Assert.assertEquals;

import com.xc.opal.interfaces.accounthandler.IAccountHandlerService;
import com.xc.opal.interfaces.impldev.accounthandler.AccountHandlerServiceImplDev;
import com.xc.opal.model.isc.UserModel;

import isc.IscStandIn;

import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class AccountHandlerTest {

	private static IscStandIn standIn;
	private static AnnotationConfigApplicationContext context;
	private static IAccountHandlerService accounts;

	@BeforeClass
	public static void start() throws Exception {
		standIn = IscStandIn.start();
		context = new AnnotationConfigApplicationContext("com.xc.opal");
		accounts = context.getBean(IAccountHandlerService.class);
	}

	@AfterClass
	public static void stop() {
		context.close();
		standIn.stop();
	}

	/**
	 * The whole answer is the failure message, so a refusal shows its text; an answer with no
	 * success entry fails against either flag.
	 */
	static void assertSuccess(boolean success, Map<String, Object> answer) {
		assertEquals(answer.toString(), success, answer.get("success"));
	}

	/** The code sent to the phone and the randomCode of the answer. */
	static String[] sms(String phone, Map<String, Object> answer) {
		// Checking success first makes a refused request fail here, with its answer, before the
		// code lookup.
		assertSuccess(true, answer);
		return new String[] { standIn.lastSmsCode(phone), (String) answer.get("randomCode") };
	}

	@Test
	public void qrCodeLogin() {
		String token = (String) accounts.getQrCodeToken().get("token");
		// A new token is unconfirmed; an unknown account cannot confirm it, while a known one
		// confirms it and logs that user in.
		assertEquals(false, accounts.verifyQrCodeToken(token).get("confirmed"));
		assertSuccess(false, accounts.getUserInfo(token));
		assertSuccess(false, accounts.updateVerifyLoginTable("nobody", token));
		assertSuccess(true, accounts.updateVerifyLoginTable("zhangsan", token));
		assertEquals(true, accounts.verifyQrCodeToken(token).get("confirmed"));
		assertEquals("u2", accounts.getUserInfo(token).get("userId"));
		token = (String) accounts.getQrCodeToken(60).get("token");
		assertSuccess(true, accounts.updateVerifyLoginTable("admin", token));
		assertEquals("u1", accounts.getUserInfo(token).get("userId"));
		// A token requested with 0 is refused at once, so the argument bounds how long a token
		// stays valid.
		assertSuccess(false, accounts.verifyQrCodeToken((String) accounts.getQrCodeToken(0).get("token")));
	}

	@Test
	public void passwordLogin() {
		Map<String, Object> info = accounts.getUserInfo("zhangsan", "123456");
		assertEquals("张三", info.get("userName"));
		assertEquals("13800000002", info.get("phone"));
		assertSuccess(false, accounts.getUserInfo("zhangsan", "654321"));
	}

	@Test
	public void smsLogin() {
		String phone = "13800000001";
		String[] sms = sms(phone, accounts.getSmsCodeOfLogin(phone));
		// A code with an extra leading character fails; the exact pair passes and logs the phone's
		// user in.
		assertSuccess(true, accounts.verifySmsCodeToken(phone, sms[0], sms[1]));
		assertSuccess(false, accounts.verifySmsCodeToken(phone, "x" + sms[0], sms[1]));
		assertEquals("u1", accounts.getUserInfo(phone, sms[0], sms[1]).get("userId"));
		sms = sms(phone, accounts.getSmsCodeOfLogin(phone, 60));
		assertSuccess(false, accounts.getUserInfo(phone, "x" + sms[0], sms[1]));
		assertEquals("admin", accounts.getUserInfo(phone, sms[0], sms[1]).get("account"));
		// A phone with no account gets no login code.
		assertSuccess(false, accounts.getSmsCodeOfLogin("13900000000"));
	}

	@Test
	public void registerByPhone() {
		UserModel userModel = new UserModel();
		userModel.setUserName("赵六");
		userModel.setUserPassword("secret");
		String phone = "13900000001";
		String[] sms = sms(phone, accounts.getSmsCodeOfRegister(phone));
		// The pair still logs in after registration, and a register code is refused once the phone
		// has an account.
		assertSuccess(false, accounts.registerUserByPhone(phone, "x" + sms[0], sms[1]));
		String userId = (String) accounts.registerUserByPhone(phone, sms[0], sms[1]).get("userId");
		assertEquals(userId, accounts.getUserInfo(phone, sms[0], sms[1]).get("userId"));
		assertSuccess(false, accounts.getSmsCodeOfRegister(phone));
		phone = "13900000002";
		sms = sms(phone, accounts.getSmsCodeOfRegister(phone, 60));
		// The UserModel supplies the name and password, so password login with the phone as
		// account then works.
		assertSuccess(true, accounts.registerUserByPhone(phone, sms[0], sms[1], userModel));
		assertEquals("赵六", accounts.getUserInfo(phone, "secret").get("userName"));
		phone = "13900000003";
		sms = sms(phone, accounts.getSmsCodeOfRegister(phone));
		assertEquals(phone, accounts.registerUserByPhoneAndLogin(phone, sms[0], sms[1]).get("account"));
		phone = "13900000004";
		sms = sms(phone, accounts.getSmsCodeOfRegister(phone));
		assertEquals("赵六", accounts.registerUserByPhoneAndLogin(phone, sms[0], sms[1], userModel).get("userName"));
		assertSuccess(true, accounts.getUserInfo(phone, "secret"));
	}

	@Test
	public void changePassword() {
		// A wrong old password is refused, and after a change the old password no longer logs in.
		assertSuccess(false, accounts.modifyPassword("lisi", "111111", "newpass1"));
		assertSuccess(true, accounts.modifyPassword("lisi", "654321", "newpass1"));
		assertSuccess(false, accounts.getUserInfo("lisi", "654321"));
		String phone = "13800000003";
		// The phone is registered, so a login code serves for an SMS password change; afterwards
		// only the newest password works.
		String[] sms = sms(phone, accounts.getSmsCodeOfLogin(phone));
		assertSuccess(true, accounts.modifyPassword(phone, sms[0], sms[1], "newpass2"));
		assertSuccess(false, accounts.getUserInfo("lisi", "newpass1"));
		assertSuccess(true, accounts.getUserInfo("lisi", "newpass2"));
	}

	@Test
	public void changePhone() {
		AccountHandlerServiceImplDev accountHandler = context.getBean(AccountHandlerServiceImplDev.class);
		assertSuccess(false, accountHandler.modifyPhone("wangwu", "123456", "13900000011"));
		assertSuccess(true, accountHandler.modifyPhone("wangwu", "111111", "13900000011"));
		assertEquals("13900000011", accounts.getUserInfo("wangwu", "111111").get("phone"));
		String phone = "13900000012";
		String[] sms = sms(phone, accounts.getSmsCodeOfRegister(phone));
		assertSuccess(false, accounts.modifyPhone("wangwu", phone, "x" + sms[0], sms[1]));
		assertSuccess(true, accounts.modifyPhone("wangwu", phone, sms[0], sms[1]));
		assertEquals(phone, accounts.getUserInfo("wangwu", "111111").get("phone"));
		// This variant also makes the new phone the account name, so the old account name stops
		// logging in.
		assertSuccess(true, accounts.modifyPhoneAndUpdateAccount("wangwu", "111111", "13900000013"));
		assertSuccess(false, accounts.getUserInfo("wangwu", "111111"));
		phone = "13900000014";
		sms = sms(phone, accounts.getSmsCodeOfRegister(phone));
		assertSuccess(true, accounts.modifyPhoneAndUpdateAccount("13900000013", phone, sms[0], sms[1]));
		// The user id is unchanged after both account changes, so they applied to the same user.
		assertEquals("u4", accounts.getUserInfo(phone, "111111").get("userId"));
	}

}
