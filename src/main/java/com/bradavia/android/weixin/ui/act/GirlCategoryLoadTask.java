/*
 * Builds the category list shown by GirlChannelManagerActivity. The cached categories are copied,
 * sorted by the activity and given a leading 全部 entry, then passed to GirlCategoryUpdateTask on
 * the UI thread.
 */
package com.bradavia.android.weixin.ui.act;

import com.bradavia.android.weixin.cache.GirlCategoryCache;
import com.bradavia.android.weixin.entity.resp.GirlCategoryItemRespEntity;

import java.util.ArrayList;
import java.util.List;

class GirlCategoryLoadTask implements Runnable {
	final GirlChannelManagerActivity activity;

	GirlCategoryLoadTask(final GirlChannelManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<GirlCategoryItemRespEntity> channels = GirlCategoryCache.getInstance().getCategories(activity);
		// Sorting a new ArrayList means the cache's own list is never handed to sortCategories.
		final List<GirlCategoryItemRespEntity> sortedChannels = activity.sortCategories(new ArrayList<GirlCategoryItemRespEntity>(channels));
		GirlCategoryItemRespEntity.Builder builder = new GirlCategoryItemRespEntity.Builder();
		builder.setId(0);
		builder.setIcon("");
		builder.setAliasname("全部");
		builder.setFlag("0");
		builder.setName("全部");
		builder.setPid(0);
		builder.setSort(0);
		builder.setType(0);
		GirlCategoryItemRespEntity allCategoryEntity = builder.getGirlCategoryItemRespEntity();
		// Index 0 puts the entry with id 0 ahead of every sorted category.
		sortedChannels.add(0, allCategoryEntity);
		activity.runOnUiThread(new GirlCategoryUpdateTask(this, sortedChannels));
	}
}
