/*
 * Supplies a ViewPager's pages from the caller's fragment list, with each position indexing
 * straight into that list. A page's title comes from the fragment itself when it implements
 * PageFragmentImpl, and otherwise from the superclass default.
 */
package com.bradavia.android.weixin.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bradavia.android.weixin.impl.PageFragmentImpl;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.List;

public class ChannelPagerAdapter2 extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	/**
	 * Holds the caller's list itself, so later changes to that list change getCount and
	 * getItem.
	 */
	public ChannelPagerAdapter2(FragmentManager fm, List<Fragment> fg) {
		super(fm);
		this.fragments = fg;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	@Override
	public CharSequence getPageTitle(int position) {
		// A null entry or any fragment that is not a PageFragmentImpl falls back to the
		// FragmentPagerAdapter title.
		Fragment page = getItem(position);
		if(ObjectUtils.isNotNull(page)&& (page instanceof PageFragmentImpl)){
			PageFragmentImpl pageInfoHolder = (PageFragmentImpl)page;
			return pageInfoHolder.getPageTitle();
		}
		return super.getPageTitle(position);
	}
}
