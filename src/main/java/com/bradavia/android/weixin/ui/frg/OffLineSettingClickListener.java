package com.bradavia.android.weixin.ui.frg;

import android.view.View;

import com.bradavia.android.weixin.R;

class OffLineSettingClickListener implements android.view.View.OnClickListener {
    final OffLineSettingFragment fragment;

    OffLineSettingClickListener(OffLineSettingFragment off_line_fragment) {
        fragment = off_line_fragment;
    }

    public void onClick(View view) {
        // One listener serves both header buttons. Back leaves the page, start calls
        // startOffLine, and any other id is ignored.
        switch (view.getId()) {
            case R.id.imb_off_line_back:
                fragment.goBack();
                break;
            case R.id.imb_off_line_start:
                fragment.startOffLine();
                break;
        }
    }

}
