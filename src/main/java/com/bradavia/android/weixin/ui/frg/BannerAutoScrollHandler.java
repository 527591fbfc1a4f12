/*
 * Drives the banner's auto-scroll. Each message with what 0 advances the fragment's mVipWheelAd
 * pager by one page, wrapping to the first page. It then schedules the next step on the fragment's
 * mHandler three seconds later. BannerPageChangeListener shares the same message code to pause the
 * loop and resume it.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Handler;
import android.os.Message;

class BannerAutoScrollHandler extends Handler {
    final RecommendArticleListFragment fragment;

    BannerAutoScrollHandler(RecommendArticleListFragment articleListFragment) {
        fragment = articleListFragment;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                int current;
                try {
                    // Pending step messages are cleared before a new one is queued, so at most one
                    // scroll step stays scheduled.
                    fragment.mHandler.removeMessages(0);
                    current = fragment.mVipWheelAd.getCurrentItem();
                    // Wraps at the end. With 4 pages and current 3, 3 + 1 >= 4, so next is 0.
                    int next = current + 1 >= fragment.mVipWheelAd.getAdapter().getCount() ? 0
                            : current + 1;
                    fragment.mVipWheelAd.setCurrentItem(next, true);
                    fragment.mHandler.sendEmptyMessageDelayed(0, 3000L);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
        }
    }

}
