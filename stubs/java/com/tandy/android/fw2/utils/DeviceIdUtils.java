// Stands in for the outside framework com.tandy.android.fw2 (not available): older name of AppVersionUtils, with
// the device id.
package com.tandy.android.fw2.utils;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class DeviceIdUtils extends AppVersionUtils {

	/** the system's Android id, else an id made once and kept in the preferences */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (ObjectUtils.isEmpty(id)) {
			PrefsManager prefs = PrefsManager.getInstance();
			id = prefs.getString("DEVICE_ID");
			if (id.length() == 0) {
				id = UUID.randomUUID().toString().replace("-", "");
				prefs.putString("DEVICE_ID", id);
			}
		}
		return id;
	}
}
