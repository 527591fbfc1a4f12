// Stands in for the outside framework com.tandy.android.fw2 (not available): another name of PrefsManager,
// opening a named preference file.
package com.tandy.android.fw2.utils;

import java.util.HashMap;
import java.util.Map;

public class PreferenceUtils extends PrefsManager {

	private static final Map<String, PreferenceUtils> INSTANCES = new HashMap<String, PreferenceUtils>();

	private PreferenceUtils(String name) {
		super(name);
	}

	public static synchronized PreferenceUtils getInstance(String name) {
		PreferenceUtils instance = INSTANCES.get(name);
		if (instance == null) {
			instance = new PreferenceUtils(name);
			INSTANCES.put(name, instance);
		}
		return instance;
	}
}
