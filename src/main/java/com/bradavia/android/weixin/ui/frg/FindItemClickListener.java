/*
 * Routes taps in the find page's category grid to their pages. The case is chosen by the icon
 * drawable that the fragment's categoryAdapter reports for the position, not by the position
 * itself. Reordering the grid therefore keeps each entry's target as long as its icon stays the
 * same. Each matched icon opens one page and logs one analytics event.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.helper.PageRouter;

/**
 * Item点击
 * @ClassName:FindItemClickListener
 * 
 */
class FindItemClickListener implements AdapterView.OnItemClickListener {
	final FindFragment fragment;
	
	FindItemClickListener(FindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// An icon outside the listed drawables matches no case, and the tap does nothing.
		final int resId = fragment.categoryAdapter.getIconRes(position);
		switch (resId) {
			case R.drawable.ic_find_hot_rank: // 热文排行
				// Fragment-based pages start through PageRouter.startFragment with the fragment's
				// class name and null arguments; the others use dedicated PageRouter methods.
				PageRouter.startFragment(fragment.getActivity(), FindHotArticleFragment.class.getName(), null);
				EventTracker.trackEventRes(R.string.event_type_find, R.string.event_name_find_hot_article);
				break;
			case R.drawable.ic_find_special_article: // 微信特辑
				PageRouter.startFragment(fragment.getActivity(), ArticleSpeicalListFragment.class.getName(), null);
				EventTracker.trackEventRes(R.string.event_type_find, R.string.event_name_find_special_article);
				break;
			case R.drawable.ic_find_need_microno: // 找公众号
				PageRouter.startFragment(fragment.getActivity(), FindMicroNoNeedFragment.class.getName(), null);
				EventTracker.trackEventRes(R.string.event_type_find, R.string.event_name_find_need);
				break;
			case R.drawable.ic_find_all_microno: // 看公众号
				PageRouter.startFragment(fragment.getActivity(), FindMicroNoIndexFragment.class.getName(), null);
				EventTracker.trackEventRes(R.string.event_type_find, R.string.event_name_find_all_micro);
				break;
			case R.drawable.ic_find_special_wedkly: // 每周专刊
				PageRouter.openWeeklySpecial(fragment.getActivity());
				EventTracker.trackEventRes(R.string.event_type_find, R.string.event_name_find_week_special);
				break;
			case R.drawable.ic_find_ask_apply: // 问答报名
				PageRouter.openApplyInclude(fragment.getActivity());
				EventTracker.trackEventRes(R.string.event_type_find, R.string.event_name_find_apply);
				break;
			case R.drawable.ic_find_app_recommend: // 应用推荐
				// The app recommend page is opened with 0 as its second argument.
				PageRouter.openAppRecommend(fragment.getActivity(), 0);
				EventTracker.trackEventRes(R.string.event_type_find, R.string.event_name_find_app_recommend);
				break;
			case R.drawable.ic_find_random_browser: // 随机刷看
				PageRouter.startFragment(fragment.getActivity(), RandomBrowserFragment.class.getName(), null);
				EventTracker.trackEventRes(R.string.event_type_find, R.string.event_name_find_look);
				break;
		}				
	}

}
