/*
 * Declares login-policy settings: the lockout count and unlock time, plus per-application checks
 * on IP, time window, weekends, MAC address and date.
 */
package com.xc.opal.interfaces.isc;

/**
 * Each is*Check flag has a matching String[] getter of allowed or forbidden values.
 */
public interface ISecurityCfgService {

	/** 连续登录失败几次后锁定账号 */
	int getAutoLockedNum();

	/** 账号锁定后自动解锁的时间 */
	int getAccountUnfreezeTime();

	/** 是否检查登录IP */
	boolean isIpCheck(String appId);

	/** 允许登录的IP */
	String[] getAllowIps(String appId);

	/** 是否检查登录时间 */
	boolean isTimeCheck(String appId);

	/** 允许登录的时间段 */
	String[] getAllowTimes(String appId);

	/** 是否允许周末登录 */
	boolean allowWeekendLogin(String appId);

	/** 是否检查MAC地址 */
	boolean isMacCheck(String appId);

	/** 禁止登录的MAC地址 */
	String[] getForbidMacs(String appId);

	/** 是否检查登录日期 */
	boolean isDateCheck(String appId);

	/** 禁止登录的日期 */
	String[] getForbidDates(String appId);

}
