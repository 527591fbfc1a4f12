package com.bradavia.android.weixin.ui.frg;

import android.support.v4.widget.SwipeRefreshLayout;

class RssMicrnoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final MyRssMicrnoListFragment fragment;

	RssMicrnoRefreshListener(MyRssMicrnoListFragment myrssmicrnolistfragment) {
		fragment = myrssmicrnolistfragment;
	}

	/**
	 * Pull-to-refresh does nothing here except call loadMyRssList on the fragment.
	 */
	public void onRefresh() {
		fragment.loadMyRssList();
	}
}
