/*
 * Click handler for the app card's download button. If the package named by mAppInfo is already on
 * the device, it launches that app. Otherwise it starts a download through
 * AppDownloadButtonHelper, passing this button, and then posts an article-hit request for the
 * item's id. The app item is read from the fragment at click time.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.bradavia.android.weixin.helper.AppDownloadButtonHelper;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.net.request.ArticleHitRequest;
import com.tandy.android.fw2.utils.AppVersionUtils;
import com.tandy.android.fw2.utils.ObjectUtils;

class AppDownloadClickListener implements android.view.View.OnClickListener {
	final RecommendArticleListFragment fragment;
	/**
	 * The same button whose click this listener handles; it is handed to startDownload.
	 */
	final Button button;

	AppDownloadClickListener(RecommendArticleListFragment recommendarticlelistfragment, Button button1) {
		fragment = recommendarticlelistfragment;
		button = button1;
	}

	public void onClick(View view) {
		FragmentActivity activity = fragment.getActivity();
		if (ObjectUtils.isNull(activity) || ObjectUtils.isNull(fragment.mAppInfo))
			return;
		// An installed app is launched by package name and no hit is sent. Only the download
		// branch reports a hit.
		if (AppVersionUtils.isAppInstalled(activity, fragment.mAppInfo.getPkgname())) {
			AppVersionUtils.launchApp(activity, fragment.mAppInfo.getPkgname());
		} else {
            AppDownloadButtonHelper.startDownload(activity, fragment.mAppInfo, button);
            String artid = String.valueOf(fragment.mAppInfo.getId());
            // A hit is posted only when the id string is non-empty.
            if (!ObjectUtils.isNotEmpty(artid))
                return;
            RequestBuilder requestBuilder = new RequestBuilder();
            ArticleHitRequest articleHitRequest = new ArticleHitRequest(artid);
            requestBuilder.addRequest(articleHitRequest).execute();

        }
	}

}
