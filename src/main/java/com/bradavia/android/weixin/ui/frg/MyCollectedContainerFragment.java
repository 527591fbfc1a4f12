/*
 * Hosts two collected-item lists in a ViewPager with a tab indicator: the article list first, then
 * MyCollectedMicrnoListFragment. The header's back and delete buttons share one click listener,
 * and the delete button leads to onDeleteClick. onDeleteClick forwards the request to
 * currentFragment, which starts as the article page, but only if that page implements
 * DeleteMyCollectedImpl. pages and currentFragment are package-visible fields, reachable by the
 * listeners created with this fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.ChannelPagerAdapter2;
import com.bradavia.android.weixin.impl.DeleteMyCollectedImpl;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.tandy.android.fw2.utils.TypeCheckUtils;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏页面Fragment
 *
 */
public class MyCollectedContainerFragment extends BaseFragment {
    /**
     * The order of this list sets the order of the tabs.
     */
    List<Fragment> pages;
    /**
     * Starts as the article list page and is the only target of onDeleteClick.
     */
    Fragment currentFragment;
    private View.OnClickListener clickListener = new MyCollectedTabClickListener(this);
    private ViewPager.OnPageChangeListener pageChangeListener = new MyCollectedPageChangeListener(
            this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_my_collected_contianer, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initViews(view);
    }

    /**
     * 初始化视图
     *
     * @param view 当前Fragment的rootView
     */
    private void initViews(View view) {
        ViewPager contentViewPager = (ViewPager) view
                .findViewById(R.id.vip_my_collected);
        TabPageIndicator tabIndicator = (TabPageIndicator) view
                .findViewById(R.id.tpi_my_collected);
        pages = new ArrayList<Fragment>();
        currentFragment = Fragment.instantiate(this.getActivity(),
                MyCollectedArticleListFragment.class.getName());
        pages.add(currentFragment);
        pages.add(Fragment.instantiate(this.getActivity(),
                MyCollectedMicrnoListFragment.class.getName()));
        // The child fragment manager makes the pages nested fragments owned by this one.
        contentViewPager.setAdapter(new ChannelPagerAdapter2(this
                .getChildFragmentManager(), pages));
        tabIndicator.setViewPager(contentViewPager);
        // The listener is set on the indicator, because the indicator takes the pager's
        // page-change callback for itself and passes it on.
        tabIndicator.setOnPageChangeListener(pageChangeListener);

        view.findViewById(R.id.imb_my_collected_back).setOnClickListener(
                clickListener);
        view.findViewById(R.id.imb_my_collected_delete).setOnClickListener(
                clickListener);
    }

    /**
     * 当前Fragment实现了接口{@link com.bradavia.android.weixin.impl.DeleteMyCollectedImpl}时执行删除操作
     */
    final void onDeleteClick() {
        // Does nothing when the fragment is detached, when currentFragment is null, or when the
        // current page does not support deleting.
        Activity activity = this.getActivity();
        if (TypeCheckUtils.isNull(activity)
                || TypeCheckUtils.isNull(currentFragment)
                || !(currentFragment instanceof DeleteMyCollectedImpl)) {
            return;
        }
        ((DeleteMyCollectedImpl) currentFragment)
                .onDeleteMyCollectedOperate();

    }
}
