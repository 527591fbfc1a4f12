/*
 * Runs after a delay. It re-enables the button only while the activity is not finishing, and
 * leaves a closing screen as it is.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;
import android.view.View;

/**
 * Enables the send button again after the pause that keeps one comment from being sent twice.
 */
class SendButtonRestoreRunnable implements Runnable {
	final ArticleCommentListFragment fragment;
	final Activity activity;
	final View view;

	SendButtonRestoreRunnable(ArticleCommentListFragment fragment, Activity activity, View view) {
		this.fragment = fragment;
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			view.setEnabled(true);
		}
	}
}
