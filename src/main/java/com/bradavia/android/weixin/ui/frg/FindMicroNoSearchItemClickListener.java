/*
 * Opens the detail page of a tapped recommended app, looked up in the fragment's app adapter by
 * its id.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.bradavia.android.weixin.entity.resp.AppRecommendItemResEntity;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.helper.PageRouter;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * @Description: 推荐APP点击
 */
class FindMicroNoSearchItemClickListener implements OnItemClickListener {

    final FindMicroNoSearchFragment host;

    FindMicroNoSearchItemClickListener(FindMicroNoSearchFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        try {
            // The header count is subtracted because list positions include header rows and
            // adapter indexes do not; with two headers, position 2 is item 0.
            AppRecommendItemResEntity recommendModel = (AppRecommendItemResEntity) host.appAdapter.getItem(
                    position - host.appList.getHeaderViewsCount());
            // A null item opens nothing.
            if (ObjectUtils.notNull(recommendModel)) {
                PageRouter.openAppDetail(host.getActivity(), recommendModel.getId());
            }
        } catch (Exception e) {
            // Any exception, such as a bad index or a wrong item type, is logged and the click is
            // dropped.
            ErrorLogger.log(e.toString());
        }

    }
}
