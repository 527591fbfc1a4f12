/*
 * Opens a topic's special detail page when the topic card's title is tapped, using the id read on
 * each click from the TopicInfoRespEntity given at construction. TopicViewProvider builds one per
 * bind next to a TopicEnterClickListener, and both lead to the same page.
 */
package com.bradavia.android.weixin.ui.item;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.bradavia.android.weixin.entity.resp.TopicInfoRespEntity;
import com.bradavia.android.weixin.helper.PageRouter;

/** 
 * @ClassName: TopicTitleClickListener 
 * @Description: 点击标题
 */ 
class TopicTitleClickListener implements OnClickListener {
//====================================  Fields  ==============================================// 
	final TopicViewProvider provider;
	final Context context;
	final TopicInfoRespEntity topicInfo;
//====================================  Fields  ==============================================//

	TopicTitleClickListener(TopicViewProvider provider, Context context, TopicInfoRespEntity topicInfo) {
		this.provider = provider;
		this.context = context;
		this.topicInfo = topicInfo;
	}

	@Override
	public void onClick(View view) {
		PageRouter.openArticleSpecialDetail(context, topicInfo.getId());
	}
}
