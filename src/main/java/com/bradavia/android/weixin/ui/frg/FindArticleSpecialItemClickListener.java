/*
 * Opens the detail page of an article special item tapped on the find page, taking the item from
 * the fragment's articleSpecialAdapter and passing its id to PageRouter.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.weixin.entity.resp.ArticleSpecialItemRespEntity;
import com.bradavia.android.weixin.helper.PageRouter;
import com.tandy.android.fw2.utils.ObjectUtils;

class FindArticleSpecialItemClickListener implements AdapterView.OnItemClickListener {
	
	final FindFragment fragment;
	
	FindArticleSpecialItemClickListener(FindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Both the adapter and the item at the position are null-checked, so a tap before the
		// adapter is set, or on a null item, does nothing.
		if(!ObjectUtils.isNull(fragment.articleSpecialAdapter)){
			final ArticleSpecialItemRespEntity itemRespEntity = (ArticleSpecialItemRespEntity) fragment.articleSpecialAdapter.getItem(position);
			if(!ObjectUtils.isNull(itemRespEntity)){
				PageRouter.openArticleSpecialDetail(fragment.getActivity(), itemRespEntity.getId());
			}
		}
	}

}
