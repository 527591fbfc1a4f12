/*
 * Captures ResultRespEntity through Gson's TypeToken so a result response can be parsed into it,
 * and keeps the joke list fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ResultRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * @Description: 申请取消--赞评踩
 */
class JokeListResultResponseHandler extends TypeToken<ResultRespEntity> {

    final JokeListFragment host;

    JokeListResultResponseHandler(JokeListFragment host) {
        this.host = host;
    }
}
