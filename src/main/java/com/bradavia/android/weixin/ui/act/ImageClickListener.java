/*
 * Click handler that forwards every click to ImageShowActivity.onImageClicked and ignores which
 * view was clicked.
 */
package com.bradavia.android.weixin.ui.act;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    // //////////////PUBLIC

    @Override
    public void onClick(View v) {
        this.activity.onImageClicked();

    }

    // ///////////CONSTRUCT

    ImageClickListener(final ImageShowActivity activity) {
        super();
        this.activity = activity;
    }

    final ImageShowActivity activity;
}
