/*
 * Gson TypeToken subclass that names ResultRespEntity as the parse type, with its owner held as a
 * plain Object.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ResultRespEntity;
import com.google.gson.reflect.TypeToken;

class ResultRespTypeToken extends TypeToken<ResultRespEntity> {
    final Object fragment;
    ResultRespTypeToken(Object fragment) {
        this.fragment = fragment;
    }
}
