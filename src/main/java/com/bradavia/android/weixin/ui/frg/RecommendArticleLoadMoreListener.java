/*
 * Loads the next page of the recommended article list when the list asks for more, and logs the
 * event.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.tandy.android.fw2.utils.ObjectUtils;

class RecommendArticleLoadMoreListener implements LoadMoreListView.OnLoadMoreListener
{
	final RecommendArticleListFragment fragment;

	RecommendArticleLoadMoreListener(RecommendArticleListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore()
	{
		// A fragment with no activity is detached, so nothing is loaded and the page index stays
		// the same.
		if(ObjectUtils.isNull(fragment.getActivity()))
		{
			return;
		}

		// The index goes up before loadArticleList runs, so that call fetches the next page.
		fragment.mPageIndex++;
		fragment.loadArticleList();

		EventTracker.logEvent(fragment.getString(R.string.event_type_article_list_operate), fragment.getString(R.string.event_name_article_list_more, "推荐"));

	}
}
