/*
 * Picks one of eight row providers for each item, by the item's class and content. Both view
 * creation and binding are delegated to that provider. All providers are created with the adapter
 * and get the fragment as their callback in the constructor. The value from getItemViewType is
 * used directly as an index into providers, so the two must stay in the same order.
 */
package com.bradavia.android.weixin.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradavia.android.weixin.entity.resp.ArticleItemRespEntity;
import com.bradavia.android.weixin.entity.resp.TopArticleItemContainerRespEntity;
import com.bradavia.android.weixin.entity.resp.TopTopicItemContainerRespEntity;
import com.bradavia.android.weixin.impl.ArticleListItemImpl;
import com.bradavia.android.weixin.impl.ViewProviderImp;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.ui.item.ArticleLargePicViewProvider;
import com.bradavia.android.weixin.ui.item.ArticleMultiPicViewProvider;
import com.bradavia.android.weixin.ui.item.ArticleNoPicViewProvider;
import com.bradavia.android.weixin.ui.item.ArticleSinglePicViewProvider;
import com.bradavia.android.weixin.ui.item.JokeViewProvider;
import com.bradavia.android.weixin.ui.item.TopicLargePicProvider;
import com.bradavia.android.weixin.ui.item.TopicSinglePicProvider;
import com.bradavia.android.weixin.ui.item.TopicViewProvider;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.List;

/**
 * Mixed list of articles, topics and jokes. Each row is drawn by the ui.item provider for its
 * kind; the providers get the fragment as their callback.
 */
public class ArticleListAdapter2 extends BaseListAdapter<ArticleListItemImpl> {

	/**
	 * Order matters: entry n serves view type n, and the array length is the view type count.
	 */
	private final ViewProviderImp[] providers = { new ArticleNoPicViewProvider(), new ArticleSinglePicViewProvider(), new ArticleMultiPicViewProvider(),
			new ArticleLargePicViewProvider(), new JokeViewProvider(), new TopicViewProvider(), new TopicSinglePicProvider(), new TopicLargePicProvider() };

	private final LayoutInflater inflater;

	public ArticleListAdapter2(Activity activity, Fragment fragment) {
		super(activity);
		inflater = LayoutInflater.from(activity);
		for (ViewProviderImp provider : providers) {
			provider.setCallBack(fragment);
		}
	}

	public void setItems(List<ArticleListItemImpl> items) {
		replaceAll(items);
	}

	public void addItems(List<ArticleListItemImpl> items) {
		appendAll(items);
	}

	@Override
	public int getViewTypeCount() {
		return providers.length;
	}

	/**
	 * Index into providers.
	 */
	@Override
	public int getItemViewType(int position) {
		ArticleListItemImpl item = getItem(position);
		// For topics, a non-empty article gives 5 (TopicViewProvider). Otherwise a large picture
		// in the topic info gives 7, and anything else gives 6.
		if (item instanceof TopTopicItemContainerRespEntity) {
			TopTopicItemContainerRespEntity topic = (TopTopicItemContainerRespEntity) item;
			if (ObjectUtils.isNotEmpty(topic.getArticle())) {
				return 5;
			}
			return ObjectUtils.isNotNull(topic.getTopicinfo()) && ObjectUtils.isNotEmpty(topic.getTopicinfo().getLargerpic()) ? 7 : 6;
		}
		if (item instanceof TopArticleItemContainerRespEntity) {
			TopArticleItemContainerRespEntity container = (TopArticleItemContainerRespEntity) item;
			// A joke takes precedence over any article in the same container.
			if (ObjectUtils.isNotNull(container.getJoke())) {
				return 4;
			}
			ArticleItemRespEntity article = ObjectUtils.isNull(container.getArticle()) ? null : container.getArticle().getArticleinfo();
			if (ObjectUtils.isNotNull(article)) {
				// Checked in this order: picture list, small picture, large picture. An article
				// with both a small and a large picture therefore gets 1, the single-picture
				// provider.
				if (ObjectUtils.isNotEmpty(article.getPiclist())) {
					return 2;
				}
				if (ObjectUtils.isNotEmpty(article.getSmallpic())) {
					return 1;
				}
				if (ObjectUtils.isNotEmpty(article.getLargepic())) {
					return 3;
				}
			}
		}
		// Any other item class, a null item, or an article without pictures falls back to 0, the
		// no-picture provider.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		try {
			// Exceptions from a provider are logged rather than thrown, so one bad item cannot
			// break the whole list.
			view = providers[getItemViewType(position)].getItemView(convertView, inflater, position, getItem(position));
		} catch (Exception e) {
			ErrorLogger.log(e.toString());
		}
		// A row that failed to bind still needs a view.
		return ObjectUtils.isNull(view) ? new View(getContext()) : view;
	}
}
