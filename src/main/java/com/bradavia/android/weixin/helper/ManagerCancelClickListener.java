/*
 * Holds no state; closing goes through the static ArticleManagerHelper, so one instance can serve
 * any manager dialog.
 */
package com.bradavia.android.weixin.helper;

import android.view.View;

/**
 * Cancel button of the manager dialog: closes it without sending anything.
 */
final class ManagerCancelClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        ArticleManagerHelper.dismissDialog();
    }
}
