// Stand-in for the Umeng social SDK class com.umeng.socialize.sso.UMSsoHandler (single sign-on through a platform app).
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

	/** Takes the result of the platform's sign-in activity; the stand-in never starts one. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
