/*
 * Captures SearchWordResEntity through Gson's TypeToken for parsing a suggested-word response;
 * holds the search fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.SearchWordResEntity;
import com.google.gson.reflect.TypeToken;

/**
 * @Description: 推荐词
 */
class FindMicroNoSearchWordResponseHandler extends TypeToken<SearchWordResEntity> {

    final FindMicroNoSearchFragment host;

    FindMicroNoSearchWordResponseHandler(FindMicroNoSearchFragment host) {
        this.host = host;
    }
}
