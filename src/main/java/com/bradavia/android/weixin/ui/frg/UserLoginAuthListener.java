/*
 * Receives the result of a social platform authorization. On an error or a cancel it closes the
 * loading dialog and shows a toast. On success it passes the result bundle and platform to
 * fetchPlatformInfo.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Bundle;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;
import com.tandy.android.fw2.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class UserLoginAuthListener implements SocializeListeners.UMAuthListener
{
	final UserLoginFragment fragment;

	UserLoginAuthListener(UserLoginFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onStart(SHARE_MEDIA platform)
	{

	}

	@Override
	public void onError(SocializeException eroor, SHARE_MEDIA platform)
	{
		// The dialog has to be closed here, because no later step runs after an error.
		LoadingDialog.dismiss();
		ToastUtils.showLongRes(R.string.hint_platform_user_info_error);
	}

	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform)
	{
		// On success the loading dialog stays up while fetchPlatformInfo continues the login.
		fragment.fetchPlatformInfo(value, platform);
	}

	@Override
	public void onCancel(SHARE_MEDIA platform)
	{
		// A cancel shows a short toast, while an error shows a long one.
		LoadingDialog.dismiss();
		ToastUtils.showShortRes(R.string.hint_platform_user_oauth_cancel);
	}
}
