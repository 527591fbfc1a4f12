/*
 * Base fragment for a page that shows a web view under a back title bar, inside the multi-state
 * frame of MultiStateFragment. onViewCreated reads the URL from the KEY_WEB_URL argument, finds
 * the views and configures the web view, then leaves loading and title text to the subclass
 * through loadUrl and bindTitle. The page client turns each load outcome into a state change: a
 * finished page shows content unless its title marks it as unavailable, and a reported error shows
 * the error view. reloadContent loads the same URL again.
 */
package com.bradavia.android.weixin.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.tandy.android.fw2.utils.TypeCheckUtils;

public abstract class BaseWebViewFragment extends MultiStateFragment
{

	private View.OnClickListener	backClickListener	= new BackClickListener(this);
	private WebView					webView;
	private String					url;
	private TextView				titleView;

	@Override
	protected int getAboveContentId()
	{
		// Returning the title bar id makes MultiStateFragment lift the bar out of the content and
		// place it above the state frame.
		return R.id.lin_title_back;
	}

	@Override
	public View createContentView(LayoutInflater inflater)
	{
		return inflater.inflate(R.layout.frg_common_web, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The URL must be read before loadUrl runs; with no arguments, or no KEY_WEB_URL entry, it
		// stays null and is passed to loadUrl as is.
		initUrl();
		initViews(view);
		loadUrl(webView, url);
		bindTitle(titleView);
	}

	@Override
	public void reloadContent()
	{
		loadUrl(webView, url);
	}

	/**
	 * 
	 * <p>
	 * Title: initUrl
	 * </p>
	 * <p>
	 * Description: 初始化URL
	 * </p>
	 */
	private void initUrl()
	{
		Bundle bundle = getArguments();
		if (!TypeCheckUtils.isNull(bundle))
		{
			url = bundle.getString("KEY_WEB_URL");
		}
	}

	/**
	 * 
	 * <p>
	 * Title: initViews
	 * </p>
	 * <p>
	 * Description: 初始化控件
	 * </p>
	 * 
	 * @param view
	 */
	private void initViews(View view)
	{
		titleView = (TextView) view.findViewById(R.id.txv_back_title);
		ImageButton imbBack = (ImageButton) view.findViewById(R.id.imb_back);
		imbBack.setOnClickListener(backClickListener);
		webView = (WebView) view.findViewById(R.id.web_common);
		initWebSettings();
	}

	/**
	 * 
	 * <p>
	 * Title: initWebSettings
	 * </p>
	 * <p>
	 * Description: 设置WebView
	 * </p>
	 */
	private void initWebSettings()
	{
		WebSettings webSettings = webView.getSettings();
		// 设置是否支持缩放
		webSettings.setSupportZoom(false);
		// 设置是否引进缩放控件
		webSettings.setBuiltInZoomControls(false);
		// 设置是否支持javascript脚本
		webSettings.setJavaScriptEnabled(true);
		// 设置是否支持插件
		webSettings.setPluginState(WebSettings.PluginState.ON);
		// 设置告诉脚本可以打开新窗口
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// 允许访问文件
		webSettings.setAllowFileAccess(true);
		//自适应屏幕
		webSettings.setLoadWithOverviewMode(true);
		// PageWebViewClient maps each finished or failed load onto showContent or showError.
		webView.setWebViewClient(new PageWebViewClient());
		webView.setWebChromeClient(new WebChromeClient());
	}

	/**
	 * 
	 * <p>
	 * Title: isPageNotFound
	 * </p>
	 * <p>
	 * Description: 判断是否是无法打开的页面
	 * </p>
	 * 
	 * @param view
	 *            WebView
	 * @return boolean
	 */
	private boolean isPageNotFound(WebView view)
	{
		boolean res = false;
		// A detached fragment always gets false. Otherwise a null view, or a title equal to either
		// of the two fixed unavailable-page titles, gives true.
		if (!TypeCheckUtils.isNull(getActivity()))
		{
			if (TypeCheckUtils.isNull(view))
			{
				res = true;
			}
			else if ("\u627e\u4e0d\u5230\u7f51\u9875".equals(view.getTitle()) ||
					"Webpage not available".equals(view.getTitle()))
			{
				res = true;
			}
		}

		return res;
	}

	protected abstract void loadUrl(WebView webView, String url);

	protected abstract void bindTitle(TextView titleView);

	/** 定制的WebView Client */
	class PageWebViewClient extends WebViewClient
	{
		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			view.hasFocus();
			// Gives the web view focus in touch mode after each load.
			view.requestFocusFromTouch();
			if (isPageNotFound(view))
			{
				// 页面无法打开时显示错误
				showError();
			}
			else
			{
				showContent();
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			super.onReceivedError(view, errorCode, description, failingUrl);
			// If onPageFinished also fires for this load, whichever of the two callbacks runs last
			// decides the visible state.
			showError();
		}
	}
}
