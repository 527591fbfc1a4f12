/*
 * Watches touches on the guide pager and enters the main page when the user swipes left on the
 * last guide page.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * @Description: 滑动
 */
class HelperTouchListener implements OnTouchListener {

    final HelperFragment host;

    HelperTouchListener(HelperFragment host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                /** 记录按下时的横坐标 **/
                host.touchDownX = (int) event.getX();

                break;

            // A swipe counts when the finger lifts more than 100 pixels left of where it went
            // down; down at 500 and up at 350 gives 150, which counts.
            case MotionEvent.ACTION_UP:
                /** 当展示最后一个引导页面时，判断是否左滑 **/
                if ((host.touchDownX - event.getX()) > 100
                        && host.viewPager
                                .getCurrentItem() == host.dotImages.length - 1) {
                    /** 进入主页 **/
                    host.enterMainPage();
                }

                break;

        }

        // Returning false leaves the event unconsumed, so the pager still handles the swipe.
        return false;
    }
}
