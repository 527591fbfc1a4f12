/*
 * Loads a help page in the base web view with one extra request header and sets a fixed page
 * title.
 */
package com.bradavia.android.weixin.ui.frg;

import android.webkit.WebView;
import android.widget.TextView;

import com.bradavia.android.weixin.ui.base.BaseWebViewFragment;
import com.tandy.android.fw2.helper.UserAgentHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:二维码帮助fragment<br>
 * <p>
 * 二维码帮助fragment
 * </p>
 */
public class QRHelperFragment extends BaseWebViewFragment
{
	/**
	 * Sent as a separate header next to the WebView's own User-Agent, not in place of it.
	 */
	public static final String	USER_AGENT_KEY	= "User-Agent1";

	@Override
	protected void loadUrl(WebView webView, String url)
	{
		Map<String, String> headerMap = new HashMap<String, String>();
		// The header value comes from UserAgentHelper, called with argument 0.
		headerMap.put(USER_AGENT_KEY, UserAgentHelper.getUserAgent(0));
		webView.loadUrl(url, headerMap);
	}

	@Override
	protected void bindTitle(TextView txvTitle)
	{
		// The title is a fixed string rather than one taken from the loaded page.
		txvTitle.setText("二维码帮助");
	}
}
