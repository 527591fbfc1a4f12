/*
 * Opens the account detail page for a tapped list row, using the wxuserid of the adapter item
 * under the tap.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.helper.PageRouter;

/**
 * @Description: 微信No--条目点击
 */
class FindMicroNoListItemClickListener implements OnItemClickListener {

    final FindMicroNoListFragment host;

    FindMicroNoListItemClickListener(FindMicroNoListFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {

        try {
            // List positions count header rows but the adapter does not, so the header count is
            // subtracted; with one header, position 3 maps to item 2.
            MicrnoItemResEntity respEntity = (MicrnoItemResEntity) host.adapter.getItem(position
                    - host.listView.getHeaderViewsCount());
            /** 启动微信公众号详情页 **/
            PageRouter.openMicroNoDetail(host.getActivity(), respEntity.getWxuserid());

        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is caught and logged; any other exception leaves the
            // method.
            ErrorLogger.log(e.toString());
        }
    }
}
