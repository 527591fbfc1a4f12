/*
 * Handles the result of an Umeng update check. Code 0 shows the agent's update dialog, codes 1 to
 * 3 each show a short toast, and any other code does nothing.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;

import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.ToastUtils;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class AppUpdateListener implements UmengUpdateListener
{
	final SettingFragment fragment;
	final Activity        activity;

	AppUpdateListener(SettingFragment fragment, Activity activity)
	{
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int result, UpdateResponse updateResponse)
	{
		// Without an activity, neither the dialog nor a toast can be shown, so the result is
		// dropped.
		if (ObjectUtils.isNull(activity))
		{
			return;
		}
		switch (result)
		{
		case 0:
			UmengUpdateAgent.showUpdateDialog(activity, updateResponse);
			break;

		case 1:
			ToastUtils.showShort("已经是最新版本");
			break;

		case 2:
			ToastUtils.showShort("没有wifi连接， 只在wifi下更新");
			break;

		case 3:
			ToastUtils.showShort("超时");
			break;
		}
	}
}
