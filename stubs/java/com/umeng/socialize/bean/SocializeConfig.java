// Stand-in for the Umeng social SDK class com.umeng.socialize.bean.SocializeConfig.
// The app calls it under the SDK build's short names as well: a(handler) = setSsoHandler, a(requestCode) =
// getSsoHandler, e(boolean) a switch the app turns off.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	public void e(boolean enabled) {
	}

	/** Sign-in runs without a platform activity here, so the handlers are not kept. */
	public void setSsoHandler(UMSsoHandler handler) {
	}

	public void a(UMSsoHandler handler) {
		setSsoHandler(handler);
	}

	/** No platform activity is ever started, so no activity result belongs to a handler. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}

	public UMSsoHandler a(int requestCode) {
		return getSsoHandler(requestCode);
	}
}
