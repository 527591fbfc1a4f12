/*
 * Posts a LoginExpiredTask to the Activity's UI thread, and does nothing when the Activity is
 * null.
 */
package com.bradavia.android.weixin.ui.popup;

import android.app.Activity;

import com.tandy.android.fw2.utils.ObjectUtils;

public class LoginExpiredHelper
{

	public static void showLoginExpired(final Activity activity)
	{
		if (!ObjectUtils.isNull(activity))
		{
			activity.runOnUiThread(new LoginExpiredTask(activity));
		}
	}
}
