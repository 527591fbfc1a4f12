/*
 * Hosts one child fragment in its own frame. It shows the subscribed-article list when the user is
 * logged in with a non-empty cached subscription list, and the recommended list otherwise. The
 * choice is made again on view creation, on resume and on either broadcast action, and currentTag
 * stops the same child from being replaced again.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.cache.ChannelCache2;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.account.UserSession;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.tandy.android.fw2.utils.TypeCheckUtils;

/**
 * 我的关注
 */
public class MyRssArticleContianerFragment extends BaseFragment {
	private ContentChangeReceiver receiver;
	/**
	 * Class name of the child last placed in the frame; null makes the next switchContent replace
	 * it.
	 */
	private String currentTag = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_USER_LOGIN_OUT");
		filter.addAction("ACTION_SHOW_MY_RSS_ARTICLE");
		receiver = new ContentChangeReceiver();
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				receiver, filter);
	}

	@Override
	public void onResume() {
		super.onResume();
		switchContent();
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				receiver);
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		FrameLayout contentFrg = new FrameLayout(getActivity());
		// switchContent replaces into this id, so the frame must keep it.
		contentFrg.setId(R.id.frl_my_rss);
		return contentFrg;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A fresh view has an empty frame, so the remembered tag is cleared to let switchContent
		// add a child.
		currentTag = null;
		switchContent();
	}

	public void switchContent() {
		FragmentActivity activity = getActivity();
		String tagName = null;
		if (TypeCheckUtils.isNull(activity)) {
		} else {
			try {
				Fragment newFragment = null;
				FragmentManager fragmentManager = activity
						.getSupportFragmentManager();

				// 已登录且有订阅时显示订阅文章，否则显示推荐订阅
				if (UserSession.isLogin()
						&& !TypeCheckUtils.isEmpty(ChannelCache2.getInstance()
								.getRssList())) {
					tagName = MyRssArticleListFragment.class.getName();
					// Returns early when the wanted child is already shown, so a resume does not
					// create a new instance.
					if ((TypeCheckUtils.isNotEmpty(currentTag) && tagName
							.equals(currentTag))) {
						return;
					}
					currentTag = tagName;
					newFragment = Fragment.instantiate(activity,
							MyRssArticleListFragment.class.getName());
				} else {
					tagName = RecommendRssMicrnoListFragment.class.getName();
					if ((TypeCheckUtils.isNotEmpty(currentTag) && tagName
							.equals(currentTag))) {
						return;
					}
					currentTag = tagName;
					newFragment = Fragment.instantiate(activity,
							RecommendRssMicrnoListFragment.class.getName());
				}
				// commitAllowingStateLoss lets the swap go through even when a broadcast triggers
				// it after the activity state has been saved.
				fragmentManager
						.beginTransaction()
						.replace(R.id.frl_my_rss, newFragment)
						.commitAllowingStateLoss();
			} catch (IllegalArgumentException e) {
				// An IllegalArgumentException from the transaction is logged instead of thrown.
				ErrorLogger.error(e.toString());
			}
		}
	}

	private class ContentChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any intent that passes the two-action filter runs the choice again.
			switchContent();
		}
	}
}
