/*
 * The owner is typed as Object, so any screen can pass itself. Subclassing TypeToken keeps
 * ResultRespEntity as the type Gson reads.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ResultRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for ResultRespEntity (the result of an operation); used by several screens.
 */
class ResultTypeToken extends TypeToken<ResultRespEntity> {
    final Object fragment;

    ResultTypeToken(Object fragment) {
        this.fragment = fragment;
    }
}
