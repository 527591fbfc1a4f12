/*
 * Handles a tap on a single-picture article item: a nonzero topic id opens the topic's special
 * detail page, otherwise the article detail page opens by the article id.
 * ArticleSinglePicViewProvider creates one per bind with the entity and context.
 */
package com.bradavia.android.weixin.ui.item;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.bradavia.android.weixin.entity.resp.ArticleItemRespEntity;
import com.bradavia.android.weixin.helper.PageRouter;

/**
 * @ClassName: ArticleSinglePicClickListener
 * @Description: 单图文被点击事件
 */
class ArticleSinglePicClickListener implements OnClickListener {
	// ====================================== Fields ==============================================//
	final ArticleSinglePicViewProvider provider;
	final ArticleItemRespEntity entity;
	final Context context;

	// ====================================== Fields ==============================================//

	ArticleSinglePicClickListener(ArticleSinglePicViewProvider provider, ArticleItemRespEntity entity, Context context) {
		this.provider = provider;
		this.entity = entity;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		int id = entity.getTopicid();
		// TopicViewProvider zeroes topicid on articles it nests, so taps inside a topic card land
		// here on the article branch.
		if (0 != id) {
			PageRouter.openArticleSpecialDetail(context, id);
		} else {
			PageRouter.openArticleDetail(context, entity.getId());
		}
	}
}
