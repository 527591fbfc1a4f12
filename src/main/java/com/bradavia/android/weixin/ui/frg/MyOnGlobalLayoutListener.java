/*
 * Registered on the joke tab's tree observer, and removed on the first layout, so each
 * registration tries the guide once. A preference flag is checked and then set before any overlay
 * shows, so the guide appears only once even if it is left half way. Each overlay's click opens
 * the next step, and the last step moves viewPager to index.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bradavia.android.weixin.helper.GuideOverlays;
import com.tandy.android.fw2.utils.PrefsManager;

/**
 * Waits until the joke channel's tab is laid out, then shows the guide for the newly added joke
 * channel once: first the joke channel overlay, then a pointer at the tab; tapping it opens the
 * joke page.
 */
class MyOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MainFragment fragment;
    final View tabView;
    final Activity activity;
    final int index;

    MyOnGlobalLayoutListener(MainFragment fragment, View tabView, Activity activity, int index) {
        this.fragment = fragment;
        this.tabView = tabView;
        this.activity = activity;
        this.index = index;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        tabView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // A detached fragment returns before the flag is set, so the guide can still show on a
        // later registration.
        if (!fragment.isAdded() || PrefsManager.getInstance().getBoolean("KEY_IS_SHOW_JOKE_INDICATOR", false)) {
            return;
        }
        PrefsManager.getInstance().putBoolean("KEY_IS_SHOW_JOKE_INDICATOR", true);
        GuideOverlays.showJokeChannelGuide(activity, tabView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuideOverlays.showRelativeClickGuide(activity, tabView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked again at click time, since the fragment may have been detached
                        // or lost its pager while the overlays were up.
                        if (fragment.isAdded() && fragment.viewPager != null) {
                            fragment.viewPager.setCurrentItem(index);
                        }
                    }
                });
            }
        });
    }
}
