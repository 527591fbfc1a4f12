/*
 * Positive-button handler of the image-loading prompt: it sets the IS_TIPS_LOAD_IMAGE preference
 * to true and then opens SettingFragment from the given Activity.
 */
package com.bradavia.android.weixin.ui.popup;

import android.app.Activity;
import android.content.DialogInterface;

import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.ui.frg.SettingFragment;
import com.tandy.android.fw2.utils.PrefsManager;

/**
 * @Doc 打开设置监听
 */
final class OpenSettingsClickListener implements DialogInterface.OnClickListener
{

	final Activity activity;

	OpenSettingsClickListener(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		PrefsManager prefsManager = PrefsManager.getInstance();
		// The flag is written before navigation starts, so it is stored even if the settings page
		// fails to open.
		prefsManager.putBoolean("IS_TIPS_LOAD_IMAGE", true);
		PageRouter.startFragment(activity, SettingFragment.class.getName(), null);
	}
}
