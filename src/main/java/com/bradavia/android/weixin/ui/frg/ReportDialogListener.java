/*
 * Called by ReportDialog with the chosen reason's index and text. Both go to the fragment's
 * reportComment, and the success toast is shown as soon as that call returns, whatever the call
 * does.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.ui.popup.ReportDialog;
import com.bradavia.android.weixin.ui.popup.ToastUtil;

/**
 * Reports the selected comment with the reason chosen in the report dialog, then confirms it.
 */
class ReportDialogListener implements ReportDialog.ReportSubmitListener {
	final ArticleCommentListFragment fragment;
	final Activity activity;

	ReportDialogListener(ArticleCommentListFragment fragment, Activity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public void onReasonSelected(int index, String reason) {
		fragment.reportComment(index, reason);
		ToastUtil.showSuccessRes(activity, R.drawable.ic_toast_success, R.string.hint_report_success);
	}
}
