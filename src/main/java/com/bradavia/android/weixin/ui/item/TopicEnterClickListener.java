/*
 * Opens a topic's special detail page, by the id of the topic captured at construction, when the
 * topic card's enter view is tapped. TopicViewProvider creates one per bind with the inflater's
 * context, and it leads to the same page as a title tap.
 */
package com.bradavia.android.weixin.ui.item;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.bradavia.android.weixin.entity.resp.TopicInfoRespEntity;
import com.bradavia.android.weixin.helper.PageRouter;

/** 
 * @ClassName: TopicEnterClickListener 
 * @Description: 点击进入
 */ 
class TopicEnterClickListener implements OnClickListener {
//====================================  Fields  ==============================================// 
	final TopicViewProvider provider;
	final Context context;
	final TopicInfoRespEntity topicInfo;
//====================================  Fields  ==============================================//

	TopicEnterClickListener(TopicViewProvider provider, Context context, TopicInfoRespEntity topicInfo) {
		this.provider = provider;
		this.context = context;
		this.topicInfo = topicInfo;
	}

	@Override
	public void onClick(View view) {
		PageRouter.openArticleSpecialDetail(context, topicInfo.getId());
	}
}
