/*
 * Hosts a banner child fragment above two tabs, each backed by its own FindMicroNoListFragment
 * told apart by the list type in its arguments. onViewCreated reuses the banner found by tag or
 * adds a new one, wires the two labels and opens the tab stored in tabIndex. showTab looks up both
 * list children by tag, hides whichever exist and lets showTopTab or showNewTab add or show the
 * chosen one, all in one transaction held in tabTransaction. The banner reports back through
 * showBannerFragment, which shows its container or removes the banner.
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
 * 发现页--微信精选页
 */
public class FindMicroNoFragment extends BaseFragment implements View.OnClickListener, BannerImpl {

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
	 * 碎片事务
	 */
	FragmentTransaction bannerTransaction;

	/**
	 * Tags under which the list children sit in the child fragment manager; showTab looks them up
	 * by these tags, so a list added once is reused rather than added a second time.
	 */
	private static final String TAG_TOP = "FRAGMENT_TAG_TOP";
	private static final String TAG_NEW = "FRAGMENT_TAG_NEW";

	private static final int TAB_TOP = 0;
	private static final int TAB_NEW = 1;

	private TextView topTab;
	private TextView newTab;
	/**
	 * Open tab, TAB_TOP or TAB_NEW; onClick writes it before calling showTab.
	 */
	int tabIndex = TAB_TOP;
	FindMicroNoListFragment firstFragment;
	FindMicroNoListFragment secondFragment;
	/**
	 * Opened and committed by showTab; showTopTab and showNewTab only add steps to it, so they
	 * work only when called from showTab.
	 */
	FragmentTransaction tabTransaction;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_find_micro_no, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		//创建Banner碎片参数
		Bundle bannerBundle = new Bundle();
		bannerBundle.putInt("KEY_BANNER_TYPE", ProjectConstants.BannerType.BANNER_TYPE_MICRONO);

		// The banner is tagged with this class's simple name so that, when the view is rebuilt,
		// findFragmentByTag returns the banner already in the manager and no second one is added.
		String bannerTag = FindMicroNoFragment.class.getSimpleName();
		childManager = getChildFragmentManager();
		bannerTransaction = childManager.beginTransaction();
		Fragment bannerChildFragment = childManager.findFragmentByTag(bannerTag);
		if (TypeCheckUtils.isNotNull(bannerChildFragment)
				&& bannerChildFragment instanceof BannerMicrnoFragment) {
			this.bannerFragment = (BannerMicrnoFragment) bannerChildFragment;
		} else {
			// Only a banner created here is given this fragment as its callback, through which it
			// can reach showBannerFragment.
			this.bannerFragment = (BannerMicrnoFragment) BannerMicrnoFragment.instantiate(getActivity(),
					BannerMicrnoFragment.class.getName(), bannerBundle);
			bannerTransaction.add(R.id.lin_banner_content, this.bannerFragment, bannerTag);
			//设置是否需要隐藏
			this.bannerFragment.setBannerCallback(this);
		}
		// show runs in both branches, so a banner found by tag while hidden is made visible again.
		bannerTransaction.show(bannerFragment);
		bannerTransaction.commit();

		topTab = (TextView) view.findViewById(R.id.txv_microno_top);
		newTab = (TextView) view.findViewById(R.id.txv_microno_new);
		bannerContainer = (LinearLayout) view.findViewById(R.id.lin_banner_content);

		topTab.setOnClickListener(this);
		newTab.setOnClickListener(this);
		// tabIndex is a field, so a view recreated on the same instance reopens the last chosen
		// tab. A fresh instance starts on TAB_TOP.
		showTab(tabIndex);

		//微信精选-热门-统计
		EventTracker.trackEvent(R.string.event_type_find, R.string.event_name_find_good);
		//微信精选-最新-统计
		EventTracker.trackEvent(R.string.event_type_find, R.string.event_name_find_new);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Clicking the tab already open still runs showTab: both lists are hidden and the same one
		// is shown again, so the screen does not change.
		case R.id.txv_microno_top:
			this.tabIndex = TAB_TOP;
			showTab(this.tabIndex);
			break;
		case R.id.txv_microno_new:
			this.tabIndex = TAB_NEW;
			showTab(this.tabIndex);
			break;
		}
	}

	/**
	 * The parameter shadows the tabIndex field. Trace: the first call with TAB_TOP finds neither
	 * tag, hides nothing and adds the top list; a click on the new tab hides the top list and adds
	 * the second; going back hides both and shows the existing top list.
	 */
	private void showTab(int tabIndex) {
		FragmentManager childManager = getChildFragmentManager();
		firstFragment = ((FindMicroNoListFragment) childManager.findFragmentByTag(TAG_TOP));
		secondFragment = ((FindMicroNoListFragment) childManager.findFragmentByTag(TAG_NEW));
		tabTransaction = childManager.beginTransaction();
		if (TypeCheckUtils.isNotNull(firstFragment)) {
			tabTransaction.hide(firstFragment);
		}
		if (TypeCheckUtils.isNotNull(secondFragment)) {
			tabTransaction.hide(secondFragment);
		}
		switch (tabIndex) {
		case TAB_TOP:
			showTopTab();
			break;
		case TAB_NEW:
			showNewTab();
			break;
		}
		// One commit applies the hides together with the add or show, so the switch happens in one
		// step.
		tabTransaction.commit();
	}

	private void showTopTab() {
		// Null means no fragment tagged TAG_TOP exists yet; the new list gets MICRO_NO_TYPE_TOP
		// under the key its onCreate reads as the content type.
		if (TypeCheckUtils.isNull(firstFragment)) {
			Bundle arguments = new Bundle();
			arguments.putInt("KEY_MICRONO_TYPE", ProjectConstants.MicroNoType.MICRO_NO_TYPE_TOP);
			firstFragment = ((FindMicroNoListFragment) FindMicroNoListFragment.instantiate(getActivity(),
					FindMicroNoListFragment.class.getName(), arguments));
			tabTransaction.add(R.id.frl_find_microno_content, firstFragment, TAG_TOP);
		} else {
			tabTransaction.show(firstFragment);
		}
		topTab.setSelected(true);
		newTab.setSelected(false);
	}

	private void showNewTab() {
		if (TypeCheckUtils.isNull(secondFragment)) {
			Bundle arguments = new Bundle();
			arguments.putInt("KEY_MICRONO_TYPE", ProjectConstants.MicroNoType.MICRO_NO_TYPE_NEW);
			secondFragment = ((FindMicroNoListFragment) FindMicroNoListFragment.instantiate(getActivity(),
					FindMicroNoListFragment.class.getName(), arguments));
			tabTransaction.add(R.id.frl_find_microno_content, secondFragment, TAG_NEW);
		} else {
			tabTransaction.show(secondFragment);
		}
		topTab.setSelected(false);
		newTab.setSelected(true);
	}

	/**
	 * true only makes the container visible and does not add back a banner that was removed. false
	 * with a banner hides the container and removes the banner; commitAllowingStateLoss does not
	 * throw after the host's state is saved, but the removal can then be lost on restore. false
	 * with no banner does nothing.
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
			bannerTransaction.commitAllowingStateLoss();
		}

	}
}
