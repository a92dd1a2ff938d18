/*
 * Holds compile-time settings shared across the plugin: the debug log switch and tag, and the
 * Duoku app id, key and secret that GameApplication passes to the SDK.
 */
package com.belleria.util;

public class Constant {

	/**
	 * Debug log开关
	 */
	public final static boolean DEBUG = true;

	/**
	 * 设置debug log输出时候的tag
	 */
	public final static String TAG = "DUOKU plugin";	
	/**
	 * 应用在多酷开发者联盟的id
	 */
	public static final String appId = "YOUR_APP_ID";
	
	/**
	 * 填写在多酷注册的key，供多酷账号时使用
	 */
	public static final String appKey = "YOUR_APP_KEY";
	
	/**
	 * 填写在多酷注册的secret，供多酷账号时使用
	 */
	public static final String appSecret = "YOUR_APP_SECRET";
}
