/*
 * Captures MicrnoResEntity through Gson's TypeToken so a pull-to-refresh response can be parsed
 * into it, and keeps the list fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.MicrnoResEntity;
import com.google.gson.reflect.TypeToken;

/**
 * @Description: 微信No-下拉刷新
 */
class FindMicroNoListRefreshHandler extends TypeToken<MicrnoResEntity> {

    final FindMicroNoListFragment host;

    FindMicroNoListRefreshHandler(FindMicroNoListFragment host) {
        this.host = host;
    }
}
