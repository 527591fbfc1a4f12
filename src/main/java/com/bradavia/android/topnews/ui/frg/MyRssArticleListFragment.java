/*
 * Shows a paged list of articles from the user's subscriptions, first from a file cache keyed by
 * the fragment tag and then from the network. handleResponse is the single place where a response,
 * cached or fresh, is parsed and merged into the adapter. showResult then picks the content, empty
 * or error view from the code it returns. A header row, and a footer row at the end of a later
 * page, both start FragmentContainerActivity with ACTION_MY_RSS. Before a night-mode switch, the
 * list, page and position are saved under a second key and restored at the next view creation
 * instead of being loaded afresh.
 */
package com.bradavia.android.topnews.ui.frg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.VolleyError;
import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.adapter.ArticleListAdapter;
import com.bradavia.android.topnews.cache.file.CacheLoader;
import com.bradavia.android.topnews.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.topnews.entity.resp.ArticleListRespEntity;
import com.bradavia.android.topnews.impl.CacheCallBackImpl;
import com.bradavia.android.topnews.log.Logger;
import com.bradavia.android.topnews.request.LoginManager;
import com.bradavia.android.topnews.request.api.MyRssArticleRequest;
import com.bradavia.android.topnews.shake.AppLaunchHelper;
import com.bradavia.android.topnews.ui.base.MultiStateFragment;
import com.bradavia.android.topnews.ui.dialog.LoginDialog;
import com.bradavia.android.topnews.util.DateUtils;
import com.bradavia.android.topnews.request.RequestBuilder;
import com.bradavia.android.topnews.widget.refresh.XListView;
import com.google.gson.reflect.TypeToken;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 我的订阅文章列表
 */
public class MyRssArticleListFragment extends MultiStateFragment implements
		CacheCallBackImpl {
	/**
	 * Registered in onCreate and unregistered in onDestroy through the same local broadcast
	 * manager.
	 */
	private RssChangeReceiver receiver;
	private ArticleListAdapter adapter;
	XListView listView;
	int page = 0;
	/**
	 * The end-of-list footer currently attached, or null; handleResponse removes it on every
	 * parsed page before deciding whether to add it again.
	 */
	private View footerView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_MY_RSS_CHANGED");
		receiver = new RssChangeReceiver();
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				receiver, filter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter is null until initListView runs, hence the check before refreshing the rows.
		if (TypeCheckUtils.isNotNull(adapter)) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Saving only happens during a night-mode switch; see saveCache.
		saveCache();
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				receiver);
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			bindErrorClick();
		}
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater
				.inflate(R.layout.view_refresh_listview, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initListView(view);
		// A saved-state mark means the night-mode snapshot is restored; otherwise the normal cache
		// for this tag is read, and onCacheResult tells the two apart by key.
		if (AppLaunchHelper.hasSavedState(getTagName())) {
			CacheLoader.load(getActivity(),
					getTagName().concat("_NIGHT_MODE"), this);
		} else {
			CacheLoader.load(getActivity(), getTagName(), this);
		}
	}

	@Override
	public void onCacheResult(String result, String key, boolean isExpired) {
		// A usable cached page (code 100) is shown at once and, if expired, refreshed from the
		// network shortly after; any other cached result triggers a network load.
		if (getTagName().equals(key)) {
			int resultCode = handleResponse(result);
			if (100 == resultCode) {
				showResult(resultCode);
				if (isExpired) {
					bindErrorClick();
				}
			} else {
				loadData();
			}
		} else if (getTagName().concat("_NIGHT_MODE").equals(
				key)) {
			// 恢复切换夜间模式前保存的列表状态
			handleResponse(result);
			// Restores the page and scroll position without a network request, so the next
			// load-more continues after the saved page.
			page = AppLaunchHelper.getSavedPage(getTagName());
			int selectItem = AppLaunchHelper.getSavedPosition(getTagName());
			listView.setSelection(selectItem);
			showContent();
		}
	}

	@Override
	public boolean handleEvent(int action, String content, Object... objects) {
		int result = handleResponse(content);
		showResult(result);
		return true;
	}

	@Override
	public boolean handleError(int action, String content, VolleyError error,
			Object... objects) {
		// Steps back the page a failed load-more advanced; showResult(0) shows the error view only
		// when the list is empty.
		if (page > 0) {
			page--;
		}
		showResult(0);
		return false;
	}

	@Override
	public void reloadContent() {
		// A reload after an error starts again from the first page.
		page = 0;
		loadData();
	}

	private void initListView(View view) {
		listView = (XListView) view.findViewById(R.id.lsv_refresh_common);
		listView.setDividerHeight(0);
		adapter = new ArticleListAdapter(getActivity());
		// The header goes in before setAdapter and opens FragmentContainerActivity when tapped.
		listView.addHeaderView(bindStateViews());
		listView.setAdapter(adapter);
		listView.setXListViewListener(refreshListener);
	}

	private View bindStateViews() {
		View view = null;
		final FragmentActivity activity = getActivity();
		if (TypeCheckUtils.isNull(activity)) {
		} else {
			LayoutInflater inflator = LayoutInflater.from(activity);
			view = inflator.inflate(R.layout.view_rss_article_list_add, null);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FragmentContainerActivity.start(activity,
							FragmentContainerActivity.ACTION_MY_RSS);
				}
			});
		}
		return view;
	}

	private View bindEmptyClick() {
		View view = null;
		final FragmentActivity activity = getActivity();
		if (TypeCheckUtils.isNull(activity)) {
		} else {
			LayoutInflater inflator = LayoutInflater.from(activity);
			view = inflator.inflate(R.layout.view_article_list_more, null);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FragmentContainerActivity.start(activity,
							FragmentContainerActivity.ACTION_MY_RSS);
				}
			});
		}
		return view;
	}

	/**
	 * Schedules a first-page reload 200 ms later; it does nothing before the list view exists.
	 */
	private void bindErrorClick() {
		if (!TypeCheckUtils.isNull(listView)) {
			listView.postDelayed(new Runnable() {
				@Override
				public void run() {
					page = 0;
					loadData();
				}
			}, 200L);
		}
	}

	private XListView.XListViewListener refreshListener = new XListView.XListViewListener() {
		@Override
		public void onRefresh() {
			page = 0;
			loadData();
		}

		@Override
		public void onLoadMore() {
			page++;
			loadData();
		}
	};

	final void loadData() {
		new RequestBuilder()
				.setRequest(new MyRssArticleRequest(page)).setCallback(this).send();
	}

	/**
	 * Returns 0 when there is nothing to parse, 300 after showing the login dialog, 100 on
	 * success, and the server code otherwise.
	 */
	private int handleResponse(String result) {
		int resultCode = 0;
		FragmentActivity activity = getActivity();
		if (TypeCheckUtils.isNull(activity) || TypeCheckUtils.isEmpty((Object) result)) {
		} else {
			Type type = new TypeToken<ArticleListRespEntity>() {
			}.getType();
			ArticleListRespEntity originalEntity = (ArticleListRespEntity) JsonUtils
					.fromJson(result, type);
			if (!TypeCheckUtils.isNull(originalEntity)) {
				resultCode = originalEntity.getCode();
				if (300 == resultCode) {
					LoginDialog.show(activity);
				} else {
					if (originalEntity.getSuccess()) {
						resultCode = 100;
					}

					List<ArticleItemContaierRespEntity> listEntities = originalEntity
							.getData();
					boolean isEndFlag = true;
					// Load-more stays on only for a full page of exactly 20 while the items kept
					// before this page (none on page 0) number fewer than the total. For example,
					// a total of 30 with 20 shown and a page of 10 ends the list.
					if ((page == 0 ? 0 : adapter.getCount()) < originalEntity.getTotal()
							&& listEntities.size() == 20) {
						isEndFlag = false;
					}
					listView.setPullLoadEnable(!isEndFlag);
					// A first page replaces the list, stamps the refresh time, is written to the
					// cache under the tag onCacheResult reads, and scrolls to the top.
					if (page == 0) {
						adapter.setList(listEntities);
						listView.setRefreshTime(DateUtils.formatTime(System
								.currentTimeMillis()));
						CacheLoader.save(getActivity(), getTagName(),
								result);
						listView.setSelection(0);
					} else {
						try {
							// New articles whose article info id is already listed are dropped; an
							// item whose comparison throws is only logged and kept.
							List<ArticleItemContaierRespEntity> oldEntities = new LinkedList<ArticleItemContaierRespEntity>(
									adapter.getList());
							ArrayList<ArticleItemContaierRespEntity> removeList = new ArrayList<ArticleItemContaierRespEntity>();
							for (ArticleItemContaierRespEntity newItem : listEntities) {
								for (ArticleItemContaierRespEntity item : oldEntities) {
									try {
										if (item.getArticleinfo().getId() == newItem
												.getArticleinfo().getId()) {
											removeList.add(newItem);
											break;
										}
									} catch (Exception e) {
										Logger.error(e.toString());
									}
								}
							}
							for (ArticleItemContaierRespEntity removeItem : removeList) {
								listEntities.remove(removeItem);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						adapter.addList(listEntities);
					}

					if (TypeCheckUtils.isNotNull(footerView)) {
						listView.removeFooterView(footerView);
						footerView = null;
					}

					// The footer is added only when a later page ends the list, never when the
					// first page does.
					if (!isEndFlag) {
					} else {
						if (page == 0) {
						} else {
							if (TypeCheckUtils.isNull(footerView)) {
								footerView = bindEmptyClick();
							}
							if (TypeCheckUtils.isNotNull(footerView)) {
								listView.addFooterView(footerView);
							}
						}
					}
				}
			}
		}
		return resultCode;
	}

	private void showResult(int resultCode) {
		FragmentActivity activity = getActivity();
		if (TypeCheckUtils.isNull(activity)) {
		} else {
			listView.stopRefresh();
			listView.stopLoadMore();
			int count = adapter.getCount();
			// With rows already shown, any failure keeps them visible; the empty, login or generic
			// error view appears only for an empty list.
			if (count == 0) {
				if (100 == resultCode) {
					showEmpty(getString(R.string.hint_without_my_rss));
				} else if (300 == resultCode) {
					showError(getString(R.string.hint_retry_after_user_login));
				} else {
					showError();
				}
			} else {
				showContent();
			}
		}
	}

	private class RssChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!TypeCheckUtils.isNull(intent)) {
				if ("ACTION_MY_RSS_CHANGED".equals(intent
						.getAction())
						&& LoginManager.isLogin()) {
					// A subscription change while logged in reloads from the first page.
					page = 0;
					loadData();
				}
			}
		}
	}

	// 切换夜间模式前保存列表数据与位置
	private void saveCache() {
		// Runs only while a night-mode switch is in progress. The list is written with success
		// true and a total of 1000. The saved page, first visible position and mark let
		// onViewCreated restore it.
		FragmentActivity activity = getActivity();
		if (TypeCheckUtils.isNull(activity) || !AppLaunchHelper.isNightModeSwitching()) {
		} else {
			if (TypeCheckUtils.isNotEmpty(adapter.getList())) {
				ArticleListRespEntity.Builder builder = new ArticleListRespEntity.Builder();
				builder.setData(adapter.getList());
				builder.setSuccess(true);
				builder.setTotal(1000);
				CacheLoader.save(activity,
						getTagName().concat("_NIGHT_MODE"),
						JsonUtils.toJson(builder
								.getArticleListRespEntity()));
			}
			AppLaunchHelper.savePage(getTagName(), page);
			AppLaunchHelper.savePosition(getTagName(),
					listView.getFirstVisiblePosition());
			AppLaunchHelper.markSaved(getTagName());
		}
	}
}
