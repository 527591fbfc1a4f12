/*
 * Gson TypeToken subclass naming ProjectConfigRespEntity as the parse target; the constructor just
 * stores the LoadingActivity.
 */
package com.bradavia.android.weixin.ui.act;

import com.bradavia.android.weixin.entity.resp.ProjectConfigRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * 
 * 项目配置响应的解析类型
 * 
 */
class ProjectConfigResultCallback extends TypeToken<ProjectConfigRespEntity> {
    // /////////CONSTRUCT

    ProjectConfigResultCallback(final LoadingActivity activity) {
        super();
        this.activity = activity;
    }

    final LoadingActivity activity;
}
