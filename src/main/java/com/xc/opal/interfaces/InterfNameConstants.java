/*
 * Joins string parts into one underscore-separated key.
 */
package com.xc.opal.interfaces;

public class InterfNameConstants {

	/**
	 * 把各部分用下划线连接成接口的键
	 */
	public static String bulidString(String... parts) {
		StringBuilder key = new StringBuilder();
		for (String part : parts) {
			// A separator is added only once the builder is non-empty: ("a","b") gives a_b, and
			// ("","b") gives b.
			if (key.length() > 0) {
				key.append("_");
			}
			key.append(part);
		}
		return key.toString();
	}

	/**
	 * @see #bulidString(String...)
	 */
	public static String buildStr(String... parts) {
		return bulidString(parts);
	}

}
