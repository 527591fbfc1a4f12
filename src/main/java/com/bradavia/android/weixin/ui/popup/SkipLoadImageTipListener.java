/*
 * Negative-button handler of the image-loading prompt: it sets the same IS_TIPS_LOAD_IMAGE
 * preference as the settings button but does not open settings.
 */
package com.bradavia.android.weixin.ui.popup;

import android.content.DialogInterface;

import com.tandy.android.fw2.utils.PrefsManager;

/**
 * @Doc 跳过判断提示监听
 */
final class SkipLoadImageTipListener implements DialogInterface.OnClickListener
{

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		PrefsManager prefsManager = PrefsManager.getInstance();
		prefsManager.putBoolean("IS_TIPS_LOAD_IMAGE", true);
	}
}
