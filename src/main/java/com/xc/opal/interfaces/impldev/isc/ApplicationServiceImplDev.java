/*
 * Fetches the applications available to one user from a REST endpoint through the inherited
 * adapter base. The user's id and system flag become ordered request parameters, and from them the
 * endpoint URL and a request key are built. Both go to getProcess with a list type reference, and
 * the result is cast to a list of ApplicationModel.
 */
package com.xc.opal.interfaces.impldev.isc;

import com.xc.opal.common.resttemplate.adapter.AdapterBaseService;
import com.xc.opal.common.resttemplate.adapter.builder.HttpMapBuilder;
import com.xc.opal.interfaces.InterfNameConstants;
import com.xc.opal.interfaces.isc.IApplicationService;
import com.xc.opal.model.isc.ApplicationModel;
import com.xc.opal.model.security.SecurityUserDetails;

import java.util.LinkedHashMap;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;
import org.springframework.stereotype.Component;

@Component
public class ApplicationServiceImplDev extends AdapterBaseService implements
		IApplicationService {

	/**
	 * The anonymous subclass keeps the full List<ApplicationModel> type at runtime, which Jackson
	 * needs for decoding and which erasure would lose with a plain Class.
	 */
	TypeReference<List<ApplicationModel>> applicationListTypeRef = new TypeReference<List<ApplicationModel>>() {
	};

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.IApplicationService#getApplicationLists(com.xc.opal.model.security.SecurityUserDetails)
	 */
	@Override
	public List<ApplicationModel> getApplicationLists(SecurityUserDetails user) {
		LinkedHashMap<String, String> restParams = new LinkedHashMap<String, String>();
		// user must not be null, or this line throws a NullPointerException before any request is
		// made.
		String userId = user.getUserId();
		String isSys;
		restParams.put("userId", userId);
		// The boolean becomes text: a system user sends isSys "yes" and any other user "no", so
		// user id 42 as a system user gives {userId=42, isSys=yes}.
		if (user.isSys()) {
			isSys = "yes";
		} else {
			isSys = "no";
		}
		restParams.put("isSys", isSys);
		String fullRestUrl = HttpMapBuilder.getFulRestUrl(
				"applicationService/getApplicationLists", this.getAppId(),
				restParams, null, null);
		// Both userId and the isSys text go into the key, so the same user with a different system
		// flag gets a different key.
		String restKey = InterfNameConstants.bulidString(this.getAppId(),
				"getApplicationLists", userId, isSys);
		return (List<ApplicationModel>) this.getProcess(fullRestUrl, restKey,
				restParams, applicationListTypeRef);
	}

}
