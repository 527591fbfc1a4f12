// Stands in for the outside framework com.tandy.android.fw2 (not available): another name of PrefsManager,
// on the same default store.
package com.tandy.android.fw2.utils;

public class PreferencesUtils extends PrefsManager {

	private static PreferencesUtils instance;

	private PreferencesUtils() {
		super(null);
	}

	public static synchronized PreferencesUtils getInstance() {
		if (instance == null)
			instance = new PreferencesUtils();
		return instance;
	}
}
