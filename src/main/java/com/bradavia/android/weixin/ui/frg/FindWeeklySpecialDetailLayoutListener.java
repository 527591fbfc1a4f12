/*
 * After layout, sizes the header image and a placeholder view to the full screen width and a
 * height of 40% of that width, then stops listening.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bradavia.android.weixin.R;

/**
 * @Description: 视图绘制完成后修改顶部视图高度
 */
class FindWeeklySpecialDetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final FindWeeklySpecialDetailFragment host;
    final View view;

    FindWeeklySpecialDetailLayoutListener(FindWeeklySpecialDetailFragment host, View view) {
        this.host = host;
        this.view = view;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Removing itself first makes this run only once; the call is deprecated, which is why the
        // warning is suppressed.
        host.headerIcon.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
        int width = host.getResources()
                .getDisplayMetrics().widthPixels;
        // Truncated toward zero: a 1080-pixel-wide screen gives 432 and a 720-pixel one gives 288.
        int height = (int) (width * 0.4f);
        host.headerIcon.setLayoutParams(new FrameLayout.LayoutParams(
                width, height));

        View takePlaceView = view.findViewById(R.id.view_weekly_special_header_take_place);
        // The placeholder gets LinearLayout params and the icon FrameLayout params, since each
        // params class must match the view's parent layout.
        takePlaceView.setLayoutParams(new LinearLayout.LayoutParams(
                width, height));
    }
}
