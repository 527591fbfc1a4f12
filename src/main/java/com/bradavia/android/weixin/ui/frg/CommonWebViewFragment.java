/*
 * Shows a web page inside a MultiStateFragment, taking the URL and an optional title from the
 * fragment arguments. onViewCreated reads the arguments, binds the title bar, back button and
 * toolbar buttons, configures the WebView, and then loads the URL. CommonWebViewClient switches
 * the fragment to its error state when a load fails, and to its content state when a page finishes
 * with no error. The navigation methods wrap the WebView history, and closePage leaves through the
 * superclass goBack.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.tandy.android.fw2.utils.TypeCheckUtils;

public class CommonWebViewFragment extends MultiStateFragment{
	
	private WebView	webView;
	private String	url;
	private String	title;

	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.frg_common_web, null,false);
	}
	
	@Override
	public void reloadContent() {
		// Retry from the error view: the page that failed loads again.
		webView.reload();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Arguments are parsed first because initViews reads title, and initViews runs before
		// loading because it assigns webView.
		parseArguments();
		initViews(view);
		
		// With a missing or empty URL nothing is loaded, and the fragment keeps whatever state the
		// base class starts it in.
		if(TypeCheckUtils.isNotEmpty(this.url)){
				webView.loadUrl(url);
		}
	}
	
	private void parseArguments() {
		Bundle bundle = getArguments();
		// Without arguments both fields stay null, so the default title string is shown and no
		// page is loaded.
		if(!TypeCheckUtils.isNull(bundle)){
			url = bundle.getString("KEY_WEB_URL");
			title=bundle.getString("KEY_WEB_TITLE");
		}
	}

	private void initViews(View view) {
		TextView txvTitle=(TextView) view.findViewById(R.id.txv_back_title);
		if(TypeCheckUtils.isEmpty(title)){
			txvTitle.setText(R.string.title_detail);
		}else{
			txvTitle.setText(title);
		}
		
		ImageButton btnBack = (ImageButton) view.findViewById(R.id.imb_back);
		btnBack.setOnClickListener(backClickListener);
		
		webView = (WebView) view.findViewById(R.id.web_common);
		setupWebView();
		// 网页工具栏(后退、前进、刷新、关闭)
		int[] toolbarIds = {R.id.imb_common_web_back, R.id.imb_common_web_ahead, R.id.imb_common_web_refresh, R.id.imb_common_web_cancel};
		for (int id : toolbarIds) {
			View button = view.findViewById(id);
			// A missing button is skipped, so a layout without some toolbar buttons still inflates
			// and binds without a crash.
			if (button != null) {
				button.setOnClickListener(toolbarClickListener);
			}
		}
	}

	public boolean canGoBack() {
		// webView is null until initViews runs, so before that this returns false instead of
		// throwing.
		return webView != null && webView.canGoBack();
	}

	/**
	 * 网页后退, 没有历史时关闭页面
	 */
	@Override
	public void goBack() {
		if (canGoBack()) {
			webView.goBack();
		} else {
			closePage();
		}
	}

	public boolean canGoForward() {
		return webView != null && webView.canGoForward();
	}

	public void goForward() {
		if (canGoForward()) {
			webView.goForward();
		}
	}

	public void reload() {
		if (webView != null) {
			webView.reload();
		}
	}

	public void closePage() {
		// Calls the superclass goBack directly, because this class's goBack would first walk the
		// WebView history and could lead back here.
		super.goBack();
	}

	
	private  void setupWebView(){
		WebSettings settings;
        settings = webView.getSettings();
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        // The custom client routes URL loads through handleDownloadUrl and drives the content and
        // error states.
        webView.setWebViewClient(new CommonWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
	}
	
	/**
	 * Returns true only after it has started an ACTION_VIEW intent for a URL ending in .apk. For
	 * any other URL it returns false, so the WebView loads the URL itself.
	 */
	private  boolean handleDownloadUrl(String url){
		boolean  isHandler=false;
		if(!TypeCheckUtils.isEmpty(Boolean.valueOf(isHandler))){
			if(url.endsWith(".apk")){//如果是Apk 则跳到浏览器去下载
				Intent intent=new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				startActivity(intent);
				isHandler=true;
			}
		}
		return isHandler;
	}
	
	
	class CommonWebViewClient extends WebViewClient{
		
		/**
		 * Reset at each page start and set by onReceivedError, so a failed load that still reaches
		 * onPageFinished keeps the error view.
		 */
		private boolean hasError;
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			hasError = false;
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if(handleDownloadUrl(url)){
				return true;
			}else{
				// Any URL that is not handled falls through to the default WebViewClient
				// behaviour.
				return super.shouldOverrideUrlLoading(view, url);
			}
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// A finished page without a load error switches the fragment to its content state.
			if (!hasError) {
				showContent();
			}
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			hasError = true;
			showError();
		}
	}

	@Override
	protected int getAboveContentId() {
		// Gives the base fragment the id of the title bar layout.
		return R.id.lin_title_back;
	}
	
	 //==============================================================================
  // Click Listener
  //==============================================================================
	private View.OnClickListener	backClickListener = new CommonWebBackClickListener(this);  
	/**
	 * Both listeners are built when the fragment is constructed and hold a reference to it. They
	 * are only attached to views later, in initViews.
	 */
	private View.OnClickListener	toolbarClickListener = new WebToolbarClickListener(this);
}
