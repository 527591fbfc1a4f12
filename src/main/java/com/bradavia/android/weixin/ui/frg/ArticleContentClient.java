/*
 * Serves both as the web client and as the script object that ArticleDetailFragment registers
 * under "article". Page events come from the web view, and calls from the page script come in
 * through the annotated methods. Both end in calls on the fragment's UI thread.
 */
package com.bradavia.android.weixin.ui.frg;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bradavia.android.weixin.helper.PageRouter;

/**
 * Web client and script bridge ("article") of the article body: asks for the body height once a page is loaded,
 * sizes the web view to it, opens tapped images and links.
 */
class ArticleContentClient extends WebViewClient {
	final ArticleDetailFragment fragment;

	ArticleContentClient(ArticleDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The height request is posted 300 ms after the page loads, a delay before
		// ContentHeightRequestTask runs on the web view.
		view.postDelayed(new ContentHeightRequestTask(fragment), 300);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every navigation from inside the body is handed to PageRouter and cancelled in the view
		// by returning true, so the rendered article stays loaded.
		PageRouter.openWebPage(fragment.getActivity(), url);
		return true;
	}

	/** called by get_body_content_height() with the body height in CSS pixels */
	@JavascriptInterface
	public void onContentHeight(float height) {
		// Methods marked @JavascriptInterface are called on a background thread of the web view.
		// They therefore post their work to the view's UI thread, and do nothing once the fragment
		// has cleared contentWebView.
		if (fragment.contentWebView != null) {
			fragment.contentWebView.post(new LayoutHeightUpdateTask(fragment, height));
		}
	}

	/** called when the image with this index in the body is tapped */
	@JavascriptInterface
	public void openImage(final int index) {
		if (fragment.contentWebView != null) {
			fragment.contentWebView.post(new Runnable() {
				@Override
				public void run() {
					// index is the image's place in the body, in the same order as the fragment's
					// imageUrls.
					fragment.openImage(index);
				}
			});
		}
	}
}
