/*
 * Loads isc.properties from the classpath once and builds service URLs from its host and port. It
 * appends appId and {key} placeholders, which RestTemplate fills later.
 */
package com.xc.opal.common.resttemplate.adapter.builder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

public class HttpMapBuilder {

	private static final Properties iscProperties = new Properties();

	static {
		InputStream in = HttpMapBuilder.class.getClassLoader()
				.getResourceAsStream("isc.properties");
		try {
			// Runs on first use of the class. A read failure aborts class initialization, so the
			// class cannot be used at all afterwards.
			iscProperties.load(in);
			in.close();
		} catch (IOException e) {
			throw new IllegalStateException("isc.properties can't be read", e);
		}
	}

	/**
	 * 取isc.properties中的配置项
	 */
	public static String getProperty(String key) {
		return iscProperties.getProperty(key);
	}

	/**
	 * POST接口的完整地址
	 */
	public static String getRestFullUrlOfPost(String appId, String restPath) {
		return getFulRestUrl(restPath, appId, null, null, null);
	}

	/**
	 * GET接口的完整地址，restParams的每个键成为一个{key}占位符；host、port为null时取配置
	 */
	public static String getFulRestUrl(String restPath, String appId,
			Map<String, ?> restParams, String host, String port) {
		StringBuilder url = new StringBuilder("http://");
		url.append(host != null ? host : getProperty("isc.host")).append(":")
				.append(port != null ? port : getProperty("isc.port"))
				.append("/").append(restPath).append("?appId=").append(appId);
		if (restParams != null) {
			for (String key : restParams.keySet()) {
				url.append("&").append(key).append("={").append(key).append("}");
			}
		}
		return url.toString();
	}

}
