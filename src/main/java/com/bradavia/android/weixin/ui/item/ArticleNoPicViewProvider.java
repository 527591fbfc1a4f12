/*
 * Binds an article with no pictures into a card-style list item, reusing the row's NoPicHolder
 * when the recycled view carries one. Each bind reads the article and its account from a
 * TopArticleItemContainerRespEntity and fills title, account alias and hit count. It then attaches
 * a click listener that routes to a detail page and a long-click listener, and colors text and
 * card for day or night mode. The read state from ReadRecordCache drives both the shown hit count
 * and the title color. TopicViewProvider also calls this provider with a null view and lifts the
 * card's first child into a topic card.
 */
package com.bradavia.android.weixin.ui.item;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.cache.ReadRecordCache;
import com.bradavia.android.weixin.debug.DebugLog;
import com.bradavia.android.weixin.entity.resp.ArticleItemRespEntity;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.entity.resp.TopArticleItemContainerRespEntity;
import com.bradavia.android.weixin.helper.ArticleListHelper;
import com.bradavia.android.weixin.helper.ArticleManagerHelper;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.impl.ViewProviderImp;
import com.bradavia.android.weixin.widget.LableView;
import com.tandy.android.fw2.utils.ObjectUtils;

/** 
 * @ClassName: ArticleNoPicViewProvider 
 * @Description: 无图文
 */ 
public class ArticleNoPicViewProvider implements ViewProviderImp {

	/**
	 * No callback is kept; this provider needs no fragment.
	 */
	@Override
	public void setCallBack(Fragment fragment) {
	}

	@Override
	public View getItemView(View convertView, LayoutInflater inflater, int position, Object object) {
		NoPicHolder holder = null;
		// A recycled view is reused only when its tag is a NoPicHolder. A view built by another
		// provider, or one with no tag, is replaced by a fresh inflation so the holder fields
		// always match this layout.
		if(ObjectUtils.isNotNull(convertView) && ObjectUtils.isNotNull(convertView.getTag())) {
			if(convertView.getTag() instanceof NoPicHolder) {
				holder = (NoPicHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.item_top_article_list_null_pic, null);
				holder = createHolder(convertView);
				convertView.setTag(holder);
			}
		} else {
			convertView = inflater.inflate(R.layout.item_top_article_list_null_pic, null);
			holder = createHolder(convertView);
			convertView.setTag(holder);
		}
		
		try {
			// Binding runs inside one try block, so a failed cast or a missing article or account
			// logs the exception and returns the view with whatever was set before the failure.
			Context context = convertView.getContext();
			TopArticleItemContainerRespEntity articleItem = (TopArticleItemContainerRespEntity)object;
			ArticleItemRespEntity entity = articleItem.getArticle().getArticleinfo();
			MicrnoItemResEntity wxuser = articleItem.getArticle().getWxuserinfo();
			((ViewGroup) convertView).getChildAt(0).setOnClickListener(new ArticleNoPicClickListener(this, entity, context));
			
			holder.wxUserView.setText(wxuser.getWxalias());
			holder.hitCountView.setText(""+entity.getHitcount());
			holder.titleView.setText(entity.getTitle());
			// A read article shows one more hit than the server count, e.g. hitcount 41 is shown
			// as 42. This overwrites the text set two lines above.
			boolean hasRead = ReadRecordCache.getInstance().isRead(entity.getId());
			if(hasRead) {
				holder.hitCountView.setText(String.valueOf(entity.getHitcount()+1));
			} else {
				holder.hitCountView.setText(String.valueOf(entity.getHitcount()));
			}
			
			ArticleListHelper.applyArticleLabel(entity, holder.labelView, null);
			// Both listeners go on the card's first child rather than the card, so they stay with
			// the content when TopicViewProvider detaches that child.
			ArticleManagerHelper.bindLongClickListener(((ViewGroup) convertView).getChildAt(0), entity);
			Resources res = context.getResources();
			// Title colors swap between modes: at night an unread title takes text_has_read and a
			// read one text_black_light, while by day a read title takes text_has_read.
			if(NightModeHelper.isNightMode()) {
				holder.hitCountView.setTextColor(res.getColor(R.color.text_has_read));
				holder.wxUserView.setTextColor(res.getColor(R.color.text_has_read));
				if(hasRead) {
					holder.titleView.setTextColor(res.getColor(R.color.text_black_light));
				} else {
					holder.titleView.setTextColor(res.getColor(R.color.text_has_read));
				}
				holder.cardView.setCardBackgroundColor(res.getColor(R.color.bg_card_view_night));
			} else {
				holder.hitCountView.setTextColor(res.getColor(R.color.text_gray_dark));
				holder.wxUserView.setTextColor(res.getColor(R.color.text_gray_dark));
				if(hasRead) {
					holder.titleView.setTextColor(res.getColor(R.color.text_has_read));
				} else {
					holder.titleView.setTextColor(res.getColor(R.color.text_black_light));
				}
				holder.cardView.setCardBackgroundColor(res.getColor(android.R.color.white));
			}
		} catch(Exception e) {
			DebugLog.log(e.toString());
		}
		return convertView;
	}
	
	/**
	 * The inflated root itself is cast to CardView, so the layout's root element must be a
	 * CardView.
	 */
	private NoPicHolder createHolder(View convertView) {
		NoPicHolder holder = new NoPicHolder();
		holder.hitCountView = (TextView) convertView.findViewById(R.id.txv_top_article_list_null_hitcount);
		holder.titleView = (TextView) convertView.findViewById(R.id.txv_top_article_list_null_title);
		holder.wxUserView = (TextView) convertView.findViewById(R.id.txv_top_article_list_null_wxuser);
		holder.cardView = (CardView) convertView;
		holder.labelView = (LableView) convertView.findViewById(R.id.lbv_top_article_list_null_lable);
		return holder;
	}
	
	/** 
	 * @ClassName: NoPicHolder 
	 * @Description: 视图缓存对象
	 */ 
	static class NoPicHolder {
		TextView wxUserView;
		TextView hitCountView;
		TextView titleView;
		CardView cardView;
		LableView labelView;
	}
}
