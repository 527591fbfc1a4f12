/*
 * Captures ArticleDetailInfoRespEntity through Gson's TypeToken so an article detail response can
 * be parsed, keeping the push information fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ArticleDetailInfoRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * @Description: 加载雷达文章
 */
class FindPushInformationResponseHandler extends TypeToken<ArticleDetailInfoRespEntity> {

    final FindPushInformationFragment host;

    FindPushInformationResponseHandler(FindPushInformationFragment host) {
        this.host = host;
    }
}
