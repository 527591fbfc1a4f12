/*
 * Routes clicks on the download-manager screen to the fragment by view id: back, edit toggle,
 * delete selected and delete all. The edit text and the operate button share one branch, and ids
 * with no case do nothing.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.view.View.OnClickListener;

import com.bradavia.android.weixin.R;

/**
 * @Description: 下载管理按钮点击
 */
class ApkDownloadManagerClickListener implements OnClickListener {

    /**
     * Fragment whose methods carry out each action.
     */
    final ApkDownloadManagerFragment host;

    ApkDownloadManagerClickListener(ApkDownloadManagerFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imb_download_manager_back:

                host.goBack();

                break;

            case R.id.txv_download_manager_edit:

            case R.id.imb_download_manager_operate:

                host.toggleEdit();

                break;

            case R.id.btn_apk_download_delete_select:

                host.deleteSelected();

                break;

            case R.id.btn_apk_download_delete_all:

                host.deleteAll();

                break;

        }
    }
}
