/*
 * Opens the article detail page for a tapped row of the hot rank list. Each row item is a
 * container whose articleinfo holds the article, and that article's id is passed to PageRouter.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleItemRespEntity;
import com.bradavia.android.weixin.helper.PageRouter;
import com.tandy.android.fw2.utils.ObjectUtils;

class HotRankArticleItemClickListener implements AdapterView.OnItemClickListener {

	final FindHotRankArticleFragment fragment;
	
	HotRankArticleItemClickListener(FindHotRankArticleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With no rankAdapter yet, or a null item at the position, the tap does nothing.
		if(!ObjectUtils.isNull(fragment.rankAdapter)){
			final ArticleItemContaierRespEntity respEntity = (ArticleItemContaierRespEntity) fragment.rankAdapter.getItem(position);
			if(!ObjectUtils.isNull(respEntity)){
				final ArticleItemRespEntity itemRespEntity = respEntity.getArticleinfo();
				PageRouter.openArticleDetail(fragment.getActivity(), itemRespEntity.getId());
			}
		}		
	}

}
