/*
 * Build constants for the release topnews flavor: package name, build type, flavor, version code
 * 5200 with name 5.2.0, and debug mode off.
 */
package com.bradavia.android.weixin;

/**
 * 
 * 发布APP工具配置信息类
 * 
 */
public final class AppConfig
{
	public static final String	PACKAGE_NAME	= "com.bradavia.android.topnews";
	public static final String	BUILD_TYPE		= "release";
	public static final String	FLAVOR			= "topnews";
	public static final int		VERSION_CODE	= 5200;
	public static final String	VERSION_NAME	= "5.2.0";
	public static final boolean	DEBUG_MODE		= false;
}
