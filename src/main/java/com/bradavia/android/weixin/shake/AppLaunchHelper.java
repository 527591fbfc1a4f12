/*
 * Stores, per page tag, a page index, a scroll position and the mode in effect when they were
 * saved, all in preferences under the tag plus a suffix. A page saves its index and position and
 * then calls markSaved; after a mode switch, hasSavedState tells it to read them back.
 */
package com.bradavia.android.weixin.shake;

import com.bradavia.android.weixin.helper.NightModeHelper;
import com.tandy.android.fw2.utils.PrefsManager;

/**
 * Keeps a list page's page index and scroll position across the restart that a day/night switch
 * causes. Each page saves its state under its tag when paused and notes the mode it saved in.
 */
public class AppLaunchHelper {

	private static final String KEY_MODE = "_SAVED_NIGHT_MODE";
	private static final String KEY_PAGE_INDEX = "_SAVED_PAGE_INDEX";
	private static final String KEY_POSITION = "_SAVED_POSITION";

	/**
	 * @return true when the mode has been switched since the page of this tag last saved its state
	 */
	public static boolean hasSavedState(String tag) {
		String savedMode = PrefsManager.getInstance().getString(tag + KEY_MODE, null);
		// The mode is stored as the text true or false. Saved false while night mode is now on
		// gives true, and a tag that was never marked gives false.
		return savedMode != null && Boolean.parseBoolean(savedMode) != NightModeHelper.isNightMode();
	}

	/**
	 * A page may always keep its state; the saved state is read only after a mode switch.
	 */
	public static boolean canSaveState() {
		return true;
	}

	public static void savePageIndex(String tag, int pageIndex) {
		PrefsManager.getInstance().putInt(tag + KEY_PAGE_INDEX, pageIndex);
	}

	public static int getSavedPageIndex(String tag) {
		// Values never saved read as 0.
		return PrefsManager.getInstance().getInt(tag + KEY_PAGE_INDEX, 0);
	}

	public static void savePosition(String tag, int position) {
		PrefsManager.getInstance().putInt(tag + KEY_POSITION, position);
	}

	public static int getSavedPosition(String tag) {
		return PrefsManager.getInstance().getInt(tag + KEY_POSITION, 0);
	}

	/**
	 * Marks the state saved for this tag as belonging to the current mode.
	 */
	public static void markSaved(String tag) {
		PrefsManager.getInstance().putString(tag + KEY_MODE, String.valueOf(NightModeHelper.isNightMode()));
	}
}
