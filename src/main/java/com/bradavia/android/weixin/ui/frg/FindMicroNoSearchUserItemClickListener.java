/*
 * Opens the detail page of a tapped account from the search results, using the item's wxuserid.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.helper.PageRouter;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * @Description: 用户点击
 */
class FindMicroNoSearchUserItemClickListener implements OnItemClickListener {

    final FindMicroNoSearchFragment host;

    FindMicroNoSearchUserItemClickListener(FindMicroNoSearchFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        try {
            // One is subtracted from the position, treating exactly one row as standing ahead of
            // the data; position 1 maps to item 0.
            MicrnoItemResEntity accountInfoModel = (MicrnoItemResEntity) host.microNoCodeAdapter
                    .getItem(position-1);

            if (ObjectUtils.notNull(accountInfoModel)) {
                PageRouter.openMicroNoDetail(host.getActivity(), accountInfoModel.getWxuserid());
            }
        } catch (Exception e) {
            // Exceptions from the lookup, the cast or the navigation are logged and the click is
            // dropped.
            ErrorLogger.log(e.toString());
        }
    }
}
