/*
 * Clears the cache folder after the user confirms the dialog, and logs the action.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.DialogInterface;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.util.EventTracker;

class SettingClearCacheDialogListener implements DialogInterface.OnClickListener
{
	final SettingFragment	fragment;

	SettingClearCacheDialogListener(SettingFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// This runs for any dialog button that has this listener. It passes the fragment's own
		// cacheDir.
		fragment.clearCache(fragment.cacheDir);

		// 统计数据
		EventTracker.logEventRes(R.string.event_type_setting, R.string.event_name_setting_clear);

	}
}
