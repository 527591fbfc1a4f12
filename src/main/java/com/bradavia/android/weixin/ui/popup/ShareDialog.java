/*
 * Share dialog whose builder gathers the share text, a target listener, and the installed
 * activities that can handle a plain-text ACTION_SEND. ShareTargetListener is the callback type
 * for a chosen target, which it receives as a ResolveInfo. queryShareTargets asks the
 * PackageManager for matches on action, default category, and text/plain type.
 */
package com.bradavia.android.weixin.ui.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Doc 分享对话框
 */
public class ShareDialog
extends Dialog
{

	public ShareDialog(Context context)
	{
		super(context);
	}

	public static class ShareBuilder
	{

		private String					shareText;
		private Context					context;
		private ShareTargetListener		listener;

		public ShareBuilder(Context context)
		{
			this.context = context;
		}

		public ShareBuilder setShareText(String shareText)
		{
			this.shareText = shareText;
			return this;
		}

		public ShareBuilder setListener(ShareTargetListener listener)
		{
			this.listener = listener;
			return this;
		}

		public void show()
		{
			if (ObjectUtils.isNull(this.context) || !ObjectUtils.isEmpty(queryShareTargets(context, shareText)))
			{

			}
		}

		private List<ResolveInfo> queryShareTargets(Context context, String shareText)
		{
			List<ResolveInfo> shareTargets = new ArrayList<ResolveInfo>();

			// The query matches only on action, category, and MIME type; the share text itself is
			// not part of it.
			Intent intent = new Intent(Intent.ACTION_SEND, null);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setType("text/plain");
			PackageManager pManager = context.getPackageManager();

			List<ResolveInfo> resolves = pManager.queryIntentActivities(intent, 0);

			return resolves;
		}
	}

	public interface ShareTargetListener
	{

		void onTargetSelected(ResolveInfo targetInfo);
	}
}
