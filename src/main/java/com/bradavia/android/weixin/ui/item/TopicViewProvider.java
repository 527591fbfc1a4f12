/*
 * Binds a topic card: its title, an enter link and a vertical list of the topic's articles,
 * colored for day or night mode. getItemView reuses the TopicHolder on a recycled view and wires
 * title and enter taps to the topic's special detail page. addArticleViews then rebuilds the
 * article list on every bind. For each article, getProviderClass picks the multi-picture,
 * single-picture or no-picture provider, and a throwaway instance builds a full item view. The
 * card's content child is then moved into the topic layout, with dividers between articles.
 */
package com.bradavia.android.weixin.ui.item;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.debug.DebugLog;
import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleItemRespEntity;
import com.bradavia.android.weixin.entity.resp.TopArticleItemContainerRespEntity;
import com.bradavia.android.weixin.entity.resp.TopTopicItemContainerRespEntity;
import com.bradavia.android.weixin.entity.resp.TopicInfoRespEntity;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.impl.ViewProviderImp;
import com.bradavia.android.weixin.widget.LableView;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.List;

/**
 * @ClassName: TopicViewProvider
 * @Description: 专题
 */
public class TopicViewProvider implements ViewProviderImp {

	@Override
	public void setCallBack(Fragment fragment) {
	}

	@Override
	public View getItemView(View convertView, LayoutInflater inflater, int position, Object object) {
		final Context context = inflater.getContext();
		TopicHolder holder = null;
		// Any non-null convertView is assumed to carry a TopicHolder; the cast sits outside the
		// try block.
		if (ObjectUtils.isNull(convertView)) {
			convertView = inflater.inflate(R.layout.item_topic_list_articles, null);
			holder = createHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (TopicHolder) convertView.getTag();
		}

		try {
			Resources res = context.getResources();
			TopTopicItemContainerRespEntity topicItem = (TopTopicItemContainerRespEntity) object;
			TopicInfoRespEntity topicInfo = topicItem.getTopicinfo();
			holder.titleView.setOnClickListener(new TopicTitleClickListener(this, context, topicInfo));
			holder.enterView.setOnClickListener(new TopicEnterClickListener(this, context, topicInfo));

			List<ArticleItemContaierRespEntity> articleItem = topicItem.getArticle();
			holder.titleView.setText(topicInfo.getTitle());
			// Articles are laid in before the colors below are applied; nested items choose their
			// own day or night colors when built.
			addArticleViews(holder.articlesLayout, inflater, position, articleItem);
			if (NightModeHelper.isNightMode()) {
				holder.cardView.setCardBackgroundColor(res.getColor(R.color.bg_card_view_night));
				holder.enterView.setTextColor(res.getColor(R.color.text_green_light_night));
				holder.titleView.setTextColor(res.getColor(R.color.text_has_read));
				holder.topLine.setBackgroundResource(R.drawable.ic_divider_dark);
				holder.bottomLine.setBackgroundResource(R.drawable.ic_divider_dark);
				// The label's frame and text share one hard-coded color per mode rather than a
				// resource color.
				holder.labelView.setFrameColor(Color.parseColor("#791a1a"));
				holder.labelView.setTextColor(Color.parseColor("#791a1a"));
			} else {
				holder.cardView.setCardBackgroundColor(res.getColor(android.R.color.white));
				holder.enterView.setTextColor(res.getColor(R.color.text_green_light));
				holder.titleView.setTextColor(res.getColor(R.color.text_black_light));
				holder.topLine.setBackgroundResource(R.drawable.ic_divider_light);
				holder.bottomLine.setBackgroundResource(R.drawable.ic_divider_light);
				holder.labelView.setFrameColor(Color.parseColor("#f33535"));
				holder.labelView.setTextColor(Color.parseColor("#f33535"));
			}
		} catch (Exception e) {
			DebugLog.log(e.toString());
		}
		return convertView;
	}

	/**
	 * Builds each article's item view, detaches its content and adds it to the topic layout,
	 * with a divider between articles.
	 */
	private void addArticleViews(LinearLayout topArticleLayout, LayoutInflater inflater, int position, List<ArticleItemContaierRespEntity> articles) {
		if (!ObjectUtils.isNull(topArticleLayout)) {
			// Clearing first stops a recycled card from keeping the previous topic's articles,
			// since every bind appends afresh.
			topArticleLayout.removeAllViews();
			if (!ObjectUtils.isEmpty(articles)) {
				int size = articles.size();
				for (ArticleItemContaierRespEntity article : articles) {
					// A null class, from a null article or article info, skips that article.
					Class<?> clazz = getProviderClass(article);
					if (ObjectUtils.isNotNull(clazz)) {
						try {
							// newInstance needs a public no-argument constructor, and the fresh
							// provider is never given a fragment through setCallBack.
							ViewProviderImp provider = (ViewProviderImp) clazz.newInstance();
							// Zeroing the topic id changes the shared article info so the article
							// click listeners shown here take their article branch instead of
							// reopening this topic.
							article.getArticleinfo().setTopicid(0);
							TopArticleItemContainerRespEntity.Builder builder = new TopArticleItemContainerRespEntity.Builder();
							builder.setArticle(article);
							builder.setTopicinfo(null);
							builder.setType(1);
							// A null convertView forces each provider to inflate a fresh item,
							// since its content is about to be taken out.
							View itemView = provider.getItemView(null, inflater, position, builder.getTopArticleItemContainerRespEntity());
							if (ObjectUtils.isNotNull(itemView)) {
								// The card's first child carries the click and long-click
								// listeners set by the providers. It must leave the card before
								// addView, because a view may only have one parent.
								View articleView = ((ViewGroup) itemView).getChildAt(0);
								((ViewGroup) itemView).removeView(articleView);
								if (ObjectUtils.isNotNull(articleView)) {
									topArticleLayout.addView(articleView);
									// Dividers go after every article but the last: with three
									// articles, two lines are added, after the first and second.
									// indexOf looks the article up by equality on each pass.
									if (articles.indexOf(article) != (size - 1)) {
										View horizontalLine = inflater.inflate(R.layout.view_horizontal_line, null);
										if (NightModeHelper.isNightMode()) {
											horizontalLine.setBackgroundResource(R.drawable.ic_divider_dark);
										} else {
											horizontalLine.setBackgroundResource(R.drawable.ic_divider_light);
										}
										topArticleLayout.addView(horizontalLine);
									}
								}
							}
						} catch (Exception e) {
							DebugLog.log(e.toString());
						}
					}
				}
			}
		}
	}

	/**
	 * Picks the item provider from the article's pictures: picture list, small picture or none.
	 */
	private Class<? extends ViewProviderImp> getProviderClass(ArticleItemContaierRespEntity article) {
		// A picture list takes priority over the small picture, so an article with both uses the
		// multi-picture provider. Null is returned when the article or its info is null.
		Class<?> clazz = null;
		if (!ObjectUtils.isNull(article)) {
			ArticleItemRespEntity entity = article.getArticleinfo();
			if (!ObjectUtils.isNull(entity)) {
				if (ObjectUtils.isNotEmpty(entity.getPiclist())) {
					clazz = ArticleMultiPicViewProvider.class;
				} else if (ObjectUtils.isNotEmpty(entity.getSmallpic())) {
					clazz = ArticleSinglePicViewProvider.class;
				} else {
					clazz = ArticleNoPicViewProvider.class;
				}
			}
		}
		return (Class<? extends ViewProviderImp>) clazz;
	}

	/**
	 * The root is cast to CardView, so the topic layout's root must be one.
	 */
	private TopicHolder createHolder(View convertView) {
		TopicHolder holder = new TopicHolder();
		holder.titleView = (TextView) convertView.findViewById(R.id.txv_topic_list_articles_title);
		holder.enterView = (TextView) convertView.findViewById(R.id.txv_topic_list_articles_enter);
		holder.articlesLayout = (LinearLayout) convertView.findViewById(R.id.lin_topic_list_articles_article);
		holder.topLine = (View) convertView.findViewById(R.id.view_topic_list_articles_line1);
		holder.bottomLine = (View) convertView.findViewById(R.id.view_topic_list_articles_line2);
		holder.labelView = (LableView) convertView.findViewById(R.id.lbv_topic_list_articles_lable);
		holder.cardView = (CardView) convertView;
		return holder;
	}

	/**
	 * @ClassName: TopicHolder
	 * @Description: 视图缓存对象
	 */
	static class TopicHolder {
		TextView titleView;
		TextView enterView;
		LinearLayout articlesLayout;
		CardView cardView;
		View topLine;
		View bottomLine;
		LableView labelView;
	}
}
