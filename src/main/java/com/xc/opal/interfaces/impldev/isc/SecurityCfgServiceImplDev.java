/*
 * Answers the security-configuration queries with fixed values and no lookup of any kind: every
 * count is 0, every check flag and the weekend-login flag are false, and every list of allowed or
 * forbidden values is null. The appId argument is ignored throughout, so each application gets the
 * same answers. Unlike the other services in this package, it does not extend the adapter base and
 * makes no remote call.
 */
package com.xc.opal.interfaces.impldev.isc;

import com.xc.opal.interfaces.isc.ISecurityCfgService;

import org.springframework.stereotype.Component;

@Component
public class SecurityCfgServiceImplDev implements ISecurityCfgService {

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.ISecurityCfgService#getAutoLockedNum()
	 */
	@Override
	public int getAutoLockedNum() {
		// Always 0, whatever the state of any account.
		return 0;
	}

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.ISecurityCfgService#getAccountUnfreezeTime()
	 */
	@Override
	public int getAccountUnfreezeTime() {
		// Always 0 as well.
		return 0;
	}

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.ISecurityCfgService#isIpCheck(java.lang.String)
	 */
	@Override
	public boolean isIpCheck(String appId) {
		// false for every appId.
		return false;
	}

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.ISecurityCfgService#getAllowIps(java.lang.String)
	 */
	@Override
	public String[] getAllowIps(String appId) {
		// The array is null, not empty, so a caller that iterates it without a null check gets a
		// NullPointerException.
		return null;
	}

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.ISecurityCfgService#isTimeCheck(java.lang.String)
	 */
	@Override
	public boolean isTimeCheck(String appId) {
		return false;
	}

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.ISecurityCfgService#getAllowTimes(java.lang.String)
	 */
	@Override
	public String[] getAllowTimes(String appId) {
		// null here too, and likewise from getForbidMacs and getForbidDates, so each needs a null
		// check before use.
		return null;
	}

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.ISecurityCfgService#allowWeekendLogin(java.lang.String)
	 */
	@Override
	public boolean allowWeekendLogin(String appId) {
		// false for every appId, like every other flag here.
		return false;
	}

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.ISecurityCfgService#isMacCheck(java.lang.String)
	 */
	@Override
	public boolean isMacCheck(String appId) {
		return false;
	}

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.ISecurityCfgService#getForbidMacs(java.lang.String)
	 */
	@Override
	public String[] getForbidMacs(String appId) {
		return null;
	}

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.ISecurityCfgService#isDateCheck(java.lang.String)
	 */
	@Override
	public boolean isDateCheck(String appId) {
		return false;
	}

	/*(non-Javadoc)
	 * @see com.xc.opal.interfaces.isc.ISecurityCfgService#getForbidDates(java.lang.String)
	 */
	@Override
	public String[] getForbidDates(String appId) {
		return null;
	}

}
