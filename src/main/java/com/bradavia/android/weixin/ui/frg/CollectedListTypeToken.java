/*
 * Subclassing Gson's TypeToken records CollectedArticleListRespEntity as the generic type; the
 * fragment reference is kept but not read.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.CollectedArticleListRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for CollectedArticleListRespEntity (the collected article list).
 */
class CollectedListTypeToken extends TypeToken<CollectedArticleListRespEntity> {
    final MyCollectedArticleListFragment fragment;

    CollectedListTypeToken(MyCollectedArticleListFragment fragment) {
        this.fragment = fragment;
    }
}
