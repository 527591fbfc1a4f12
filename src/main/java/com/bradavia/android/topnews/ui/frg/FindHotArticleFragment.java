/*
 * Shows hot articles in two swipeable tabs with a tab indicator, plus a back button that finishes
 * the hosting activity. initViews hands the types today (1) and week (2) to
 * HotArticlePagerAdapter. The adapter creates one FindHotArticleListFragment per type, passes the
 * type under the argument key articleType and labels each page with a fixed title.
 */
package com.bradavia.android.topnews.ui.frg;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.ui.base.BaseFragment;
import com.tandy.android.fw2.utils.TypeCheckUtils;
import com.viewpagerindicator.TabPageIndicator;

public class FindHotArticleFragment extends BaseFragment implements View.OnClickListener {

	public static final int ARTICLE_TYPE_TODAY = 1;
	public static final int ARTICLE_TYPE_WEEK = 2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_find_hot_article, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		initViews(view);
	}

	private void initViews(View view) {
		view.findViewById(R.id.imb_back).setOnClickListener(this);
		TextView textView = (TextView) view.findViewById(R.id.txv_back_title);
		textView.setText(getString(R.string.title_find_hot_article));
		int[] articleTypes = new int[] { ARTICLE_TYPE_TODAY, ARTICLE_TYPE_WEEK };
		HotArticlePagerAdapter pagerAdapter = new HotArticlePagerAdapter(getActivity(), this.getChildFragmentManager(), articleTypes);
		ViewPager viewPager = (ViewPager) view.findViewById(R.id.vp_pager);
		viewPager.setAdapter(pagerAdapter);
		// A limit of 2 covers both pages, so neither list fragment is torn down when the user
		// swipes between them.
		viewPager.setOffscreenPageLimit(2);
		TabPageIndicator tabPageIndicator = (TabPageIndicator) view.findViewById(R.id.tpi_find_hot_article_indicator);
		tabPageIndicator.setViewPager(viewPager);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.imb_back) {
			Activity activity = getActivity();
			// getActivity returns null once the fragment is detached, so finish is only called
			// when there is an activity.
			if (TypeCheckUtils.isNotNull(activity)) {
				activity.finish();
			}
		}
	}

	/**
	 * The array index is the page position: position 0 gets type 1, position 1 gets type 2, and
	 * getCount is the array length.
	 */
	public class HotArticlePagerAdapter extends FragmentPagerAdapter {

		private Context context;
		private int[] articleTypes;

		public HotArticlePagerAdapter(Context context, FragmentManager fm, int[] articleTypes) {
			super(fm);
			this.context = context;
			this.articleTypes = articleTypes;
		}

		@Override
		public Fragment getItem(int position) {

			Bundle bundLe = new Bundle();
			bundLe.putInt("articleType", this.articleTypes[position]);
			return Fragment.instantiate(context, FindHotArticleListFragment.class.getName(), bundLe);
		}

		@Override
		public int getCount() {
			return this.articleTypes.length;
		}

		/**
		 * Titles go by position, not by type; any position past 1 falls back to the app name
		 * string.
		 */
		public String getTitle(int position) {

			if (position == 0) {
				return "今日热门";
			} else if (position == 1) {
				return "本周热门";
			}
			return this.context.getResources().getString(R.string.app_name);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return getTitle(position);
		}
	}
}
