/*
 * Subclassing TypeToken gives Gson the ResultRespEntity type for MyReplyFragment's answers. The
 * constructor just keeps that fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ResultRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for ResultRespEntity (the reply result).
 */
class ResultResponseType extends TypeToken<ResultRespEntity> {
    final MyReplyFragment fragment;

    ResultResponseType(MyReplyFragment fragment) {
        this.fragment = fragment;
    }
}
