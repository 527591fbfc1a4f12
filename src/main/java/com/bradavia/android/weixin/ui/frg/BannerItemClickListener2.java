/*
 * Routes a banner tap using the ad item found at the stored position in the fragment's adItems
 * list. The lookup happens at tap time, not when the view was bound.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bradavia.android.weixin.entity.resp.ArticleSpecialAdItemRespEntity;
import com.bradavia.android.weixin.helper.PageRouter;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * A tap on a topic banner ad opens what it points at (objectid): ad type 1 an article, ad type 2
 * another topic. The head fragment keeps only these two types.
 */
class BannerItemClickListener2 implements View.OnClickListener {
	final ArticleSpecialDetailHeadFragment fragment;
	final int position;

	BannerItemClickListener2(ArticleSpecialDetailHeadFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		FragmentActivity activity = fragment.getActivity();
		// The tap does nothing when the fragment has no activity, or when the position is no
		// longer inside adItems.
		if (ObjectUtils.isNull(activity) || position < 0 || position >= fragment.adItems.size()) {
			return;
		}
		ArticleSpecialAdItemRespEntity adItem = fragment.adItems.get(position);
		// Only ad types 1 and 2 lead anywhere; any other type is ignored.
		if (1 == adItem.getAdtype()) {
			PageRouter.openArticleDetail(activity, adItem.getObjectid());
		} else if (2 == adItem.getAdtype()) {
			PageRouter.openArticleSpecialDetail(activity, adItem.getObjectid());
		}
	}
}
