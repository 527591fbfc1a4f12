/*
 * Immutable description of an app offered as a share target: four values set once in the
 * constructor and read back through getters, with no parcelling or JSON mapping.
 */
package com.bradavia.android.weixin.entity.req;

import android.graphics.drawable.Drawable;

/**
 * 可接收分享的应用：名称、图标、包名和启动类名
 */
public class AppInfoEntity {

	final String appName;
	/**
	 * Holds the Drawable object itself, not a resource id.
	 */
	final Drawable appIcon;
	final String appPkgName;
	final String appLauncherClassName;

	public AppInfoEntity(String appName, Drawable appIcon, String appPkgName, String appLauncherClassName) {
		this.appName = appName;
		this.appIcon = appIcon;
		this.appPkgName = appPkgName;
		this.appLauncherClassName = appLauncherClassName;
	}

	public String getAppName() {
		return appName;
	}

	public Drawable getAppIcon() {
		return appIcon;
	}

	public String getAppPkgName() {
		return appPkgName;
	}

	public String getAppLauncherClassName() {
		return appLauncherClassName;
	}
}
