/*
 * Handles taps on the find page's search button, hot-article rank tabs and special-section header,
 * sending each view id to a fragment call or a page opened through PageRouter, mostly followed by
 * an analytics event. The special section keeps its state in the fragment's specialTab: the two
 * title taps set it and the "more" tap reads it. The page that "more" opens therefore depends on
 * which title was tapped last, or on specialTab's starting value if neither was.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.widget.EditText;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.helper.PageRouter;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * 点击
 * @ClassName:FindClickListener
 * 
 */
class FindClickListener implements View.OnClickListener {

	final FindFragment fragment;
	
	FindClickListener(FindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imb_find_search: // 搜索
				// The query is trimmed. An empty query keeps the previous bannerTitle, so the
				// search opens with that title rather than an empty string.
				final EditText editText = (EditText) fragment.getView().findViewById(R.id.edt_find_search);
				final String searchKey = editText.getText().toString().trim();
				if (ObjectUtils.isNotEmpty(searchKey)) {
					fragment.bannerTitle = searchKey;
				}
				PageRouter.openMicrnoSearch(fragment.getActivity(), fragment.bannerTitle);
				EventTracker.trackEventRes(R.string.event_type_find, R.string.event_name_find_search);
				break;
			case R.id.txv_find_hot_article_rank_today: // 当日热文
				// Rank tabs map to indices 0, 1 and 2 in the order today, rising fastest, most
				// collected.
				fragment.selectRankTab(0);
				EventTracker.trackEventRes(R.string.event_type_find, R.string.event_name_find_hot_article_today);
				break;
			case R.id.txv_find_hot_article_rank_up: // 上升最快
				fragment.selectRankTab(1);
				EventTracker.trackEventRes(R.string.event_type_find, R.string.event_name_find_hot_article_up);
				break;
			case R.id.txv_find_hot_article_rank_collect: // 收藏排行
				fragment.selectRankTab(2);
				EventTracker.trackEventRes(R.string.event_type_find, R.string.event_name_find_hot_article_collect);
				break;
			case R.id.txv_find_special_weekly_title: // 每周专刊
				// Here specialTab marks the special section: 1 is weekly special and 0 is article
				// special. The "more" case reads it to choose its page.
				fragment.specialTab = 1;
				// The two title taps switch the section without logging an event, unlike the other
				// cases.
				fragment.switchSpecialTab(fragment.specialTab);
				break;
			case R.id.txv_find_special_weekly_article: // 微信特辑
				fragment.specialTab = 0;
				fragment.switchSpecialTab(fragment.specialTab);
				break;
			case R.id.txv_find_special_weekly_more: // 每周专刊或微信特辑更多
				// Any specialTab other than 0 or 1 makes "more" do nothing.
				if(fragment.specialTab==1){
					PageRouter.openWeeklySpecial(fragment.getActivity());
					EventTracker.trackEventRes(R.string.event_type_find, R.string.event_name_find_special_weekly_more);
				}else if(fragment.specialTab==0){
					PageRouter.startFragment(fragment.getActivity(), ArticleSpeicalListFragment.class.getName(), null);
					EventTracker.trackEventRes(R.string.event_type_find, R.string.event_name_find_special_weekly_article_more);
				}
				break;
			default:
				break;
		}
	}

}
