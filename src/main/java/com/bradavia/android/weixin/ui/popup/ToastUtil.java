/*
 * Shows toasts built from a success layout that holds an icon and a label. showSuccessRes builds a
 * new Toast on every call. showSuccessIcon keeps one Toast and its two child views in static
 * fields and only updates the icon and text on later calls, so every message sent that way goes
 * through the same toast instance.
 */
package com.bradavia.android.weixin.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradavia.android.weixin.R;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * @Doc 自定义Toast
 */
public class ToastUtil
{

	/**
	 * Created on the first showSuccessIcon call and never reset in this class, so it keeps the
	 * Context from that first call.
	 */
	private static Toast		toast;
	private static ImageView	iconView;
	private static TextView		labelView;

	/**
	 * @Doc 显示操作成功的Toast
	 * @param context 上下文
	 * @param iconRes 图标
	 * @param textRes 显示文字
	 */
	public static void showSuccessRes(Context context, int iconRes, int textRes)
	{
		if (!ObjectUtils.isNull(context))
		{
			View layout = View.inflate(context, R.layout.view_toast_success, null);
			ImageView icon = (ImageView) layout.findViewById(R.id.imv_toast_success_icon);
			TextView label = (TextView) layout.findViewById(R.id.txv_toast_success_icon);

			icon.setImageResource(iconRes);
			label.setText(textRes);

			// A local Toast, separate from the shared static one, so this path never touches the
			// cached views.
			Toast toast = new Toast(context);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(layout);
			toast.show();
		}
	}

	/**
	 * @Doc 显示操作成功的Toast
	 * @param context 上下文
	 * @param iconRes 图标
	 * @param text 显示文字
	 */
	public static void showSuccessIcon(Context context, int iconRes, String text)
	{
		if (!ObjectUtils.isNull(context))
		{
			if (toast == null)
			{
				View layout = View.inflate(context, R.layout.view_toast_success, null);
				iconView = (ImageView) layout.findViewById(R.id.imv_toast_success_icon);
				labelView = (TextView) layout.findViewById(R.id.txv_toast_success_icon);

				toast = new Toast(context);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(layout);

				// Icon and text are set in both branches, so the first call also shows its own
				// content.
				iconView.setImageResource(iconRes);
				labelView.setText(text);
			}
			else
			{
				iconView.setImageResource(iconRes);
				labelView.setText(text);
			}

			toast.show();
		}
	}

	/**
	 * @Doc 显示操作成功的Toast
	 * @param context 上下文
	 * @param text 显示文字
	 */
	public static void showSuccessMessage(Context context, String text)
	{
		// Uses the standard success icon with the caller's text, through the reused toast.
		showSuccessIcon(context, R.drawable.ic_toast_success, text);
	}

	/**
	 * @Doc 显示缓存清理成功的Toast
	 * @param context 上下文
	 */
	public static void showCacheClearSuccess(Context context)
	{
		// Goes through showSuccessRes, so it builds a new toast instead of using the shared one.
		showSuccessRes(context, R.drawable.ic_toast_success, R.string.label_setting_cache_clear_success);
	}
}
