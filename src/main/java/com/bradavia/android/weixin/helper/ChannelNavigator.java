/*
 * Follows a WeChat account in three steps: record the follow for statistics, copy the account text
 * to the clipboard, then launch WeChat. Every public entry point funnels into followAccount, which
 * stops early on a null context or a missing WeChat install.
 */
package com.bradavia.android.weixin.helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.bradavia.android.weixin.util.EventTracker;
import com.tandy.android.fw2.utils.ToastUtils;

/**
 * Following an account on the WeChat platform: the follow is recorded for the follow statistics,
 * the account is copied for pasting into WeChat's search, and WeChat is opened.
 */
public final class ChannelNavigator {

	private static final String WECHAT_PACKAGE = "com.tencent.mm";

	private static final String WECHAT_DOWNLOAD_URL = "http://weixin.qq.com/";

	private ChannelNavigator() {
	}

	/**
	 * @param isspider whether the app itself collects the account's articles; either way the
	 *            account is followed in WeChat
	 */
	public static void followAccount(Context context, String wxaccount, int wxuserid, int isspider) {
		if (context == null) {
			return;
		}
		// Recorded before the install check, so a follow counts even when WeChat is missing and
		// nothing else happens.
		FollowStatsHelper.saveFollowRecord(wxuserid);
		if (!isWechatInstalled(context)) {
			ToastUtils.show("请先安装微信客户端");
			return;
		}
		// The account text goes onto the clipboard before WeChat opens, so it is already there to
		// paste into WeChat's search.
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("wxaccount", wxaccount));
		ToastUtils.show("公众号已复制，请在微信中粘贴搜索并关注");
		// getLaunchIntentForPackage can return null; the account is then still copied and the
		// toast shown, but nothing opens.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
		if (intent != null) {
			// NEW_TASK lets startActivity work when the context is not an Activity, such as an
			// application context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	public static void followMicroNo(Activity activity, String wxaccount, int wxuserid, int isspider) {
		followAccount(activity, wxaccount, wxuserid, isspider);
	}

	/**
	 * One-tap follow of an account known by its name and id.
	 */
	public static void openChannel(Activity activity, String name, int wxuserid) {
		// The name is used as the account text and isspider as 0, so the clipboard gets the name.
		followAccount(activity, name, wxuserid, 0);
	}

	public static boolean isWechatInstalled(Context context) {
		return EventTracker.isAppInstalled(context, WECHAT_PACKAGE);
	}

	public static void openWechatDownload(Activity activity) {
		ToastUtils.show("请先安装微信客户端");
		PageRouter.openUrlInBrowser(activity, WECHAT_DOWNLOAD_URL);
	}
}
