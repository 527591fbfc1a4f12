/*
 * Captures AppRecommendResEntity through Gson's TypeToken so an app keyword search response can be
 * parsed into it; holds the search fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.AppRecommendResEntity;
import com.google.gson.reflect.TypeToken;

/**
 * @Description: APP搜索关键字
 */
class FindMicroNoSearchAppResponseHandler extends TypeToken<AppRecommendResEntity> {

    final FindMicroNoSearchFragment host;

    FindMicroNoSearchAppResponseHandler(FindMicroNoSearchFragment host) {
        this.host = host;
    }
}
