// Stands in for the outside framework com.tandy.android.fw2 (not available): toasts from any thread.
package com.tandy.android.fw2.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tandy.android.fw2.utils.app.TandyApplication;

public class ToastUtils {

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	public static void show(String text) {
		toast(text, Toast.LENGTH_SHORT);
	}

	public static void show(int resId) {
		toast(text(resId), Toast.LENGTH_SHORT);
	}

	public static void showText(String text) {
		show(text);
	}

	public static void showRes(int resId) {
		show(resId);
	}

	public static void showShort(String text) {
		show(text);
	}

	public static void showShortRes(int resId, Object... formatArgs) {
		toast(text(resId, formatArgs), Toast.LENGTH_SHORT);
	}

	public static void showToast(int resId, Object... formatArgs) {
		showShortRes(resId, formatArgs);
	}

	public static void showLong(String text) {
		toast(text, Toast.LENGTH_LONG);
	}

	public static void showLongRes(int resId, Object... formatArgs) {
		toast(text(resId, formatArgs), Toast.LENGTH_LONG);
	}

	private static String text(int resId, Object... formatArgs) {
		Context context = TandyApplication.getAppContext();
		return formatArgs.length == 0 ? context.getString(resId) : context.getString(resId, formatArgs);
	}

	private static void toast(final CharSequence text, final int duration) {
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(TandyApplication.getAppContext(), text, duration).show();
			}
		});
	}
}
