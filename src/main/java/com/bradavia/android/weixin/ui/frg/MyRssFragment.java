/*
 * Shows subscribed content as two swipeable tabs, with the account list first and the article list
 * second. initViews builds both children with the same arguments and gives them to a pager adapter
 * on the child fragment manager. It then binds a tab indicator to the pager and routes page
 * changes through the indicator. The day and night skin hooks only recolor the indicator.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.ChannelPagerAdapter2;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MyRssFragment extends BaseFragment {
	// UI
	private List<Fragment> fragments;
	/**
	 * Kept as a field because the skin hooks recolor it after initViews has run.
	 */
	private TabPageIndicator indicator;
	// Listeners
	private ViewPager.OnPageChangeListener pageChangeListener = new RssPageChangeListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_my_rss_contianer, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		// Runs after initViews because both skin hooks dereference indicator.
		changeSkinMode();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initViews(View view) {
		ViewPager pager = (ViewPager) view.findViewById(R.id.vip_my_rss);
		indicator = (TabPageIndicator) view.findViewById(R.id.tpi_my_rss);
		fragments = new ArrayList<Fragment>();
		Bundle args = new Bundle();
		// Position 0 is passed to both children; the account list reads it and, at 0, sorts by
		// publish date and reloads on each resume.
		args.putInt("KEY_RSS_SELECTED_POSITION", 0);
		Fragment articleListFragment = Fragment.instantiate(getActivity(), MyRssArticleListFragment.class.getName(), args);
		fragments.add(Fragment.instantiate(getActivity(), MyRssMicrnoListFragment.class.getName(), args));
		fragments.add(articleListFragment);
		// The child fragment manager makes the pages children of this fragment.
		pager.setAdapter(new ChannelPagerAdapter2(getChildFragmentManager(), fragments));
		indicator.setViewPager(pager);
		// The listener is set on the indicator, which forwards the pager's page-change events once
		// setViewPager has bound it.
		indicator.setOnPageChangeListener(pageChangeListener);
	}

	@Override
	public void invokedNightSkin() {
		super.invokedNightSkin();
		indicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.vpi__tab_indicator_night));
	}

	@Override
	public void invokedDaySkin() {
		super.invokedDaySkin();
		indicator.setBackgroundColor(getResources().getColor(android.R.color.white));
	}
}
