/*
 * Shows a back button, a title and a ViewPager of three pages, FindMicroNoFragment,
 * FindMicroNoCategroyFragment and FindMicroNoRankFragment, served by the inner TabPagerAdapter; a
 * TabPageIndicator bound to the pager takes its labels from getPageTitle.
 */
package com.bradavia.android.weixin.ui.frg;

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

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.tandy.android.fw2.utils.TypeCheckUtils;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * 发现公众号栏目容器
 */
public class FindMicroNoIndexFragment extends BaseFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_find_micro_index, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		setupViews(view);
	}

	private void setupViews(View view) {
		// The back button finishes the host activity, and does nothing once the fragment is
		// detached.
		view.findViewById(R.id.imb_back).setOnClickListener(this);
		((TextView) view.findViewById(R.id.txv_back_title)).setText(getString(R.string.title_find_micro_no));
		ArrayList<Fragment> fagments = new ArrayList<Fragment>();
		
		// New page instances are built on every setupViews; FragmentPagerAdapter calls getItem
		// only for positions whose fragment is not already in the child manager, so after a
		// rebuild the restored pages can be used in their place.
		FindMicroNoFragment finMicroFrg=new FindMicroNoFragment();
		FindMicroNoCategroyFragment categroyMicroFrg=new FindMicroNoCategroyFragment();
		FindMicroNoRankFragment rankMicroFrg=new FindMicroNoRankFragment();
		
		// List order fixes each page's position and title: positions 0, 1 and 2 here match the
		// labels in getTitle.
		fagments.add(finMicroFrg);
		fagments.add(categroyMicroFrg);
		fagments.add(rankMicroFrg);
		
		TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getActivity(), getChildFragmentManager(), fagments);
		ViewPager vpContent = (ViewPager) view.findViewById(R.id.vp_pager);
		vpContent.setAdapter(tabPagerAdapter);
		// The limit counts pages on each side of the current one, so with three pages none is
		// destroyed while swiping.
		vpContent.setOffscreenPageLimit(3);
		((TabPageIndicator) view.findViewById(R.id.tpi_find_hot_article_indicator)).setViewPager(vpContent);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imb_back:
			Activity activity = getActivity();
			if (TypeCheckUtils.isNotNull(activity)) {
				activity.finish();
			}
			break;
		}
	}

	public class TabPagerAdapter extends FragmentPagerAdapter {

		private Context context;
		private ArrayList<Fragment> fragments;

		public TabPagerAdapter(Context context, FragmentManager fm, ArrayList<Fragment> fragments) {
			super(fm);
			this.context = context;
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return this.fragments.get(position);
		}

		@Override
		public int getCount() {
			return this.fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return getTitle(position);
		}

		/**
		 * Positions 0 to 2 get fixed labels; any other position falls back to the app name, which
		 * a three-page list never asks for.
		 */
		public String getTitle(int position) {
			return position == 0 ? "微号" : position == 1 ? "分类" : position == 2 ? "排行" : context.getResources().getString(
					R.string.app_name);
		}
	}

}
