package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.view.View.OnClickListener;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;

/**
 * @Description: 进入频道列表提交
 */
class GenderSelectClickListener implements OnClickListener {

    final GenderSelectFragment host;

    GenderSelectClickListener(GenderSelectFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_gender_select:

                // The loading dialog is shown before loadChannels starts the request. Clicks
                // from other view ids are ignored.
                LoadingDialog.show(host.getActivity());

                /** 构造请求 **/
                host.loadChannels();

                break;

        }
    }
}
