// Stand-in for the Umeng social SDK class com.umeng.socialize.controller.UMServiceFactory.
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {

	private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

	/** One service per key, as in the SDK. */
	public static synchronized UMSocialService getUMSocialService(String key) {
		UMSocialService service = services.get(key);
		if (service == null) {
			service = new UMSocialService();
			services.put(key, service);
		}
		return service;
	}
}
