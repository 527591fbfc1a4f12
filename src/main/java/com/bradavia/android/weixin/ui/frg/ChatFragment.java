/*
 * Opens the chat room page in a WebView. Before loading, it builds a set of query parameters from
 * night mode, the device id, a launch counter and, when a user is logged in, that user's session.
 * It encrypts those parameters with TeaCryptoHelper, form-encodes them and appends them to the
 * URL. The request also carries headers from CommonParams. It reads and may change the shared
 * ProjectApplication.instanceCount.
 */
package com.bradavia.android.weixin.ui.frg;

import android.webkit.WebView;
import android.widget.TextView;

import com.bradavia.android.weixin.app.ProjectApplication;
import com.bradavia.android.weixin.account.UserSession;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.shake.CommonParams;
import com.bradavia.android.weixin.helper.TeaCryptoHelper;
import com.bradavia.android.weixin.ui.base.BaseWebViewFragment;
import com.tandy.android.fw2.utils.DeviceIdUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * 聊天室
 */
public class ChatFragment extends BaseWebViewFragment {
	
	@Override
	protected void loadUrl(WebView webView, String url) {
		// 请求头
		Map<String, String> extraHeader = CommonParams.getParams();
		Map<String, String> params = new HashMap<String,String>();
		params.put("isnight", NightModeHelper.isNightMode()?"1":"0");
		params.put("chatroom", "2");
		params.put("openid", DeviceIdUtils.getDeviceId(getActivity()));
		// logintype carries the counter's value from before this call. When it is 0, the first
		// load sends "0" and then sets the shared counter to 1, so later loads send "1".
		params.put("logintype", String.valueOf(ProjectApplication.instanceCount));
		if (ProjectApplication.instanceCount == 0) {
			ProjectApplication.instanceCount = 1;
		}
		// 是否登录
		if (UserSession.isLogin()) {
			params.put("nickname", UserSession.getNickname());
			params.put("uid", String.valueOf(UserSession.getUid()));
			params.put("token",UserSession.getToken());
		}
		// 加密
		if(TypeCheckUtils.isNotNull(params)){
			// The encrypted map replaces the plain one, so only the encrypted keys and values
			// reach the URL.
			params = TeaCryptoHelper.encryptParams(params);
		}
		List<BasicNameValuePair> ps = new ArrayList<BasicNameValuePair>();
		for (String key : params.keySet()) {
			ps.add(new BasicNameValuePair(key, params.get(key)));
		}
		// Encoded with the platform default charset.
		String extra = URLEncodedUtils.format(ps, Charset.defaultCharset().name());
		// 参数后拼接
		if (url.contains("?")) {
			if (url.endsWith("&")) {
				url = url.concat(extra);
			} else {
				url = url.concat(String.format("&%s", extra));
			}
		} else {
			url = url.concat(String.format("?%s", extra));
		}
		webView.loadUrl(url, extraHeader);
	}
	
	@Override
	protected void bindTitle(TextView titleView) {
		titleView.setText("聊天室");
	}
}
