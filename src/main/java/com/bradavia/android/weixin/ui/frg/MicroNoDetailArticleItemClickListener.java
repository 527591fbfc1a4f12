/*
 * Opens an article tapped in an account detail page's article list and logs an event. The item
 * comes from the fragment's adapter as a container whose articleinfo gives the article id.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.weixin.helper.PageRouter;
import com.tandy.android.fw2.utils.ObjectUtils;

class MicroNoDetailArticleItemClickListener implements AdapterView.OnItemClickListener {
	
	final FindMicroNoDetailFragment fragment;
	
	MicroNoDetailArticleItemClickListener(FindMicroNoDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Any exception while reading or opening the item, e.g. a missing articleinfo, falls back
		// to the article list of this account (wxuserid).
		try {
			// A null item skips both the page open and the event without reaching the fallback.
			ArticleItemContaierRespEntity entity = (ArticleItemContaierRespEntity) fragment.adapter.getItem(position);
			if (ObjectUtils.isNotNull(entity)) {
				int id0 = entity.getArticleinfo().getId();// 文章ID
				PageRouter.openArticleDetail(fragment.getActivity(), id0);
				EventTracker.trackEventRes(R.string.event_type_micro_detail, R.string.event_name_micro_detail_article);
			}
		} catch (Exception e) {
			// The error is logged first; if the activity or the fragment's detailData is null,
			// nothing else happens.
			ErrorLogger.log(e.toString());
			FragmentActivity activity = fragment.getActivity();
			if (!ObjectUtils.isNull(activity) && !ObjectUtils.isNull(fragment.detailData)) {
				// The fallback logs the more-articles event, not the article event, and opens the
				// list by the account's wxuserid.
				EventTracker.trackEventRes(R.string.event_type_micro_detail, R.string.event_name_micro_detail_more_article);
				PageRouter.openMicrnoArticles(activity, fragment.detailData.getWxuserid());
			}
		}
		
	}

}
