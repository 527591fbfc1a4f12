/*
 * Gson TypeToken subclass fixing CityRespEntity as the type a response is parsed into; the
 * constructor only keeps the LoadingActivity reference.
 */
package com.bradavia.android.weixin.ui.act;

import com.bradavia.android.weixin.entity.resp.CityRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * 
 * 城市响应的解析类型
 * 
 */

class CityResultCallback extends TypeToken<CityRespEntity> {
    // ///////////CONSTRUCT

    CityResultCallback(final LoadingActivity activity) {
        super();
        this.activity = activity;
    }

    final LoadingActivity activity;

}
