/*
 * Click handler whose only job is to close the fragment's current dialog through dismissDialog.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final ArticleDetailFragment fragment;
    DismissDialogClickListener(ArticleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissDialog();
    }
}
