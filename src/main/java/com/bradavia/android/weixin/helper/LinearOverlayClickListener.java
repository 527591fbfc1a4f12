/*
 * Closes a linear guide overlay on click by removing it from its parent, then passes the same
 * clicked view on to the caller's listener, which may be null.
 */
package com.bradavia.android.weixin.helper;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * 覆盖层线性布局的点击事件监听
 */
final class LinearOverlayClickListener implements OnClickListener {

    final ViewGroup parent;
    final LinearLayout overlayLayout;
    final OnClickListener clickListener;

    LinearOverlayClickListener(ViewGroup root, LinearLayout layout, OnClickListener clickListener) {
        this.parent = root;
        this.overlayLayout = layout;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Removal happens before the forwarded call, so the caller's listener already sees the
        // overlay gone.
        parent.removeView(overlayLayout);
        if (ObjectUtils.isNotNull(clickListener)) {
            clickListener.onClick(v);
        }
    }
}
