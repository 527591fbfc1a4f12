/*
 * Dispatches clicks from the comment popup menu, the back button and the send button to the
 * fragment by view id. Ids not listed are ignored.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;

import com.bradavia.android.weixin.R;
import com.tandy.android.fw2.utils.ObjectUtils;

class CommentMenuClickListener implements View.OnClickListener {
    final ArticleCommentListFragment fragment;

    CommentMenuClickListener(ArticleCommentListFragment fragment) {
       this.fragment = fragment;

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txv_pop_article_comment_reply:
               fragment.replyToComment();

                // After reply, copy or report, the popup is dismissed only if it exists and is
                // showing, so a missing popup is skipped.
                if (ObjectUtils.isNotNull(fragment.popupWindow) && fragment.popupWindow.isShowing()) {
                   fragment.popupWindow.dismiss();
                }
                break;
            case R.id.txv_pop_article_comment_copy:
               fragment.copyComment();

                if (ObjectUtils.isNotNull(fragment.popupWindow) && fragment.popupWindow.isShowing()) {
                   fragment.popupWindow.dismiss();
                }
                break;
            case R.id.txv_pop_article_comment_report:
               fragment.showReportDialog();

                if (ObjectUtils.isNotNull(fragment.popupWindow) && fragment.popupWindow.isShowing()) {
                   fragment.popupWindow.dismiss();
                }
                break;
            // Back and send do not touch the popup. send passes the clicked view on to
            // submitComment.
            case R.id.imb_back:
               fragment.goBack();
                break;
            case R.id.btn_article_comment_send:
                fragment.submitComment(view);
                break;
        }
    }
}
