/*
 * Keeps the day/night flag in preferences and a static list of views to notify. toggleMode flips
 * the flag first and then calls changeSkinMode on each registered view, so the views read the new
 * value. switchMode also repaints one activity's window background. Views join with register and
 * leave with unregister or onAppExit, and the list is guarded by its own lock.
 */
package com.bradavia.android.weixin.helper;

import android.app.Activity;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.impl.SkinChangeableImpl;
import com.tandy.android.fw2.utils.PrefsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Day/night mode: the saved preference (IS_NIGHT_MODE) and the registry of views that switch
 * their skin when the mode changes.
 */
public final class NightModeHelper {

	private static final String KEY_NIGHT_MODE = "IS_NIGHT_MODE";

	/**
	 * Shared by all callers and locked on itself; a view stays here until it is unregistered or
	 * the list is cleared.
	 */
	private static final List<SkinChangeableImpl> skinChangeables = new ArrayList<SkinChangeableImpl>();

	private NightModeHelper() {
	}

	public static boolean isNightMode() {
		return PrefsManager.getInstance().getBoolean(KEY_NIGHT_MODE, false);
	}

	/**
	 * Flips and saves the mode, then has every registered view apply it.
	 */
	public static void toggleMode() {
		PrefsManager.getInstance().putBoolean(KEY_NIGHT_MODE, !isNightMode());
		List<SkinChangeableImpl> views;
		synchronized (skinChangeables) {
			// The calls run on a copy made under the lock, so a view may register or unregister
			// inside changeSkinMode without disturbing the loop.
			views = new ArrayList<SkinChangeableImpl>(skinChangeables);
		}
		for (SkinChangeableImpl view : views) {
			view.changeSkinMode();
		}
	}

	public static void switchMode(Activity activity) {
		toggleMode();
		if (activity != null) {
			applyTheme(activity);
		}
	}

	public static void register(SkinChangeableImpl view) {
		synchronized (skinChangeables) {
			if (view != null && !skinChangeables.contains(view)) {
				skinChangeables.add(view);
			}
		}
	}

	public static void registerSkinChangeable(SkinChangeableImpl view) {
		register(view);
	}

	public static void unregister(SkinChangeableImpl view) {
		synchronized (skinChangeables) {
			skinChangeables.remove(view);
		}
	}

	/**
	 * Gives the activity's window the background of the current mode.
	 */
	public static void applyTheme(Activity activity) {
		activity.getWindow().setBackgroundDrawableResource(
				isNightMode() ? R.color.bg_gray_night : R.color.bg_gray_light);
	}

	/**
	 * Drops the registered views when the app closes, so none is kept past its screen.
	 */
	public static void onAppExit(Activity activity) {
		synchronized (skinChangeables) {
			skinChangeables.clear();
		}
	}
}
