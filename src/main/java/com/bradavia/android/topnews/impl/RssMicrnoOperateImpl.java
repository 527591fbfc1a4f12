package com.bradavia.android.topnews.impl;

import com.bradavia.android.topnews.entity.resp.MicrnoItemResEntity;

public interface RssMicrnoOperateImpl {
    /**
     * The callback receives the MicrnoItemResEntity that the Rss operation applies to.
     */
    public void onMicrnoRssOperate(MicrnoItemResEntity entity);
}
