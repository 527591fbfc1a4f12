/*
 * Picasso load callback for a LoadingActivity image. A successful load does nothing, while a
 * failed load sets the target ImageView's background to the bg_loading drawable.
 */
package com.bradavia.android.weixin.ui.act;

import android.widget.ImageView;

import com.bradavia.android.weixin.R;
import com.squareup.picasso.Callback;

class ImageLoadCallback implements Callback {
    // /////////PUBLIC

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
        this.imageView.setBackgroundResource(R.drawable.bg_loading);
    }

    // ////////CONSTRUCT

    ImageLoadCallback(final LoadingActivity activity, final ImageView imageView) {
        super();
        this.activity = activity;
        this.imageView = imageView;
    }

    final LoadingActivity activity;

    final ImageView imageView;
}
