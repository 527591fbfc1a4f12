/*
 * A TypeToken subclass whose getType() gives AppRecommendResEntity for Gson parsing. It also keeps
 * the fragment that created it.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.AppRecommendResEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for AppRecommendResEntity (the recommended app list).
 */
class AppRecommendTypeToken extends TypeToken<AppRecommendResEntity> {
    final AppRecommendFragment fragment;

    AppRecommendTypeToken(AppRecommendFragment fragment) {
        this.fragment = fragment;
    }
}
