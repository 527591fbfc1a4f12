/*
 * Click handler that leaves the loading screen once LoadingActivity holds banner data. It pauses
 * the activity's jump timer, starts MainActivity, hands the banner data to
 * PageRouter.openQRHelper, finishes the activity and only then releases the timer.
 */
package com.bradavia.android.weixin.ui.act;

import android.content.Intent;
import android.view.View;

import com.bradavia.android.weixin.helper.PageRouter;
import com.tandy.android.fw2.utils.ObjectUtils;

class EnterMainClickListener implements View.OnClickListener {
    // //////////////PUBLIC

    @Override
    public void onClick(View v) {
        // With no banner data the click is ignored, and the timer is neither paused nor released.
        if (!ObjectUtils.isNull(this.activity.bannerData)) {
            this.activity.jumpTimer.pause();
            Intent intent = new Intent(this.activity, MainActivity.class);

            this.activity.startActivity(intent);
            PageRouter.openQRHelper(this.activity, this.activity.bannerData);
            this.activity.finish();
            this.activity.jumpTimer.release();
        }

    }

    // ////////CONSTRUCT

    EnterMainClickListener(final LoadingActivity context) {
        super();
        this.activity = context;
    }

    final LoadingActivity activity;

}
