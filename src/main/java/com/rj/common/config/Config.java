/*
 * Copies the serverUrl and baseUrl entries of PropertiesLoader.properties into static fields; call
 * init() after those properties are loaded and before either field is read.
 */
package com.rj.common.config;

import com.rj.wisp_butler_citizen.helper.PropertiesLoader;

/**
 * 服务器地址配置，由 init() 从 assets/butler.prop 读取
 * */
public class Config {
	/** 服务器根地址，以“/”结尾 */
	public static String serverUrl;
	/** 接口地址，后接接口名及“&k=v”参数 */
	public static String BASE_URL;

	public static void init() {
		serverUrl = PropertiesLoader.properties.getProperty("serverUrl");
		BASE_URL = PropertiesLoader.properties.getProperty("baseUrl");
	}
}
