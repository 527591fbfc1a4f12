/*
 * Handles clicks on the push message screen: only the back button, R.id.imb_back, is acted on, by
 * calling the fragment's goBack, and other ids are ignored.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.view.View.OnClickListener;

import com.bradavia.android.weixin.R;

/**
 * @Description: 通知消息点击
 */
class FindPushInformationClickListener implements OnClickListener {

    final FindPushInformationFragment host;

    FindPushInformationClickListener(FindPushInformationFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imb_back:
                host.goBack();
                break;
        }

    }
}
