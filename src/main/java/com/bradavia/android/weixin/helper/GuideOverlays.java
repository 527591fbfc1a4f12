/*
 * Draws first-run guide overlays by adding a freshly built layout straight to the activity
 * window's decor view, so it sits above all content. An overlay is removed again only by its click
 * listener, LinearOverlayClickListener for the channel guide and RelativeOverlayClickListener for
 * the target-pointing guide, and both then forward the click to the caller's listener.
 */
package com.bradavia.android.weixin.helper;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.widget.IndicatorView;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * @description: 指引覆盖层帮助类
 */
public class GuideOverlays {

    public static void showJokeChannelGuide(Activity activity, View targetView, OnClickListener onClickListener) {
        if (ObjectUtils.isNull(activity)) {
            return;
        }
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        final LinearLayout overlayLayout = new LinearLayout(activity);
        // The layout is clickable so taps on the dimmed background are consumed and never reach
        // the views beneath; #cc000000 is black at 0xcc/0xff, about 80% opacity.
        overlayLayout.setClickable(true);
        overlayLayout.setLayoutParams(new android.view.WindowManager.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        overlayLayout.setGravity(Gravity.CENTER);
        overlayLayout.setOrientation(LinearLayout.VERTICAL);
        overlayLayout.setBackgroundColor(Color.parseColor("#cc000000"));
        final ImageView ivIndicator1 = new ImageView(activity);
        ivIndicator1.setImageResource(R.drawable.ic_joke_channel_add_indicator_1);
        ivIndicator1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        overlayLayout.addView(ivIndicator1);
        final ImageView ivIndicator2 = new ImageView(activity);
        ivIndicator2.setImageResource(R.drawable.ic_joke_channel_add_indicator_2);
        final LinearLayout.LayoutParams indicator2LayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The margin is 16 dp converted to pixels with the display density, truncated by the int
        // cast, for example 48 px at density 3.0.
        indicator2LayoutParams
                .topMargin = (int) (activity.getResources().getDisplayMetrics().density * 16);
        ivIndicator2.setLayoutParams(indicator2LayoutParams);
        overlayLayout.addView(ivIndicator2);
        final ImageView ivBrowser = new ImageView(activity);
        ivBrowser.setImageResource(R.drawable.ic_joke_channel_add_browser);
        final LinearLayout.LayoutParams browserLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        browserLayoutParams.topMargin = (int) (activity.getResources().getDisplayMetrics().density * 16);
        ivBrowser.setLayoutParams(browserLayoutParams);
        overlayLayout.addView(ivBrowser);
        // Only the browser image dismisses this overlay; taps elsewhere are swallowed by the
        // clickable background.
        ivBrowser.setOnClickListener(new LinearOverlayClickListener(root, overlayLayout, onClickListener));
        root.addView(overlayLayout);
    }

    public static void showRelativeClickGuide(Activity activity, View targetView, OnClickListener onClickListener) {
        if (ObjectUtils.isNull(activity) || ObjectUtils.isNull(targetView)) {
            return;
        }
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        final RelativeLayout overlayLayout = new RelativeLayout(activity);
        // Here the container itself is not clickable; the full-size IndicatorView takes the
        // touches and carries the dismiss handler.
        overlayLayout.setClickable(false);
        overlayLayout.setLayoutParams(new android.view.WindowManager.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        final IndicatorView indicatorView = new IndicatorView(activity);
        indicatorView.setClickable(true);
        indicatorView.setClickHandle(new RelativeOverlayClickListener(root, overlayLayout, onClickListener));
        indicatorView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        indicatorView.setIndicatorView(targetView);
        overlayLayout.addView(indicatorView);
        final ImageView ivClickIndicator = new ImageView(activity);
        ivClickIndicator.setImageResource(R.drawable.ic_joke_channel_add_click);
        final RelativeLayout.LayoutParams clickIndicatorLp = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The hint image is placed from the target's position in the window: left is x + width/4
        // and top is y + height*4/3, with integer division. An 80x60 target at (100, 200) gives
        // leftMargin 120 and topMargin 280. The target must already be laid out, otherwise its
        // size and position read as 0 and the image lands near the top-left corner.
        final int[] location = new int[2];
        targetView.getLocationInWindow(location);
        clickIndicatorLp.leftMargin = location[0] + targetView.getWidth() / 4;
        clickIndicatorLp.topMargin = location[1] + targetView.getHeight() * 4 / 3;
        ivClickIndicator.setLayoutParams(clickIndicatorLp);
        // A global layout listener built around the image is registered before the image is
        // attached, so it fires on the first layout after addView.
        ivClickIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new FadeInOnLayoutListener(ivClickIndicator));
        overlayLayout.addView(ivClickIndicator);
        root.addView(overlayLayout);
    }

}
