/*
 * Captures MicrnoResEntity through Gson's TypeToken so account search results can be parsed, and
 * keeps the search-more fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.MicrnoResEntity;
import com.google.gson.reflect.TypeToken;

/**
 * @Description: 微信号搜索关键字
 */
class FindMicroNoSearchMoreMicrnoResponseHandler extends TypeToken<MicrnoResEntity> {

    final FindMicroNoSearchMoreFragment host;

    FindMicroNoSearchMoreMicrnoResponseHandler(FindMicroNoSearchMoreFragment host) {
        this.host = host;
    }
}
