// Stands in for the outside framework com.tandy.android.fw2 (not available): app and device information.
package com.tandy.android.fw2.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tandy.android.fw2.utils.app.TandyApplication;

public class AppVersionUtils {

	private static boolean debugMode;

	/** switches the framework's debug logging */
	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	static boolean isDebugMode() {
		return debugMode;
	}

	private static PackageInfo packageInfo() {
		Context context = TandyApplication.getAppContext();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static int getVersionCode() {
		return packageInfo().versionCode;
	}

	public static String getVersionName() {
		return packageInfo().versionName;
	}

	/** true on a fresh install, false after an upgrade */
	public static boolean isFirstInstall() {
		PackageInfo info = packageInfo();
		return info.firstInstallTime == info.lastUpdateTime;
	}

	public static int getScreenWidth() {
		return TandyApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
	}

	public static void hideSoftInput(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void launchApp(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null)
			context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static void copyToClipboard(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
	}
}
