/*
 * Runnable that shows a ReportDialog with the CustomDialog style on the stored activity, passing a
 * ReportSuccessListener built on this task so the listener can reach both the fragment and the
 * activity.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.ui.popup.ReportDialog;

class ShowReportDialogTask implements Runnable {
    final ArticleDetailFragment fragment;
    final Activity activity;
    ShowReportDialogTask(ArticleDetailFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }
    @Override
    public void run() {
        ReportDialog dialog = new ReportDialog(activity, R.style.CustomDialog,
                new ReportSuccessListener(this));
        dialog.show();
    }
}
