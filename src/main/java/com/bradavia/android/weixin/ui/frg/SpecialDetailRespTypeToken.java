/*
 * Gson TypeToken subclass that names TopicInfoRespEntity as the parse type for special detail
 * responses and holds its fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.TopicInfoRespEntity;
import com.google.gson.reflect.TypeToken;

class SpecialDetailRespTypeToken extends TypeToken<TopicInfoRespEntity> {
    final ArticleSpecialDetailFragment fragment;
    SpecialDetailRespTypeToken(ArticleSpecialDetailFragment fragment) {
        this.fragment = fragment;
    }
}
