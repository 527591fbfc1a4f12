/*
 * Opens a detail page for a clicked list item, choosing the target by the item's runtime type. A
 * MicrnoItemResEntity goes to PageRouter.showMicroNoDetail with its wxuserid, and a
 * WeeklySpecialItemRespEntity goes to showWeeklySpecialDetail with its id, both using the
 * adapter's context.
 */
package com.bradavia.android.weixin.adapter;

import android.view.View;

import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.entity.resp.WeeklySpecialItemRespEntity;
import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.impl.ItemEntityImp;

class ItemClickListener implements View.OnClickListener {
    final ItemListAdapter adapter;
    final ItemEntityImp item;

    ItemClickListener(ItemListAdapter adapter, ItemEntityImp entity) {
        this.adapter = adapter;
        item = entity;
    }

    @Override
    public void onClick(View view) {
        // Items of any other type leave the click without effect.
        if (item instanceof MicrnoItemResEntity) {
            MicrnoItemResEntity microNo = (MicrnoItemResEntity) item;
            PageRouter.showMicroNoDetail(adapter.context, microNo.getWxuserid());
        } else if (item instanceof WeeklySpecialItemRespEntity) {
            WeeklySpecialItemRespEntity special = (WeeklySpecialItemRespEntity) item;
            PageRouter.showWeeklySpecialDetail(adapter.context, special.getId());
        }
    }
}
