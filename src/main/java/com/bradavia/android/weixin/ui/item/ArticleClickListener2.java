/*
 * Handles a tap on a multi-picture article item by routing to a detail page: a nonzero topic id on
 * the article opens that topic's special detail page, and otherwise the article's own detail page
 * opens by its id. The entity and context are fixed at construction and read on every click.
 */
package com.bradavia.android.weixin.ui.item;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.bradavia.android.weixin.entity.resp.ArticleItemRespEntity;
import com.bradavia.android.weixin.helper.PageRouter;

/**
 * @ClassName: ArticleClickListener2
 * @Description: 多图文被点击事件
 */
class ArticleClickListener2 implements OnClickListener {
//====================================  Fields  ==============================================// 
	final ArticleMultiPicViewProvider provider;
	final ArticleItemRespEntity entity;
	final Context context;
//====================================  Fields  ==============================================//

	ArticleClickListener2(ArticleMultiPicViewProvider provider, ArticleItemRespEntity entity, Context context) {
		this.provider = provider;
		this.entity = entity;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		int id = entity.getTopicid();
		// Any nonzero topic id wins. For example, topicid 12 opens topic 12 and ignores the
		// article id, while 0 falls through to the article page.
		if(0 != id) {
			PageRouter.openArticleSpecialDetail(context, id);
		} else {
			PageRouter.openArticleDetail(context, entity.getId());
		}
	}
}
