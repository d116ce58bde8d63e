/*
 * Declares the lookup of applications available to a given user, returned as a list of
 * ApplicationModel.
 */
package com.xc.opal.interfaces.isc;

import com.xc.opal.model.isc.ApplicationModel;
import com.xc.opal.model.security.SecurityUserDetails;

import java.util.List;

public interface IApplicationService {

	/** 用户可用的应用，系统用户得到全部应用 */
	List<ApplicationModel> getApplicationLists(SecurityUserDetails user);

}
