/*
 * Positive-button handler of the mobile-data warning dialog. It keeps the context, app entity and
 * button from the original click and, when confirmed, calls AppDownloadButtonHelper.startDownload,
 * skipping the network checks already done.
 */
package com.bradavia.android.weixin.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import com.bradavia.android.weixin.entity.resp.AppRecommendItemResEntity;

final class ConfirmDownloadClickListener implements DialogInterface.OnClickListener
{
	final Context context;
	final AppRecommendItemResEntity entity;
	final Button downloadButton;
	
	ConfirmDownloadClickListener(Context context, AppRecommendItemResEntity entity, Button downloadButton)
	{
		this.context = context;
		this.entity = entity;
		this.downloadButton = downloadButton;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		AppDownloadButtonHelper.startDownload(context, entity, downloadButton);
	}
}
