/*
 * Shows one shared prompt about image-loading settings. It has a button that opens settings and a
 * button that skips, and both set the IS_TIPS_LOAD_IMAGE preference.
 */
package com.bradavia.android.weixin.ui.popup;

import android.app.Activity;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.tandy.android.fw2.utils.ObjectUtils;

public class LoadImagePrompt
{

	/**
	 * Built once and then reused by later calls, so it keeps the Activity from the first call as
	 * its context.
	 */
	private static MessageDialog	dialog	= null;

	public static void show(final Activity activity)
	{
		if (!ObjectUtils.isNull(activity))
		{
			if (ObjectUtils.isNull(dialog))
			{
				MessageDialog.Builder builder = null;

				if (ObjectUtils.notNull(activity.getParent()))
				{
					builder = new MessageDialog.Builder(activity);
				}
				else
				{
					builder = new MessageDialog.Builder(activity);
				}

				dialog = builder.setTitleRes(R.string.label_setting_loadimage_title)
						.setMessageRes(R.string.label_setting_loadimage_message)
						.setPositiveButton("马上设置", new OpenSettingsClickListener(activity))
						.setNegativeButton("不用了", new SkipLoadImageTipListener())
						.create();
			}

			// The isShowing check prevents a second show while the dialog is already up; an
			// exception from show is only logged.
			if (!dialog.isShowing())
			{
				try
				{
					dialog.show();
				}
				catch (Exception e)
				{
					ErrorLogger.logError(e.toString());
				}
			}
		}
	}
}
