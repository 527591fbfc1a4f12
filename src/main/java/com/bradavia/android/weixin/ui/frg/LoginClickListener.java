/*
 * One listener serves all four buttons by switching on the view id. Sina and QQ call authorize
 * with their SHARE_MEDIA value, and any id not listed is ignored.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;

import com.bradavia.android.weixin.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Buttons of the login page: Sina and QQ sign in through their SSO, WeChat through its own
 * authorization, back leaves the page.
 */
class LoginClickListener implements View.OnClickListener
{
	final UserLoginFragment fragment;

	LoginClickListener(UserLoginFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.lin_login_by_sina:
				fragment.authorize(SHARE_MEDIA.SINA);
				break;
			case R.id.lin_login_by_QQ:
				fragment.authorize(SHARE_MEDIA.QQ);
				break;
			case R.id.lin_login_by_wechat:
				// Set while WeChat is in front; coming back without an answer closes the dialog.
				fragment.loginInProgress = true;
				// The flag is set before this call, so it is already true when WeChat comes to the
				// front.
				fragment.startWechatLogin();
				break;
			case R.id.imb_back:
				fragment.goBack();
				break;
			default:
				break;
		}
	}
}
