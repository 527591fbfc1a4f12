// Stands in for the outside framework com.tandy.android.fw2 (not available): another name of PrefsManager,
// on the same default store.
package com.tandy.android.fw2.utils;

public class PreferenceHelper extends PrefsManager {

	private static PreferenceHelper instance;

	private PreferenceHelper() {
		super(null);
	}

	public static synchronized PreferenceHelper getInstance() {
		if (instance == null)
			instance = new PreferenceHelper();
		return instance;
	}
}
