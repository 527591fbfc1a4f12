/*
 * Captures ChannelRespEntity through Gson's TypeToken so a channel list response can be parsed;
 * holds the fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ChannelRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * @Description: 订阅分类
 */
class GenderSelectChannelResponseHandler extends TypeToken<ChannelRespEntity> {

    final GenderSelectFragment host;

    GenderSelectChannelResponseHandler(GenderSelectFragment host) {
        this.host = host;
    }
}
