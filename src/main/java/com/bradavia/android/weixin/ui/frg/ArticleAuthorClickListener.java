/*
 * Click handler that opens the article detail page through PageRouter for one article item, using
 * the activity and entity captured when the listener was built.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;
import android.view.View;

import com.bradavia.android.weixin.entity.resp.ArticleItemRespEntity;
import com.bradavia.android.weixin.helper.PageRouter;

class ArticleAuthorClickListener implements View.OnClickListener {
    final ArticleDetailFragment fragment;
    final Activity activity;
    final ArticleItemRespEntity entity;
    ArticleAuthorClickListener(ArticleDetailFragment fragment, Activity activity, ArticleItemRespEntity entity) {
        this.fragment = fragment;
        this.activity = activity;
        this.entity = entity;
    }
    @Override
    public void onClick(View v) {
        // The id is read from the entity at click time, so the entity given to the constructor
        // must not be null.
        PageRouter.openArticleDetail(activity,
                entity.getId());
    }
}
