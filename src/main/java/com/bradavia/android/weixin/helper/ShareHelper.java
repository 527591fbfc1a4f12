/*
 * Posts content to one platform through the given service and maps the reported status to
 * shareSuccess or shareFail; the callback may be null.
 */
package com.bradavia.android.weixin.helper;

import android.app.Activity;

import com.bradavia.android.weixin.impl.ShareImp;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

/**
 * Shares text through the social service and reports the outcome.
 */
public final class ShareHelper {

	/** The share service's status code for success. */
	private static final int STATUS_OK = 200;

	private ShareHelper() {
	}

	public static void share(Activity activity, UMSocialService service, SHARE_MEDIA media, String content,
			final ShareImp callback) {
		// Missing arguments fail at once and synchronously, without touching the service.
		if (activity == null || service == null || media == null) {
			if (callback != null) {
				callback.shareFail();
			}
			return;
		}
		// The content is set on the service before posting, so it replaces whatever content the
		// service held.
		service.setShareContent(content);
		service.postShare(activity, media, new SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
				if (callback == null) {
					return;
				}
				// Only status 200 counts as success; every other code reports failure.
				if (STATUS_OK == status) {
					callback.shareSuccess();
				} else {
					callback.shareFail();
				}
			}
		});
	}

	/**
	 * WeChat has answered (share or sign-in): the dialog waiting for it is closed.
	 */
	public static void onWechatResponse() {
		LoadingDialog.dismiss();
	}
}
