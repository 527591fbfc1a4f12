/*
 * Hosts a banner child fragment above a today tab and a week tab, each backed by its own
 * FindMicroNoListFragment created with a ranking type. onViewCreated reuses or adds the banner by
 * tag, wires the labels and opens the tab stored in tabIndex. showTab hides whichever list
 * children exist and lets showTodayTab or showWeekTab add or show the chosen one in the
 * transaction held in tabTransaction. showBannerFragment lets the banner show its container or
 * remove itself.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.constants.ProjectConstants;
import com.bradavia.android.weixin.impl.BannerImpl;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.bradavia.android.weixin.util.EventTracker;
import com.tandy.android.fw2.utils.TypeCheckUtils;

/**
 * 发现页-公众号排行页面
 */
public class FindMicroNoRankFragment extends BaseFragment implements View.OnClickListener, BannerImpl {

	/**
	 * Banner页视图容器
	 */
	private LinearLayout bannerContainer;
	/**
	 * Banner页碎片
	 */
	BannerMicrnoFragment bannerFragment;

	/**
	 * 碎片管理器
	 */
	FragmentManager childManager;


	/**
	 * Tags that let showTab find the two ranking lists in the child manager and reuse them instead
	 * of adding copies.
	 */
	private static final String TAG_TODAY= "FRAGMENT_TAG_TODAY";
	private static final String TAG_WEEK = "FRAGMENT_TAG_WEEK";

	private static final int TAB_TODAY = 0;
	private static final int TAB_WEEK = 1;

	private TextView todayTab;
	private TextView weekTab;
	/**
	 * Open tab, TAB_TODAY or TAB_WEEK; onClick writes it before calling showTab.
	 */
	int tabIndex = TAB_TODAY;
	FindMicroNoListFragment firstFragment;
	FindMicroNoListFragment secondFragment;
	
	/**
	 * 碎片事务
	 */
	FragmentTransaction tabTransaction;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_find_micro_no_rank, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		//创建Banner碎片参数
		Bundle bannerBundle = new Bundle();
		bannerBundle.putInt("KEY_BANNER_TYPE", ProjectConstants.BannerType.BANNER_TYPE_MICRONO);

		// Tagging the banner with this class's simple name lets a rebuilt view find and reuse it
		// instead of adding a second banner.
		String bannerTag = FindMicroNoRankFragment.class.getSimpleName();
		childManager = getChildFragmentManager();
		// The banner is added through the tabTransaction field; it is committed below before
		// showTab opens a new transaction in the same field.
		tabTransaction = childManager.beginTransaction();
		Fragment bannerChildFragment = childManager.findFragmentByTag(bannerTag);
		if (TypeCheckUtils.isNotNull(bannerChildFragment)
				&& bannerChildFragment instanceof BannerMicrnoFragment) {
			this.bannerFragment = (BannerMicrnoFragment) bannerChildFragment;
		} else {
			// Only a banner created here gets this fragment as its callback.
			this.bannerFragment = (BannerMicrnoFragment) BannerMicrnoFragment.instantiate(getActivity(),
					BannerMicrnoFragment.class.getName(), bannerBundle);
			tabTransaction.add(R.id.lin_banner_content, this.bannerFragment, bannerTag);
			//设置是否需要隐藏
			bannerFragment.setBannerCallback(this);
		}
		// show runs in both branches, so a reused banner that was hidden becomes visible.
		tabTransaction.show(bannerFragment);
		tabTransaction.commit();

		todayTab = (TextView) view.findViewById(R.id.txv_microno_rank_today);
		weekTab = (TextView) view.findViewById(R.id.txv_microno_rank_week);
		bannerContainer = (LinearLayout) view.findViewById(R.id.lin_banner_content);

		todayTab.setOnClickListener(this);
		weekTab.setOnClickListener(this);
		// tabIndex survives view recreation on the same instance. A new instance starts on
		// TAB_TODAY.
		showTab(tabIndex);

		// 微信精选-排行-今天-统计
		EventTracker.trackEvent(R.string.event_type_find, R.string.event_name_find_today);
		// 微信精选-排行-本周-统计
		EventTracker.trackEvent(R.string.event_type_find, R.string.event_name_find_week);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Clicking the open tab hides both lists and shows the same one, so nothing changes on
		// screen.
		case R.id.txv_microno_rank_today:
			this.tabIndex = TAB_TODAY;
			showTab(this.tabIndex);
			break;
		case R.id.txv_microno_rank_week:
			this.tabIndex = TAB_WEEK;
			showTab(this.tabIndex);
			break;
		}
	}

	/**
	 * Trace: the first call with TAB_TODAY finds neither tag and adds the today list; a click on
	 * week hides it and adds the week list; going back hides both and shows the existing today
	 * list. The parameter shadows the field.
	 */
	private void showTab(int tabIndex) {
		FragmentManager childManager = getChildFragmentManager();
		firstFragment = ((FindMicroNoListFragment) childManager.findFragmentByTag(TAG_TODAY));
		secondFragment = ((FindMicroNoListFragment) childManager.findFragmentByTag(TAG_WEEK));
		tabTransaction = childManager.beginTransaction();
		if (TypeCheckUtils.isNotNull(firstFragment)) {
			tabTransaction.hide(firstFragment);
		}
		if (TypeCheckUtils.isNotNull(secondFragment)) {
			tabTransaction.hide(secondFragment);
		}
		switch (tabIndex) {
		case TAB_TODAY:
			showTodayTab();
			break;
		case TAB_WEEK:
			showWeekTab();
			break;
		}
		// One commit applies the hides with the add or show.
		tabTransaction.commit();
	}

	private void showTodayTab() {
		if (TypeCheckUtils.isNull(firstFragment)) {
			Bundle arguments = new Bundle();
			// The new list receives the today ranking type under the key its onCreate reads as the
			// content type.
			arguments.putInt("KEY_MICRONO_TYPE", ProjectConstants.MicroNoType.MICRO_NO_TYPE_RANK_TOADAY);
			firstFragment = ((FindMicroNoListFragment) FindMicroNoListFragment.instantiate(getActivity(),
					FindMicroNoListFragment.class.getName(), arguments));
			tabTransaction.add(R.id.frl_find_microno_rank_content, firstFragment, TAG_TODAY);
		} else {
			tabTransaction.show(firstFragment);
		}
		todayTab.setSelected(true);
		weekTab.setSelected(false);
	}

	private void showWeekTab() {
		if (TypeCheckUtils.isNull(secondFragment)) {
			Bundle arguments = new Bundle();
			// The week list gets its own type, so its tag, and with it its cache key, differs from
			// the today list's.
			arguments.putInt("KEY_MICRONO_TYPE", ProjectConstants.MicroNoType.MICRO_NO_TYPE_RANK_WEEK);
			secondFragment = ((FindMicroNoListFragment) FindMicroNoListFragment.instantiate(getActivity(),
					FindMicroNoListFragment.class.getName(), arguments));
			tabTransaction.add(R.id.frl_find_microno_rank_content, secondFragment, TAG_WEEK);
		} else {
			tabTransaction.show(secondFragment);
		}
		todayTab.setSelected(false);
		weekTab.setSelected(true);

	}

	/**
	 * true only makes the container visible and does not add back a removed banner; false with a
	 * banner hides the container and removes the banner. commit() throws IllegalStateException
	 * when called after the host's state has been saved.
	 */
	@Override
	public void showBannerFragment(boolean isShow) {

		if(isShow)
		{
			bannerContainer.setVisibility(View.VISIBLE);
		}
		else if(TypeCheckUtils.isNotNull(this.bannerFragment))
		{
			bannerContainer.setVisibility(View.GONE);

			FragmentTransaction bannerTransaction = childManager.beginTransaction();
			bannerTransaction.remove(bannerFragment);
			bannerTransaction.commit();
		}

	}

}
