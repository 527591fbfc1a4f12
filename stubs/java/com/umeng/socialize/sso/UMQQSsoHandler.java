// Stand-in for the Umeng social SDK class com.umeng.socialize.sso.UMQQSsoHandler.
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {

	/**
	 * Ignores its arguments; the SDK's handler keeps the QQ app id and key to sign in with them.
	 */
	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
	}
}
