/*
 * Shows and dismisses one non-cancelable loading dialog held in a package-visible static field
 * that ShowLoadingTask also uses. For an Activity context, building and showing are posted to its
 * UI thread through ShowLoadingTask. For any other context, the same building is done inline on
 * the calling thread. Dismiss clears the field, so the next show builds a new dialog.
 */
package com.bradavia.android.weixin.ui.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * @Doc 加载对话框
 */
public class LoadingDialog
{

	/**
	 * Package-visible so that ShowLoadingTask can create and show it; null means no dialog is
	 * built.
	 */
	static Dialog	dialog	= null;

	/**
	 * @Doc 显示加载对话框
	 * @param context 上下文
	 */
	public static void show(Context context)
	{
		// Passing 0 keeps the hint text defined in the layout.
		showWithHint(context, 0);
	}

	/**
	 * @Doc 显示加载对话框
	 * @param context 上下文
	 * @param messageRes 提示文字
	 */
	public static void showWithHint(Context context, int messageRes)
	{
		if (!ObjectUtils.isNull(context))
		{
			try
			{
				if (context instanceof Activity)
				{
					((Activity) context).runOnUiThread(new ShowLoadingTask(context, messageRes));
				}
				else
				{
					// An existing dialog is reused, so a hint passed now is ignored if a dialog
					// from an earlier call has not been dismissed.
					if (ObjectUtils.isNull(dialog))
					{
						dialog = new Dialog(context, R.style.CustomDialog);

						LayoutInflater inflater = LayoutInflater.from(context);
						View view = inflater.inflate(R.layout.dialog_loading, null);
						TextView textView = (TextView) view.findViewById(R.id.txv_loading_dialog_hint);

						if (ObjectUtils.notNull(textView))
						{
							if (messageRes != 0)
							{
								textView.setText(messageRes);
							}
						}

						dialog.setContentView(view);
						dialog.setCancelable(false);
						dialog.setCanceledOnTouchOutside(false);
					}

					dialog.show();
				}
			}
			catch (Exception e)
			{
				ErrorLogger.logError(e.toString());
			}
		}
	}

	/**
	 * @Doc 关闭加载对话框
	 */
	public static void dismiss()
	{
		if (ObjectUtils.notNull(dialog) && dialog.isShowing())
		{
			try
			{
				dialog.dismiss();
				dialog = null;
			}
			catch (IllegalArgumentException e)
			{
				ErrorLogger.logError(e.toString());
			}
			finally
			{
				// The field is cleared whether or not dismiss threw, so a failed dismiss does not
				// stop a new dialog from being built.
				dialog = null;
			}
		}
	}
}
