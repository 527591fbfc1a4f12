/*
 * Feedback web page built on BaseWebViewFragment. It loads its URL with a user-agent string sent
 * in an extra header named User-Agent1, and it shows a fixed title.
 */
package com.bradavia.android.weixin.ui.frg;

import android.webkit.WebView;
import android.widget.TextView;

import com.bradavia.android.weixin.ui.base.BaseWebViewFragment;
import com.tandy.android.fw2.helper.UserAgentHelper;

import java.util.HashMap;
import java.util.Map;

public class FeedBackFragment  extends BaseWebViewFragment{
	public static final String USER_AGENT_KEY = "User-Agent1";
	@Override
	protected void loadUrl(WebView webView, String url) {
		Map<String, String> extraHeaders = new HashMap<String, String>();
		String useAgent=UserAgentHelper.getUserAgent(0);
		extraHeaders.put(USER_AGENT_KEY,useAgent);
		// The header map goes with this load only, so later navigations inside the page do not
		// carry it.
		webView.loadUrl(url, extraHeaders);
	}
	
	@Override
	protected void bindTitle(TextView txvTitle) {
		txvTitle.setText("意见反馈");
	}
}
