/*
 * Click handler for an article card. It opens the topic page when the article has a nonzero topic
 * id and the plain article detail otherwise.
 */
package com.bradavia.android.weixin.ui.item;

import android.content.Context;
import android.view.View;

import com.bradavia.android.weixin.entity.resp.ArticleItemRespEntity;
import com.bradavia.android.weixin.helper.PageRouter;

class ArticleClickListener implements View.OnClickListener {
    // //////////PUBLIC

    @Override
    public void onClick(View v) {
        int topicId = this.entity.getTopicid();
        // For example, topicid 8 opens special detail 8, while topicid 0 opens the detail page for
        // the article's own id.
        if (topicId != 0) {
            PageRouter.openArticleSpecialDetail(this.context, topicId);
        } else {
            PageRouter.openArticleDetail(this.context, this.entity.getId());
        }
    }

    // //////////CONSTRUCT

    ArticleClickListener(final ArticleLargePicViewProvider provider,
                         final ArticleItemRespEntity entity, final Context context) {
        super();
        this.provider = provider;
        this.entity = entity;
        this.context = context;
    }

    final ArticleLargePicViewProvider provider;

    final ArticleItemRespEntity entity;

    final Context context;
}
