/*
 * Hosts a banner child fragment above a fixed set of clickable entries on the find screen. When
 * the view is created, initViews either reuses a banner fragment already in the child fragment
 * manager under this class's simple name, or creates one with banner type 3 and registers this
 * fragment as its callback; either way it then shows the banner. The banner can later be dropped
 * through removeBannerFragment, which also collapses its container, and onDestroyView removes it
 * when the view goes away. Every entry shares one click listener built with this fragment.
 */
package com.bradavia.android.topnews.ui.frg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.impl.BannerImpl;
import com.bradavia.android.topnews.log.Logger;
import com.bradavia.android.topnews.ui.base.BaseFragment;
import com.tandy.android.fw2.utils.TypeCheckUtils;

public class FindFragment extends BaseFragment implements BannerImpl {

	private LinearLayout bannerContent;
	/**
	 * Set by initViews; both removal paths test it for null before removing it.
	 */
	private BannerMicrnoFragment bannerFragment;

	/**
	 * Child fragment manager captured in initViews and reused by both removal paths, so those
	 * paths expect initViews to have run; any exception they hit is only logged, not thrown.
	 */
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	
	private View.OnClickListener clickListener=new FindFragmentClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_find, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		try {
			if (TypeCheckUtils.isNotNull(this.bannerFragment)) {
				FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
				fragmentTransaction.remove(this.bannerFragment);
				fragmentTransaction.commitAllowingStateLoss();
			}
		} catch (Exception e) {
			Logger.log(e.toString());
		}
	}

	private void initViews(View view) {
		this.bannerContent = (LinearLayout) view.findViewById(R.id.lin_banner_content);
		Bundle bundle = new Bundle();
		bundle.putInt("KEY_BANNER_TYPE", 3);
		String fragmentTag = FindFragment.class.getSimpleName();
		this.fragmentManager = getChildFragmentManager();
		this.fragmentTransaction = this.fragmentManager.beginTransaction();
		// After re-creation the child manager may already hold the banner under this tag, so
		// looking it up first keeps a second banner from being added to the same container.
		Fragment fragment = this.fragmentManager.findFragmentByTag(fragmentTag);
		if (TypeCheckUtils.isNotNull(fragment) && fragment instanceof BannerMicrnoFragment) {
			this.bannerFragment = (BannerMicrnoFragment) fragment;
		} else {
			this.bannerFragment = (BannerMicrnoFragment) BannerMicrnoFragment.instantiate(getActivity(), BannerMicrnoFragment.class.getName(), bundle);
			this.bannerFragment.setBannerImpl(this);
			this.fragmentTransaction.add(R.id.lin_banner_content, bannerFragment, fragmentTag);
		}
		this.fragmentTransaction.show(bannerFragment);
		// commitAllowingStateLoss lets the transaction go through even if the host state has
		// already been saved, at the cost of the change not being restored with that state.
		this.fragmentTransaction.commitAllowingStateLoss();
		view.findViewById(R.id.imb_find_back).setOnClickListener(this.clickListener);
		view.findViewById(R.id.edt_find_search).setOnClickListener(this.clickListener);
		view.findViewById(R.id.txv_find_item_hot_article).setOnClickListener(this.clickListener);
		view.findViewById(R.id.txv_find_item_all_account).setOnClickListener(this.clickListener);
		view.findViewById(R.id.txv_find_item_need_account).setOnClickListener(this.clickListener);
		view.findViewById(R.id.txv_find_item_ask_apply).setOnClickListener(this.clickListener);
		view.findViewById(R.id.txv_find_item_week_special).setOnClickListener(this.clickListener);
		view.findViewById(R.id.txv_find_item_random_browse).setOnClickListener(this.clickListener);
		view.findViewById(R.id.txv_find_item_wechat_skill).setOnClickListener(this.clickListener);
		view.findViewById(R.id.txv_find_item_chat).setOnClickListener(this.clickListener);
	}

	@Override
	public void removeBannerFragment() {
		try {
			if (TypeCheckUtils.isNotNull(this.bannerFragment)) {
				// Setting the container to GONE frees its layout space, not just the space of the
				// banner inside it.
				this.bannerContent.setVisibility(View.GONE);
				FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
				fragmentTransaction.remove(this.bannerFragment);
				fragmentTransaction.commitAllowingStateLoss();
			}
		} catch (Exception e) {
			Logger.log(e.toString());
		}
	}
}
