/*
 * Gson TypeToken subclass whose type argument makes it describe BannerResEntity as a parse target;
 * the constructor only stores the LoadingActivity.
 */
package com.bradavia.android.weixin.ui.act;

import com.bradavia.android.weixin.entity.resp.BannerResEntity;
import com.google.gson.reflect.TypeToken;

class BannerResultCallback extends TypeToken<BannerResEntity> {
    // /////////////CONSTRUCT

    BannerResultCallback(final LoadingActivity activity) {
        super();
        this.activity = activity;
    }

    final LoadingActivity activity;

}
