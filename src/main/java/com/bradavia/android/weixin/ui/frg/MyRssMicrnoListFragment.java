/*
 * Lists the user's subscribed public accounts in a pull-to-refresh list and lets each row be
 * subscribed or unsubscribed. loadMyRssList sends the list request only when logged in. Callback
 * id 1207 parses the list into the adapter, id 1208 handles a subscribe operation's result, and
 * both end in showListState, which picks the empty, error or content display. onMicrnoRssOperate
 * remembers the row in operatingItem so that, on success, handleOperateResult can flip its cached
 * subscription state and remove it from the list. A local receiver reloads the list on change
 * broadcasts; at selected position 0 the list is also reloaded on each resume and sorted by
 * publish date.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.RssAccountAdapter;
import com.bradavia.android.weixin.app.ProjectApplication;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.account.UserSession;
import com.bradavia.android.weixin.net.request.MyRssListRequest;
import com.bradavia.android.weixin.net.request.RssOperateRequest;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.cache.CacheManager;
import com.bradavia.android.weixin.constants.ProjectConstants;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.entity.resp.MicrnoResEntity;
import com.bradavia.android.weixin.entity.resp.ResultRespEntity;
import com.bradavia.android.weixin.impl.PageFragmentImpl;
import com.bradavia.android.weixin.impl.RssMicrnoOperateImpl;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;
import com.bradavia.android.weixin.ui.popup.LoginExpiredHelper;
import com.bradavia.android.weixin.ui.popup.ToastUtil;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

public class MyRssMicrnoListFragment extends MultiStateFragment implements PageFragmentImpl, RssMicrnoOperateImpl {
	/**
	 * Stays 1 when no arguments arrive; 0, as MyRssFragment passes, turns on reload-on-resume and
	 * date sorting, and the value is also given to the adapter.
	 */
	private int selectedPosition = 1;
	// UI
	private SwipeRefreshLayout refreshLayout;
	private LoadMoreListView listView;
	private RssAccountAdapter adapter;
	/**
	 * Row whose subscribe or unsubscribe request is in flight; it is cleared only after a
	 * successful result.
	 */
	private MicrnoItemResEntity operatingItem = null;

	// Services
	private MyRssChangeReceiver receiver;
	// Listeners
	private SwipeRefreshLayout.OnRefreshListener refreshListener = new RssMicrnoRefreshListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_MY_RSS_CHANGED");
		receiver = new MyRssChangeReceiver();
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
		// Runs in onCreate so selectedPosition is known before initViews builds the adapter with
		// it.
		readArguments();
	}

	@Override
	public String getPageTitle() {
		return ProjectApplication.getInstance().getString(R.string.title_sortby_publicno);
	}

	@Override
	public void onResume() {
		super.onResume();
		// At position 0 the list is refetched on every resume, in addition to the fetch in
		// onViewCreated.
		if (selectedPosition == 0) {
			loadMyRssList();
		}
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		super.onDestroy();
	}

	private void readArguments() {
		Bundle args = getArguments();
		if (ObjectUtils.isNull(args)) {
			return;
		}
		// getInt returns 0 when the key is absent from a non-null bundle, so such a bundle also
		// selects position 0.
		selectedPosition = args.getInt("KEY_RSS_SELECTED_POSITION");
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		View contentView = inflater.inflate(R.layout.view_refresh_listview, null, false);
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		changeSkinMode();
		loadMyRssList();
	}

	@Override
	public boolean onRequestSuccess(int requestId, String response, Object... args) {
		if (!isPageActive()) {
			return true;
		}
		switch (requestId) {
		case 1207:
			int code = parseMicrnoList(response);
			showListState(code);
			break;
		case 1208:
			// A null parse result is replaced with a default one inside handleOperateResult.
			ResultRespEntity resultEntity = JsonUtils.fromJson(response, new RssMicrnoResultResponseType(this).getType());
			handleOperateResult(resultEntity);
			// 100 makes an emptied list show the no-accounts hint rather than an error.
			showListState(100);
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
			showListState(0);
			break;
		case 1208:
			// A default-built result still goes through handleOperateResult, so the loading dialog
			// is dismissed on network errors too.
			handleOperateResult(new ResultRespEntity.Builder().getResultRespEntity());
			showListState(0);
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void reloadContent() {
		loadMyRssList();
	}

	@Override
	public void onMicrnoRssOperate(MicrnoItemResEntity microItem) {
		if (ObjectUtils.isNull(microItem)) {
			return;
		}
		// Picks the opposite of the current state: if CacheManager, given the item's own flag,
		// reports subscribed, the request cancels; otherwise it subscribes.
		int operateType = CacheManager.getInstance().isSubscribed(microItem.getWxuserid(), microItem.getHasscribe()) ? ProjectConstants.OperateType.CANCEL_MICRNO_RSS : ProjectConstants.OperateType.TO_MICRNO_RSS;
		requestRssOperate(microItem, operateType);
		// handleOperateResult reads this row when the 1208 result comes back.
		operatingItem = microItem;
	}

	private void initViews(View view) {
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swl_refresh);
		listView = (LoadMoreListView) view.findViewById(R.id.lsv_load_more);
		listView.setDividerHeight(0);
		// Load-more is off because each list response replaces the whole adapter content.
		listView.setPullLoadEnable(false);
		adapter = new RssAccountAdapter(getActivity(), this, this.selectedPosition);
		listView.setAdapter(adapter);
		refreshLayout.setOnRefreshListener(refreshListener);
	}

	final void loadMyRssList() {
		if (UserSession.isLoggedIn()) {
			new RequestBuilder().setRequest(new MyRssListRequest()).setCallback(this).execute();
		}
	}

	private void requestRssOperate(MicrnoItemResEntity microItem, int operateType) {
		// The dialog is dismissed at the start of handleOperateResult, which both the success and
		// error paths for 1208 call.
		LoadingDialog.show(getActivity());
		new RequestBuilder().setRequest(new RssOperateRequest(operateType, microItem.getWxuserid())).setCallback(this).execute();
	}

	/**
	 * 解析我的公众号列表并填充到列表中，返回状态码
	 * 
	 * @param response
	 * @return 状态码
	 */
	private int parseMicrnoList(String response) {
		FragmentActivity activity = getActivity();
		// Returns 0 when nothing could be parsed, otherwise the server code, replaced by 100 on
		// success; e.g. code 200 with success true gives 100, while success false keeps 200, which
		// shows the generic error if the list is empty.
		int code = 0;
		if (ObjectUtils.isNull(activity)) {
			return code;
		}
		if (ObjectUtils.isEmpty(response)) {
			return code;
		}
		MicrnoResEntity entity = JsonUtils.fromJson(response, new RssMicrnoListResponseType(this).getType());
		if (ObjectUtils.isNull(entity)) {
			return code;
		}
		code = entity.getCode();
		// 300 means the login expired; the prompt is shown and the adapter is left unchanged.
		if (300 == code) {
			LoginExpiredHelper.showLoginExpired(activity);
			return code;
		}
		if (entity.getSuccess()) {
			code = 100;
		}
		List<MicrnoItemResEntity> resultList = entity.getData();
		// Sorting applies only at position 0 and only to a non-empty list.
		if (selectedPosition == 0 && ObjectUtils.isNotEmpty(resultList)) {
			Collections.sort(resultList, new MicrnoPublishDateComparator(this));
		}
		// Runs whether or not the response reported success, so the adapter follows the latest
		// parsed data list.
		adapter.replaceAll(resultList);
		return code;
	}

	private void handleOperateResult(ResultRespEntity entity) {
		LoadingDialog.dismiss();
		FragmentActivity activity = getActivity();
		if (ObjectUtils.isNull(activity)) {
			return;
		}
		// With no pending row there is nothing to update, though the dialog was already dismissed
		// above.
		if (ObjectUtils.isNull(operatingItem)) {
			return;
		}
		if (ObjectUtils.isNull(entity)) {
			entity = new ResultRespEntity.Builder().getResultRespEntity();
		}
		if (300 == entity.getCode()) {
			LoginExpiredHelper.showLoginExpired(activity);
			return;
		}
		if (!entity.getSuccess()) {
			ToastUtil.showSuccessIcon(activity, R.drawable.ic_toast_fail, EventTracker.buildHint(activity, R.string.hint_my_rss_fail, entity));
		} else {
			ToastUtil.showSuccessIcon(activity, R.drawable.ic_toast_success, EventTracker.buildHint(activity, R.string.hint_my_rss_success, entity));
			int wxuserId = operatingItem.getWxuserid();
			// Flips the cached state, from subscribed to 0 and otherwise to 1, to match the
			// operation that just succeeded.
			if (CacheManager.getInstance().isSubscribed(wxuserId, operatingItem.getHasscribe())) {
				CacheManager.getInstance().setSubscribed(wxuserId, 0);
			} else {
				CacheManager.getInstance().setSubscribed(wxuserId, 1);
			}
			// The row leaves the adapter and the list is redrawn; after a failed result
			// operatingItem stays set.
			adapter.getItems().remove(operatingItem);
			adapter.notifyDataSetChanged();
			operatingItem = null;
		}
	}

	private void showListState(int code) {
		refreshLayout.setRefreshing(false);
		// The code matters only when the list is empty: 100 shows the empty hint, 300 the log-in
		// hint and anything else a generic error; a non-empty list always shows content.
		if (adapter.getCount() == 0) {
			if (100 == code) {
				showEmptyWithHint(getString(R.string.hint_without_rss_microno));
			} else if (300 == code) {
				showErrorWithHint(getString(R.string.hint_retry_after_user_login));
			} else {
				showError();
			}
		} else {
			showContent();
		}
	}

	/**
	 * Parses the pattern in the device's default time zone into epoch milliseconds; any failure,
	 * including null input, is logged and yields 0.
	 */
	final long parsePublishDate(String response) {
		long refreshTime = 0;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			refreshTime = sdf.parse(response).getTime();
		} catch (Exception e) {
			ErrorLogger.log(e.toString());
		}
		return refreshTime;
	}

	@Override
	public void invokedDaySkin() {
		super.invokedDaySkin();
		// Returns early until initViews has created the adapter, since the list and refresh views
		// are set up there as well.
		if (ObjectUtils.isNull(adapter)) {
			return;
		}
		adapter.notifyDataSetChanged();
		listView.setBackgroundColor(getResources().getColor(R.color.bg_gray_light));
		refreshLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_white_gray));
	}

	@Override
	public void invokedNightSkin() {
		super.invokedNightSkin();
		if (ObjectUtils.isNull(adapter)) {
			return;
		}
		adapter.notifyDataSetChanged();
		listView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gray_night));
		refreshLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gray_night));
	}

	// Services
	private class MyRssChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (ObjectUtils.isNull(intent)) {
				return;
			}
			// Reloads only for a logged-in user, and loadMyRssList checks login again itself.
			if ("ACTION_MY_RSS_CHANGED".equals(intent.getAction())) {
				if (UserSession.isLoggedIn()) {
					loadMyRssList();
				}
			}
		}
	}
}
