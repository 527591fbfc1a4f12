/*
 * Builds LoadingDialog's shared dialog if needed and shows it, on whatever thread runs it;
 * LoadingDialog posts it to an Activity's UI thread. It repeats the non-Activity path of
 * LoadingDialog.showWithHint: inflate the loading layout, set the hint only when messageRes is
 * non-zero, and make the dialog non-cancelable.
 */
package com.bradavia.android.weixin.ui.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * @Doc 显示加载对话框任务
 */
final class ShowLoadingTask implements Runnable
{

	final Context	context;
	final int		messageRes;

	/**
	 * @param context 上下文
	 * @param messageRes 提示文字
	 */
	ShowLoadingTask(Context context, int messageRes)
	{
		this.context = context;
		this.messageRes = messageRes;
	}

	@Override
	public void run()
	{
		// An existing dialog is shown again unchanged, so messageRes takes effect only on the
		// first build after a dismiss.
		if (ObjectUtils.isNull(LoadingDialog.dialog))
		{
			LoadingDialog.dialog = new Dialog(context, R.style.CustomDialog);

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

			LoadingDialog.dialog.setContentView(view);
			LoadingDialog.dialog.setCancelable(false);
			LoadingDialog.dialog.setCanceledOnTouchOutside(false);
		}

		LoadingDialog.dialog.show();
	}
}
