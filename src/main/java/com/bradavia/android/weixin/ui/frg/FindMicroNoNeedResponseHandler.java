/*
 * Captures MicrnoNeedResEntity through Gson's TypeToken so a response can be parsed into that
 * type, keeping the owning fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.MicrnoNeedResEntity;
import com.google.gson.reflect.TypeToken;

/**
 * @Description: 微信号需求
 */
class FindMicroNoNeedResponseHandler extends TypeToken<MicrnoNeedResEntity> {

    final FindMicroNoNeedFragment host;

    FindMicroNoNeedResponseHandler(FindMicroNoNeedFragment host) {
        this.host = host;
    }
}
