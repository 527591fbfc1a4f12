// Stand-in for the WeChat SDK class com.tencent.mm.sdk.openapi.WXAPIFactory. The WeChat app is never installed here:
// registering and sending fail. handleIntent reads a sign-in answer from the extras WeChat puts in its callback intent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, true);
	}

	/**
	 * Both arguments are ignored here. In the SDK, appId names the app and checkSignature decides
	 * whether the WeChat app's signature is checked.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new NotInstalledApi();
	}

	static final class NotInstalledApi implements IWXAPI {

		@Override
		public boolean registerApp(String appId) {
			return false;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			return false;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			// command type 1: the answer to a sign-in request
			if (intent == null || handler == null || intent.getIntExtra("_wxapi_command_type", 0) != 1) {
				return false;
			}
			SendAuth.Resp resp = new SendAuth.Resp();
			resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
			resp.code = intent.getStringExtra("_wxapi_sendauth_resp_token");
			handler.onResp(resp);
			return true;
		}
	}
}
