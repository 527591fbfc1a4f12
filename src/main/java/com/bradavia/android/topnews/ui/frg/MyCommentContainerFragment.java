/*
 * Shows the user's comments and replies as two swipeable tabs under a header with a back button.
 * onCreateView inflates the layout, then onViewCreated calls initViews, which builds the two page
 * fragments, attaches them to the pager through a FragmentTabAdapter, binds the tab indicator to
 * that pager and wires the header.
 */
package com.bradavia.android.topnews.ui.frg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.adapter.FragmentTabAdapter;
import com.bradavia.android.topnews.ui.base.BaseFragment;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * @Description:我的评论tabView
 */

public class MyCommentContainerFragment extends BaseFragment {

	/**
	 * Built once per fragment with this fragment passed in, and attached to the header back button
	 * in initViews.
	 */
	private View.OnClickListener backClickListener = new BackClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.frg_my_comment_contianer, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	private void initViews(View view) {
		// 创建tab相关的控件
		ViewPager views = (ViewPager) view
				.findViewById(R.id.vip_my_comment);
		TabPageIndicator indicator = (TabPageIndicator) view
				.findViewById(R.id.tpi_my_comment);
		// 创建tab的页面列表
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		// The order of insertion fixes the tab order: comments at index 0, replies at index 1.
		fragments.add(Fragment.instantiate(getActivity(),
				MyCommentListFragment.class.getName()));
		// 添加回复列表
		fragments.add(Fragment.instantiate(getActivity(),
				MyReplyFragment.class.getName()));

		// 构建tab的适配器
		FragmentTabAdapter tabAdapter = new FragmentTabAdapter(
				getChildFragmentManager(), fragments);
		views.setAdapter(tabAdapter);
		// Runs after setAdapter because the indicator builds its tabs from the pager's adapter.
		indicator.setViewPager(views);

		// 注册头部信息
		((TextView) view.findViewById(R.id.txv_back_title))
				.setText(R.string.title_my_comment);
		view.findViewById(R.id.imb_back).setOnClickListener(
				backClickListener);
	}

}
