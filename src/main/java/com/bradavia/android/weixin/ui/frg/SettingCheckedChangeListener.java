/*
 * Saves the settings checkboxes when they change and logs one event for each change. The push box
 * stores its state in preferences, and the image box turns image loading on or off.
 */
package com.bradavia.android.weixin.ui.frg;

import android.widget.CompoundButton;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.helper.ImageLoadSettings;
import com.bradavia.android.weixin.util.EventTracker;
import com.tandy.android.fw2.utils.PrefsManager;

class SettingCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
	final SettingFragment fragment;

	SettingCheckedChangeListener(SettingFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean b)
	{
		switch (view.getId())
		{
		case R.id.chb_setting_push:
			// The preference always gets the new checked state, whichever way the box was changed.
			PrefsManager.getInstance().putBoolean("PUSH_SWITCH", b);

			if (b)
			{

				EventTracker.logEventRes(R.string.event_type_setting, R.string.event_name_setting_pushon);
			}
			else
			{

				EventTracker.logEventRes(R.string.event_type_setting, R.string.event_name_setting_pushoff);
			}
			break;

		case R.id.chb_setting_without_pic:
			// The checked state is passed as is, so checked turns image loading on.
			ImageLoadSettings.setImageLoadEnabled(b);

			if (b)
			{
				// Because b is true here, this always stores false. Turning image loading on
				// clears the tip flag, and turning it off leaves the flag as it was.
				PrefsManager.getInstance().putBoolean("IS_TIPS_LOAD_IMAGE", !b);
				EventTracker.logEventRes(R.string.event_type_setting, R.string.event_name_setting_moblie_load_pic);
			}
			else
			{
				EventTracker.logEventRes(R.string.event_type_setting, R.string.event_name_setting_moblie_do_not_load_pic);
			}
			break;

		default:
			break;
		}
	}
}
