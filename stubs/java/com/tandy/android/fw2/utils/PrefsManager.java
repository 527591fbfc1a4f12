// Stands in for the outside framework com.tandy.android.fw2 (not available): preferences. Every preference class of
// the framework reads and writes the same default store; getInstance(name) opens the named file.
package com.tandy.android.fw2.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tandy.android.fw2.utils.app.TandyApplication;

public class PrefsManager {

	private static PrefsManager instance;

	private final String name;

	protected PrefsManager(String name) {
		this.name = name;
	}

	/** The store of the running application (looked up each time: Android caches it). */
	private SharedPreferences prefs() {
		return name == null ? PreferenceManager.getDefaultSharedPreferences(TandyApplication.getAppContext())
				: TandyApplication.getAppContext().getSharedPreferences(name, 0);
	}

	public static synchronized PrefsManager getInstance() {
		if (instance == null)
			instance = new PrefsManager(null);
		return instance;
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public boolean getFlag(String key) {
		return prefs().getBoolean(key, false);
	}

	public void putBoolean(String key, boolean value) {
		prefs().edit().putBoolean(key, value).apply();
	}

	public String getString(String key) {
		return prefs().getString(key, "");
	}

	public String getString(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public void putString(String key, String value) {
		prefs().edit().putString(key, value).apply();
	}

	public int getInt(String key) {
		return prefs().getInt(key, 0);
	}

	public int getInt(String key, int defValue) {
		return prefs().getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		prefs().edit().putInt(key, value).apply();
	}

	public void put(String key, int value) {
		putInt(key, value);
	}

	public void putValue(String key, int value) {
		putInt(key, value);
	}

	public long getLong(String key) {
		return prefs().getLong(key, 0L);
	}

	public long getLong(String key, long defValue) {
		return prefs().getLong(key, defValue);
	}

	public void putLong(String key, long value) {
		prefs().edit().putLong(key, value).apply();
	}

	public void put(String key, long value) {
		putLong(key, value);
	}
}
