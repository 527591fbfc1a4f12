/*
 * Hosts either the user's subscribed-accounts view or a recommendations view in a child container.
 * The choice depends on login state and on how many accounts the server list returns. On view
 * creation, a logged-in user triggers a list request; the success and error callbacks for id 1207
 * pass an entry count to showChildFragment. showChildFragment swaps the child and the title only
 * when the target class differs from the one already shown. A local broadcast receiver, alive from
 * onCreate to onDestroy, sets or clears the rssChanged flag, and onResume and onHiddenChanged
 * refetch only while that flag is nonzero. The class also draws a guide overlay over the add
 * button and restyles the title bar for day and night skins.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.account.UserSession;
import com.bradavia.android.weixin.net.request.MyRssListRequest;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.entity.resp.MicrnoResEntity;
import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.List;

public class MyRssContainerFragment extends BaseFragment {
	/**
	 * Class name of the child now in the container; showChildFragment compares against it so a
	 * repeated response for the same kind of child does not rebuild it.
	 */
	private String currentFragmentName = null;
	/**
	 * Nonzero means a change or login broadcast arrived since the last list response; both request
	 * callbacks reset it to 0.
	 */
	private int rssChanged = 0;
	// Service
	private RssContainerReceiver changeReceiver;
	// Listeners
	private View.OnClickListener addClickListener = new RssAddClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's XML layout params are not resolved against a
		// container.
		View containerView = inflater.inflate(R.layout.frg_my_collected_contianer, null, false);
		return containerView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initAddButton(view);
		changeSkinMode();
		// 判断用户登录后才调到服务器去获取我的公众号列表
		if (UserSession.isLoggedIn()) {
			requestMyRssList();
		} else {
			// Logged-out users go straight to recommendations; the 0 size is ignored on that
			// branch anyway.
			showChildFragment(0);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ACTION_MY_RSS_CHANGED");
		intentFilter.addAction("ACTION_MY_RSS_NO_CHANGED");
		intentFilter.addAction("ACTION_WECHAT_USER_LOGIN");
		intentFilter.addAction("ACTION_SHOW_MY_RSS_ARTICLE");
		changeReceiver = new RssContainerReceiver();
		// Registered in onCreate rather than with the view, so broadcasts are still recorded while
		// the view is gone or the fragment is hidden.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(changeReceiver, intentFilter);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Three outcomes: logged in with a pending change refetches, logged out switches to
		// recommendations, and logged in with no change keeps the current child.
		if (UserSession.isLoggedIn() && rssChanged != 0) {
			requestMyRssList();
		} else if (!UserSession.isLoggedIn()) {
			showChildFragment(0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Same rule as onHiddenChanged, applied each time the fragment resumes.
		if (UserSession.isLoggedIn() && rssChanged != 0) {
			requestMyRssList();
		} else if (!UserSession.isLoggedIn()) {
			showChildFragment(0);
		}
	}

	private void initAddButton(final View view) {
		view.findViewById(R.id.imb_myrss_add).setOnClickListener(addClickListener);
		// The runnable is posted on the view with a 500 ms delay, so it runs after the view has
		// had time to be laid out and the add button has a window position.
		view.postDelayed(new RssFirstEnterRunnable(this), 500);
	}

	final void showAddRssGuide() {
		Activity activity = getActivity();
		if (ObjectUtils.isNull(activity)) {
			return;
		}
		// The overlay goes into the window's decor view so it covers the whole activity, not just
		// this fragment's area.
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		RelativeLayout parentView = new RelativeLayout(activity);
		// Clickable so the overlay consumes touches instead of letting them reach the views
		// underneath.
		parentView.setClickable(true);
		// -1 is MATCH_PARENT for both width and height.
		parentView.setLayoutParams(new WindowManager.LayoutParams(-1, -1));
		parentView.setBackgroundColor(getResources().getColor(R.color.transparent_share_half));
		ImageView indicatorIcon = new ImageView(activity);
		indicatorIcon.setImageResource(R.drawable.ic_main_page_add_rss_indicator);
		indicatorIcon.setScaleType(ImageView.ScaleType.CENTER);
		// 48 dp converted to pixels, e.g. 96 px at density 2.0.
		int width = (int) (48 * getResources().getDisplayMetrics().density);
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(width, width);
		int locationOnScreen[] = new int[2];
		// Window coordinates of the add button become the icon's margins, placing the icon over
		// the button because the overlay fills the decor view from the window origin.
		getView().findViewById(R.id.imb_myrss_add).getLocationInWindow(locationOnScreen);
		int imbAddX = locationOnScreen[0];
		int imbAddY = locationOnScreen[1];
		lParams.leftMargin = imbAddX;
		lParams.topMargin = imbAddY;
		// The id lets the arrow's BELOW and ALIGN_RIGHT rules refer to this icon.
		indicatorIcon.setId(R.id.imv_add_rss);
		indicatorIcon.setLayoutParams(lParams);
		parentView.addView(indicatorIcon);
		ImageView arrowIcon = new ImageView(activity);
		arrowIcon.setImageResource(R.drawable.ic_main_page_arrow_rss_indicator);
		RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(-2, -2);
		arrowParams.addRule(RelativeLayout.BELOW, indicatorIcon.getId());
		arrowParams.addRule(RelativeLayout.ALIGN_RIGHT, indicatorIcon.getId());
		int margin = (int) (10 * getResources().getDisplayMetrics().density);
		// The arrow sits one margin below the icon and two margins in from its right edge, e.g. at
		// density 1.5 that is 15 px down and 30 px in.
		arrowParams.setMargins(0, margin, margin * 2, 0);
		arrowIcon.setLayoutParams(arrowParams);
		parentView.addView(arrowIcon);
		ImageView tipIcon = new ImageView(activity);
		tipIcon.setImageResource(R.drawable.ic_main_page_help_end_indicator);
		RelativeLayout.LayoutParams tipParams = new RelativeLayout.LayoutParams(-2, -2);
		tipParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		tipParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		tipIcon.setLayoutParams(tipParams);
		// 100 dp of bottom padding lifts the tip image above the bottom edge.
		tipIcon.setPadding(0, 0, 0, (int) (100 * getResources().getDisplayMetrics().density));
		parentView.addView(tipIcon);
		// The listener receives both the decor view and the overlay, which are the two views
		// needed to take the overlay back out.
		tipIcon.setOnClickListener(new RssTipDismissListener(this, decorView, parentView));
		decorView.addView(parentView);
	}

	final void openRssManager() {
		FragmentActivity activity = getActivity();
		if (ObjectUtils.isNull(activity)) {
			return;
		}
		Bundle args = new Bundle();
		args.putInt("KEY_RSS_SELECTED_POSITION", 0);
		// PageRouter opens the manager page by class name with these arguments.
		PageRouter.startFragment(getActivity(), RssManagetFragment.class.getName(), args);
	}

	/**
	 * 默认进入Fragment，显示我的公众号或推荐公众号
	 */
	public void showChildFragment(int rssListSize) {
		FragmentActivity activity = getActivity();
		if (ObjectUtils.isNull(activity)) {
			return;
		}
		String fragmentClassName = "";
		FragmentManager fManager = getChildFragmentManager();
		Fragment targetFragment = null;
		// Only a logged-in user with at least one account gets the subscribed view; every other
		// case shows recommendations.
		if (UserSession.isLoggedIn()) {
			if (rssListSize > 0) {
				fragmentClassName = MyRssFragment.class.getName();
				// currentFragmentName starts null, so the first call always gets past this check.
				if (ObjectUtils.isNotEmpty(currentFragmentName) && fragmentClassName.equals(currentFragmentName)) {
					return;
				}
				currentFragmentName = fragmentClassName;
				targetFragment = Fragment.instantiate(activity, currentFragmentName);
				((TextView) getView().findViewById(R.id.txv_my_rss_title)).setText(getResources().getString(
						R.string.title_my_rss));
			} else {
				fragmentClassName = RecommendRssMicrnoListFragment.class.getName();
				if (ObjectUtils.isNotEmpty(currentFragmentName) && fragmentClassName.equals(currentFragmentName)) {
					return;
				}
				currentFragmentName = fragmentClassName;
				targetFragment = Fragment.instantiate(activity, currentFragmentName);
				((TextView) getView().findViewById(R.id.txv_my_rss_title)).setText(getResources().getString(
						R.string.title_recommend_rss));
			}
		} else {
			fragmentClassName = RecommendRssMicrnoListFragment.class.getName();
			if (ObjectUtils.isNotEmpty(currentFragmentName) && fragmentClassName.equals(currentFragmentName)) {
				return;
			}
			currentFragmentName = fragmentClassName;
			targetFragment = Fragment.instantiate(activity, currentFragmentName);
			((TextView) getView().findViewById(R.id.txv_my_rss_title)).setText(getResources().getString(
					R.string.title_recommend_rss));
		}
		// commitAllowingStateLoss lets the swap happen even when a response arrives after the
		// activity saved its state, though the change may then be lost on restore.
		fManager.beginTransaction().replace(R.id.frl_rss_contianer, targetFragment).commitAllowingStateLoss();

	}

	@Override
	public void onDestroy() {
		// Unregistered before super.onDestroy, pairing the registration made in onCreate.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(changeReceiver);
		super.onDestroy();
	}

	@Override
	public void invokedDaySkin() {
		super.invokedDaySkin();
		getView().setBackgroundColor(getResources().getColor(android.R.color.white));
		getView().findViewById(R.id.rel_mycollected_contianer).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.bg_title_bar_normal));
		((TextView) getView().findViewById(R.id.txv_my_rss_title)).setTextColor(getResources().getColor(
				android.R.color.white));
		((ImageView) getView().findViewById(R.id.imb_myrss_add)).setImageDrawable(getResources().getDrawable(
				R.drawable.ic_rss_add));

	}

	@Override
	public void invokedNightSkin() {
		super.invokedNightSkin();
		getView().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_article_list_item_night_normal));
		getView().findViewById(R.id.rel_mycollected_contianer).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.bg_title_bar_normal_night));
		((TextView) getView().findViewById(R.id.txv_my_rss_title)).setTextColor(getResources().getColor(
				R.color.text_title_bar_night));
		((ImageView) getView().findViewById(R.id.imb_myrss_add)).setImageDrawable(getResources().getDrawable(
				R.drawable.ic_rss_add_night));
	}

	@Override
	public boolean onRequestSuccess(int requestId, String response, Object... args) {
		// Once the page is inactive, the response is dropped but still reported as handled.
		if (!isPageActive()) {
			return true;
		}
		switch (requestId) {
		case 1207:
			// Cleared first so later resumes do not refetch until a new change broadcast arrives.
			rssChanged = 0;
			int size = parseRssCount(response);
			showChildFragment(size);
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public boolean onRequestError(int requestId, String error, VolleyError volleyError, Object... args) {
		if (!isPageActive()) {
			return true;
		}
		switch (requestId) {
		case 1207:
			rssChanged = 0;
			// The flag was just cleared, so the count passed is 0, and a logged-in user falls back
			// to recommendations.
			showChildFragment(rssChanged);
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * Returns the size of the response's data list, or 0 when the activity is gone, the response
	 * is empty, parsing yields null or the list is empty; e.g. three entries give 3 and select the
	 * subscribed view.
	 */
	private int parseRssCount(String response) {
		FragmentActivity activity = getActivity();
		if (ObjectUtils.isNull(activity)) {
			return 0;
		}
		if (ObjectUtils.isEmpty(response)) {
			return 0;
		}
		// The type object from RssMicrnoResponseType tells the JSON parser to build a
		// MicrnoResEntity.
		MicrnoResEntity microList = JsonUtils.fromJson(response, new RssMicrnoResponseType(this).getType());
		if (ObjectUtils.isNull(microList)) {
			return 0;
		}
		List<MicrnoItemResEntity> micronos = microList.getData();
		return ObjectUtils.isEmpty(micronos) ? 0 : micronos.size();
	}

	// Services
	private class RssContainerReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (ObjectUtils.isNull(intent)) {
				return;
			}
			String intentAction = intent.getAction();
			// Change and login only mark a pending refresh; the refetch happens on the next resume
			// or unhide.
			if ("ACTION_MY_RSS_CHANGED".equals(intent.getAction()) || "ACTION_WECHAT_USER_LOGIN".equals(intent.getAction())) {
				rssChanged = 1;
			} else if ("ACTION_MY_RSS_NO_CHANGED".equals(intentAction)) {
				rssChanged = 0;
			} else if ("ACTION_SHOW_MY_RSS_ARTICLE".equals(intentAction) && UserSession.isLoggedIn()) {
				requestMyRssList();
			}
		}
	}

	/**
	 * 请求我的公众号列表
	 */
	private void requestMyRssList() {
		// Results come back through this fragment's onRequestSuccess and onRequestError.
		new RequestBuilder().setRequest(new MyRssListRequest()).setCallback(this).execute();
	}
}
