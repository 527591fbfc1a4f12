/*
 * Click handler for a large-picture topic row. It keeps the context and topic entity it was built
 * with, and on a click it opens the special-topic detail page for that topic's id.
 */
package com.bradavia.android.weixin.ui.item;

import android.content.Context;
import android.view.View;

import com.bradavia.android.weixin.entity.resp.TopicInfoRespEntity;
import com.bradavia.android.weixin.helper.PageRouter;

/**
 * <b>LargePicClickListener</b>
 * <p>
 * 大图专题item的事件处理实现
 */
class LargePicClickListener implements View.OnClickListener {

    final TopicLargePicProvider outer;
    final Context context;
    final TopicInfoRespEntity topicInfo;

    LargePicClickListener(TopicLargePicProvider outer, Context context, TopicInfoRespEntity entity) {
        this.outer = outer;
        this.context = context;
        this.topicInfo = entity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, so the target depends only on the topic captured at bind
        // time.
        PageRouter.openArticleSpecialDetail(context, topicInfo.getId());
    }
}
