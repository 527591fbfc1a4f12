/*
 * On click, starts an APK download with the fragment's ad config if a checkbox is ticked, then
 * enters the main page after a delay.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.helper.PageRouter;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * @Description: 启动应用
 */
class HelperDownloadClickListener implements OnClickListener {

    final HelperFragment host;

    HelperDownloadClickListener(HelperFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity fragmentActivity = host.getActivity();
        // Nothing happens at all when the fragment has no activity.
        if (!ObjectUtils.isNull(fragmentActivity)) {
            // The checkbox is looked up in the fragment's root view at click time.
            boolean isDownloadBoolean = ((CheckBox) host.getView().findViewById(
                    R.id.chb_download_apk))
                    .isChecked();
            // The checkbox only decides the download; the main page is entered whether or not it
            // is ticked.
            if (isDownloadBoolean) {
                /** 下载apk **/
                PageRouter.downloadApk(fragmentActivity, host.adConfig);
            }
            // Enters the main page 1.5 seconds later, without holding the UI thread meanwhile.
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    host.enterMainPage();
                }
            }, 1500);
        }
    }
}
