/*
 * Helpers for the article list. One styles an item's label view and video flag from the entity's
 * mark fields. Two prune a list in place, by filter id against another list or by read state, and
 * return that same list. One turns a JSON array into list items, choosing the entity type from
 * each object's "type".
 */
package com.bradavia.android.weixin.helper;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bradavia.android.weixin.cache.ReadRecordCache;
import com.bradavia.android.weixin.entity.resp.ArticleItemRespEntity;
import com.bradavia.android.weixin.impl.ArticleListItemImpl;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.widget.LableView;
import com.bradavia.android.weixin.widget.ListArticleImageView;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文章列表工具类
 */
public class ArticleListHelper
{
	/**
	 * 应用文章标签
	 */
	public static void applyArticleLabel(ArticleItemRespEntity entity, LableView lbrTag, ImageView imgRepresentativeDiagram)
	{
		// Every call first hides the label and clears the video flag, so a reused view does not
		// keep the previous item's look; later steps only switch them back on.
		if (!ObjectUtils.isNull(lbrTag))
		{
			// 隐藏
			lbrTag.setVisibility(View.GONE);
			
			// 重置内容标志
			if (ObjectUtils.isNotNull(imgRepresentativeDiagram) && imgRepresentativeDiagram instanceof ListArticleImageView)
			{
				((ListArticleImageView) imgRepresentativeDiagram).setVideoFlag(false);
			}
			
			// 标签
			if (ObjectUtils.isNotEmpty(entity.getArticlemark()))
			{
				// 显示
				lbrTag.setVisibility(View.VISIBLE);
				
				// 取得第一个标签
				String brandTag = entity.getArticlemark().split("\\,")[0];
				// The mark holds comma-separated tags shaped text$dayColor|nightColor, and only
				// the first tag is used; e.g. "new$#ff0000|#880000,hot$..." shows "new" in #ff0000
				// by day and #880000 by night. The padding unit is 1dp in pixels.
				int padding = (int) (1 * lbrTag.getResources().getDisplayMetrics().density);
				
				// One-character text gets 4dp side padding and longer text 5dp; vertical padding
				// is 1dp either way.
				if (brandTag.split("\\$")[0].length() == 1)
					lbrTag.setPadding(padding * 4, padding, padding * 4, padding);
				else
					lbrTag.setPadding(padding * 5, padding, padding * 5, padding);
				
				// 设置标签组
				lbrTag.setText(brandTag.split("\\$")[0]);
				
				// 获取颜色
				String color = brandTag.split("\\$")[1];
				
				// 设置颜色
				if (NightModeHelper.isNightMode())
				{
					lbrTag.setFrameColor(Color.parseColor(color.split("\\|")[1]));
					lbrTag.setTextColor(Color.parseColor(color.split("\\|")[1]));
				}
				else
				{
					lbrTag.setFrameColor(Color.parseColor(color.split("\\|")[0]));
					lbrTag.setTextColor(Color.parseColor(color.split("\\|")[0]));
				}
			}
			
			// 专题
			if (0 != entity.getTopicid())
			{
				// A non-zero topic id overrides any mark label with the fixed topic text and red
				// colors, and skips the content-mark branches below.
				lbrTag.setText("专题");
				lbrTag.setVisibility(View.VISIBLE);
				
				if (NightModeHelper.isNightMode())
				{
					lbrTag.setFrameColor(Color.parseColor("#791a1a"));
					lbrTag.setTextColor(Color.parseColor("#791a1a"));
				}
				else
				{
					lbrTag.setFrameColor(Color.parseColor("#f33535"));
					lbrTag.setTextColor(Color.parseColor("#f33535"));
				}
			}
			
			// 视频处理
			else if (1 == entity.getContentmark())
			{
				// 无显示
			}
			else if (2 == entity.getContentmark())
			{
				// Content mark 2 turns the video flag on for list image views; mark 1 and any
				// other value leave it cleared.
				if (ObjectUtils.isNotNull(imgRepresentativeDiagram) && imgRepresentativeDiagram instanceof ListArticleImageView)
				{
					((ListArticleImageView) imgRepresentativeDiagram).setVideoFlag(true);
				}
			}
		}
	}
	
	/**
	 * //移除源过滤后项
	 */
	public static List<ArticleListItemImpl> removeFilteredItems(List<ArticleListItemImpl> sourceItems, List<ArticleListItemImpl> targetItems)
	{
		if (ObjectUtils.isEmpty(targetItems))
			return targetItems;
		
		// Matches are collected first and removed afterwards, because removing inside the for-each
		// loop would throw ConcurrentModificationException.
		List<ArticleListItemImpl> removeItems = new ArrayList<ArticleListItemImpl>();
		
		for (ArticleListItemImpl targetImpl : targetItems)
		{
			for (ArticleListItemImpl sourceImpl : sourceItems)
			{
				if (targetImpl.getFilterID() == sourceImpl.getFilterID())
				{
					removeItems.add(targetImpl);
				}
			}
		}
		
		if (ObjectUtils.isNotEmpty(removeItems))
			targetItems.removeAll(removeItems);
		
		return targetItems;
	}
	
	/**
	 * 移除已读项
	 */
	public static List<ArticleListItemImpl> removeReadItems(List<ArticleListItemImpl> items)
	{
		if (ObjectUtils.isEmpty(items))
			return items;
		
		List<ArticleListItemImpl> removeItems = new ArrayList<ArticleListItemImpl>();
		
		for (ArticleListItemImpl impl : items)
		{
			// Only type 1 items are checked against the read-record cache; items of other types
			// are always kept.
			if (1 == impl.getItemType() && ReadRecordCache.getInstance().isRead(impl.getArticleID()))
			{
				removeItems.add(impl);
			}
		}
		
		if (ObjectUtils.isNotEmpty(removeItems))
			items.removeAll(removeItems);
		
		return items;
	}
	
	/**
	 * 解析文章首页
	 */
	public static List<ArticleListItemImpl> parseArticleItems(JSONArray jArray)
	{
		List<ArticleListItemImpl> items = new ArrayList<ArticleListItemImpl>();
		ArticleListItemImpl impl = null;
		JSONObject jItem = null;
		int type = 0;
		
		// A null or empty array yields an empty list, not null.
		if (ObjectUtils.isEmpty(jArray))
			return items;
		
		for (int i = 0; i < jArray.length(); i++)
		{
			try
			{
				impl = null;
				jItem = jArray.optJSONObject(i);
				type = jItem.optInt("type");
				
				// Types 1 and 3 both parse to the article container entity through different
				// tokens, and type 2 to the topic container; any other type leaves impl null, so
				// the element is skipped.
				switch (type)
				{
					case 1:
						
						impl = JsonUtils.fromJson(jItem.toString(), new TopArticleListTypeToken().getType());
						break;
					
					case 2:
						
						impl = JsonUtils.fromJson(jItem.toString(), new TopTopicListTypeToken().getType());
						
						break;
					
					case 3:
						
						impl = JsonUtils.fromJson(jItem.toString(), new TopArticleAltListTypeToken().getType());
						break;
				}
				
				if (ObjectUtils.isNotNull(impl))
					items.add(impl);
			}
			catch (Exception e)
			{
				// A bad element, such as one that is not an object (optJSONObject gives null and
				// optInt then throws), is logged and skipped so the remaining elements still
				// parse.
				ErrorLogger.log(e.toString());
			}
		}
		return items;
	}
}
