/*
 * Handles a tap on a no-picture article item: a nonzero topic id opens that topic's special detail
 * page, otherwise the article's detail page opens by the article id. The entity and context are
 * captured at construction.
 */
package com.bradavia.android.weixin.ui.item;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.bradavia.android.weixin.entity.resp.ArticleItemRespEntity;
import com.bradavia.android.weixin.helper.PageRouter;

/**
 * @ClassName: ArticleNoPicClickListener
 * @Description: 无图文被点击事件
 */
class ArticleNoPicClickListener implements OnClickListener {
//====================================  Fields  ==============================================// 
	final ArticleNoPicViewProvider provider;
	final ArticleItemRespEntity entity;
	final Context context;
//====================================  Fields  ==============================================//

	ArticleNoPicClickListener(ArticleNoPicViewProvider provider, ArticleItemRespEntity entity, Context context) {
		this.provider = provider;
		this.entity = entity;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		int id = entity.getTopicid();
		// ArticleNoPicViewProvider creates one of these per bind. Inside a topic card,
		// TopicViewProvider sets topicid to 0 first, so those nested taps take the article branch.
		if(0 != id) {
			PageRouter.openArticleSpecialDetail(context, id);
		} else {
			PageRouter.openArticleDetail(context, entity.getId());
		}
	}
}
