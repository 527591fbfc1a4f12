/*
 * Captures SearchWordResEntity through Gson's TypeToken for parsing a suggested-word response, and
 * keeps the search-more fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.SearchWordResEntity;
import com.google.gson.reflect.TypeToken;

/**
 * @Description: 推荐词
 */
class FindMicroNoSearchMoreWordResponseHandler extends TypeToken<SearchWordResEntity> {

    final FindMicroNoSearchMoreFragment host;

    FindMicroNoSearchMoreWordResponseHandler(FindMicroNoSearchMoreFragment host) {
        this.host = host;
    }
}
