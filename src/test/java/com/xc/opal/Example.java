/*
 * Command-line sample: builds the Spring context from com.xc.opal, prints the password-login
 * answer for the first two arguments, then lists the applications of the user id in the third.
 */
package com.xc.opal;

import com.xc.opal.interfaces.accounthandler.IAccountHandlerService;
import com.xc.opal.interfaces.isc.IApplicationService;
import com.xc.opal.model.isc.ApplicationModel;
import com.xc.opal.model.security.SecurityUserDetails;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * 示例：java com.xc.opal.Example account password userId
 */
public class Example {

	public static void main(String[] args) {
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("com.xc.opal");
		IAccountHandlerService accountHandlerService = context.getBean(IAccountHandlerService.class);
		// Fewer than three arguments throws ArrayIndexOutOfBoundsException, here or at the user id
		// below.
		System.out.println("login: " + accountHandlerService.getUserInfo(args[0], args[1]));
		SecurityUserDetails user = new SecurityUserDetails();
		user.setUserId(args[2]);
		for (ApplicationModel app : context.getBean(IApplicationService.class).getApplicationLists(user)) {
			System.out.println("app: " + app.getAppId() + " " + app.getAppName());
		}
		context.close();
	}

}
