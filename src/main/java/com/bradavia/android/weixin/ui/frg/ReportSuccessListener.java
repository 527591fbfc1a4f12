/*
 * Callback for the report dialog: when a reason is chosen it passes the position and the reason
 * text to the fragment's reportArticle, then shows a success toast on the owning task's activity.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.ui.popup.ReportDialog;
import com.bradavia.android.weixin.ui.popup.ToastUtil;

class ReportSuccessListener implements ReportDialog.ReportSubmitListener {
    final ShowReportDialogTask owner;
    ReportSuccessListener(ShowReportDialogTask owner) {
        this.owner = owner;
    }
    @Override
    public void onReasonSelected(int position, String reasonContent) {
        owner.fragment.reportArticle(position, reasonContent);
        ToastUtil.showSuccessRes(owner.activity, R.drawable.ic_toast_success,
                R.string.hint_report_success);
    }
}
