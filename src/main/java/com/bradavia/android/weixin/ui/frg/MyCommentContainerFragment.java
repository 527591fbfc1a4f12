/*
 * Hosts two swipeable tabs, one for the user's comments and one for replies, under a shared title
 * bar. initViews builds a MyCommentListFragment and a MyReplyFragment and gives them to a pager
 * adapter backed by the child fragment manager. It then binds the tab indicator to the pager, so
 * tab taps and swipes stay in step.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.ChannelPagerAdapter2;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * 我的评论容器
 */
public class MyCommentContainerFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_my_comment_contianer, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	private void initViews(View view) {
		ViewPager vipMyComment = (ViewPager) view.findViewById(R.id.vip_my_comment);
		TabPageIndicator mTabIndicator = (TabPageIndicator) view.findViewById(R.id.tpi_my_comment);
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(Fragment.instantiate(getActivity(), MyCommentListFragment.class.getName()));
		fragments.add(Fragment.instantiate(getActivity(), MyReplyFragment.class.getName()));
		// The child fragment manager ties the tab fragments to this container's lifecycle.
		ChannelPagerAdapter2 pagerAdapter = new ChannelPagerAdapter2(getChildFragmentManager(), fragments);
		vipMyComment.setAdapter(pagerAdapter);
		vipMyComment.setOnPageChangeListener(new CommentPageChangeListener(this));
		// The indicator is bound after the adapter is set, because it reads its tabs from the
		// pager's adapter.
		mTabIndicator.setViewPager(vipMyComment);
		((TextView) view.findViewById(R.id.txv_back_title)).setText(R.string.title_my_comment);
		view.findViewById(R.id.imb_back).setOnClickListener(backClickListener);
	}

	private View.OnClickListener	backClickListener	= new BackClickListener(this);
}
