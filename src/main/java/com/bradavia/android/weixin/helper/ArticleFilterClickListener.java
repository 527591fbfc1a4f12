/*
 * On click, passes the article entity and the filter controls (a radio group and three check
 * boxes) to ArticleManagerHelper.submitRecommend. The listener holds references to the controls,
 * not copies of their values, so the call receives the controls as they are when clicked.
 */
package com.bradavia.android.weixin.helper;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.bradavia.android.weixin.entity.resp.ArticleItemRespEntity;

final class ArticleFilterClickListener implements View.OnClickListener
{
	final Context				context;
	final ArticleItemRespEntity	entity;
	final RadioGroup			radioGroup;
	final CheckBox				firstBox;
	final CheckBox				secondBox;
	final CheckBox				thirdBox;
	
	ArticleFilterClickListener(Context context, ArticleItemRespEntity entity, RadioGroup radioGroup, CheckBox firstBox, CheckBox secondBox, CheckBox thirdBox)
	{
		this.context = context;
		this.entity = entity;
		this.radioGroup = radioGroup;
		this.firstBox = firstBox;
		this.secondBox = secondBox;
		this.thirdBox = thirdBox;
	}
	
	@Override
	public void onClick(View v)
	{
		ArticleManagerHelper.submitRecommend(context, entity, radioGroup, firstBox, secondBox, thirdBox);
	}
}
