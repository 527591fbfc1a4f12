/*
 * Captures ArticleListRespEntity through Gson's TypeToken for parsing article search results, and
 * keeps the search-more fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ArticleListRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * @Description: 文章搜索关键字
 */
class FindMicroNoSearchMoreArticleResponseHandler extends TypeToken<ArticleListRespEntity> {

    final FindMicroNoSearchMoreFragment host;

    FindMicroNoSearchMoreArticleResponseHandler(FindMicroNoSearchMoreFragment host) {
        this.host = host;
    }
}
