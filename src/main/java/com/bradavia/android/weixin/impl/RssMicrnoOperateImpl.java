/*
 * Only onMicrnoRssOperate must be implemented. subscribe and unsubscribe both forward to it by
 * default and drop position, so one handler serves both actions unless they are overridden.
 */
package com.bradavia.android.weixin.impl;

import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;

public interface RssMicrnoOperateImpl {
    public void onMicrnoRssOperate(MicrnoItemResEntity entity);

    /**
     * 订阅(列表第position项)
     */
    default void subscribe(MicrnoItemResEntity entity, int position) {
        onMicrnoRssOperate(entity);
    }

    /**
     * 取消订阅(列表第position项)
     */
    default void unsubscribe(MicrnoItemResEntity entity, int position) {
        onMicrnoRssOperate(entity);
    }
}
