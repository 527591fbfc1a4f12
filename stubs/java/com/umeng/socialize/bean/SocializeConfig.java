// Stand-in for the Umeng social SDK class com.umeng.socialize.bean.SocializeConfig.
// e(boolean) is a switch the app turns off, called under the SDK build's short name.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	public void e(boolean enabled) {
	}

	/** Sign-in runs without a platform activity here, so the handlers are not kept. */
	public void setSsoHandler(UMSsoHandler handler) {
	}

	/** No platform activity is ever started, so no activity result belongs to a handler. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
