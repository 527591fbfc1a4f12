/*
 * Shows a paged, pull-to-refresh list of RSS articles, loading only while UserSession reports a
 * login. A local broadcast with action ACTION_MY_RSS_CHANGED, registered in onCreate and
 * unregistered in onDestroy, resets to page 0 and reloads. Responses pass through parseArticles,
 * whose returned code finishLoading turns into content, an empty hint, a login hint or the error
 * state. Page 0 replaces the list and caches the raw response; later pages append after dropping
 * duplicates, and a footer appears once a later page reaches the end.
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
import com.bradavia.android.weixin.adapter.ArticleListAdapter3;
import com.bradavia.android.weixin.app.ProjectApplication;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.account.UserSession;
import com.bradavia.android.weixin.net.request.ArticleListRequest;
import com.bradavia.android.weixin.cache.store.CacheManager;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleListRespEntity;
import com.bradavia.android.weixin.impl.PageFragmentImpl;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.ui.popup.LoginExpiredHelper;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 用户添加的RSS文章列表
 * 
 */
public class MyRssArticleListFragment extends MultiStateFragment implements
		PageFragmentImpl
{
	private ArticleListAdapter3 rssAdapter;
	LoadMoreListView listView;
	/**
	 * Page index for the next request; reloads and the broadcast reset it to 0, and errors step it
	 * back.
	 */
	int page = 0;
	/**
	 * Non-null only while a footer is attached to the list.
	 */
	private View footerView;
	/**
	 * Set only by createHeaderView, so the skin hooks recolor the header only when it exists.
	 */
	private View headerView;

	private SwipeRefreshLayout refreshLayout;

	/**
	 * Defaults to 1, which adds the header. If arguments exist but lack KEY_RSS_SELECTED_POSITION,
	 * getInt yields 0 and no header is added.
	 */
	private int selectedPosition = 1;
	private RssChangedReceiver rssChangedReceiver;
	SwipeRefreshLayout.OnRefreshListener refreshListener = new RssArticleRefreshListener(
			this);
	private LoadMoreListView.OnLoadMoreListener loadMoreListener = new RssArticleLoadMoreListener(
			this);

	@Override
	public String getPageTitle()
	{
		return ProjectApplication.getInstance().getString(
				R.string.title_sortby_time);
	}

	/**
	 * @see Fragment#onCreate(Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		IntentFilter dateChanged = new IntentFilter();
		dateChanged.addAction("ACTION_MY_RSS_CHANGED");
		rssChangedReceiver = new RssChangedReceiver();
		// Paired with the unregister call in onDestroy.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				rssChangedReceiver, dateChanged);
		loadArguments();
	}

	private class RssChangedReceiver extends BroadcastReceiver
	{
		/**
		 * @see BroadcastReceiver#onReceive(Context, Intent)
		 */
		@Override
		public void onReceive(Context context, Intent realIntent)
		{
			if (!ObjectUtils.isNull(realIntent)
					&& "ACTION_MY_RSS_CHANGED"
							.equals(realIntent.getAction()))
			{
				// Resetting the page makes the response replace the list rather than append to it.
				if (UserSession.isLoggedIn())
				{
					page = 0;
					loadData();
				}
			}
		}
	}

	private void loadArguments()
	{
		Bundle arguments = getArguments();
		if (!ObjectUtils.isNull(arguments))
		{
			selectedPosition = arguments
					.getInt("KEY_RSS_SELECTED_POSITION");
		}
	}

	/**
	 * @see Fragment#onResume()
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		// rssAdapter is null until initViews runs.
		if (ObjectUtils.isNotNull(rssAdapter))
		{
			rssAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy()
	{
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				rssChangedReceiver);
		super.onDestroy();
	}

	@Override
	public View createContentView(LayoutInflater inflater)
	{
		return inflater.inflate(R.layout.view_refresh_listview, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		// Runs after initViews, so any skin hook touching rssAdapter, listView or headerView finds
		// them set.
		changeSkinMode();
		loadData();
	}

	@Override
	public boolean onRequestSuccess(int reqCode, String respStr,
			Object... attachs)
	{
		if (isPageActive())
		{
			// The code from parseArticles decides which state finishLoading shows.
			finishLoading(parseArticles(respStr));
		}
		return true;
	}

	@Override
	public boolean onRequestError(int reqCode, String respStr,
			VolleyError error, Object... attach)
	{
		if (!isPageActive())
		{
			return true;
		}

		// Steps the page back, never below 0, so the failed index is not kept.
		if (page > 0)
		{
			page--;
		}
		// Code 0 is neither 100 nor 300, so an empty list shows the plain error state.
		finishLoading(0);
		return false;
	}

	@Override
	public void reloadContent()
	{
		page = 0;
		loadData();
	}

	/**
	 * @see MultiStateFragment#invokedDaySkin()
	 */
	@Override
	public void invokedDaySkin()
	{
		super.invokedDaySkin();
		// This guard also covers listView, since initViews sets both.
		if (!ObjectUtils.isNull(rssAdapter))
		{
			rssAdapter.notifyDataSetChanged();
			if (ObjectUtils.isNotNull(headerView))
			{
				headerView.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.bg_white_gray));
			}

			listView.setBackgroundColor(getResources().getColor(
					R.color.bg_gray_light));
		}
	}

	/**
	 * @see MultiStateFragment#invokedNightSkin()
	 */
	@Override
	public void invokedNightSkin()
	{
		super.invokedNightSkin();
		if (!ObjectUtils.isNull(rssAdapter))
		{
			rssAdapter.notifyDataSetChanged();
			if (ObjectUtils.isNotNull(headerView))
			{
				headerView.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.bg_dark_gray));
			}

			listView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bg_list_view_night));
		}
	}

	private void initViews(View view)
	{
		refreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.swl_refresh);
		listView = (LoadMoreListView) view.findViewById(R.id.lsv_load_more);
		listView.addEmptyHeader();
		int leftRight = (int) getResources().getDimension(
				R.dimen.article_list_padding);
		int divider = (int) getResources().getDimension(
				R.dimen.article_list_divider);
		listView.setPadding(leftRight, 0, leftRight, 0);
		listView.setDivider(null);
		listView.setDividerHeight(divider);

		rssAdapter = new ArticleListAdapter3(getActivity());
		// The header is added only for position 1, and before setAdapter, which older ListView
		// versions require.
		if (selectedPosition == 1)
		{
			listView.addHeaderView(createHeaderView());
		}

		listView.setAdapter(rssAdapter);

		refreshLayout.setOnRefreshListener(refreshListener);
		listView.setLoadMoreListener(loadMoreListener);
	}

	private View createHeaderView()
	{
		View view = null;
		FragmentActivity activity = getActivity();
		if (!ObjectUtils.isNull(activity))
		{
			view = LayoutInflater.from(activity)
					.inflate(R.layout.view_rss_article_list_add, null);
			view.setOnClickListener(new OpenRssManageTabOneListener(this,
					activity));
			headerView = view;
		}
		return view;
	}

	/**
	 * Builds the footer that opens RSS management; parseArticles creates it only when a page after
	 * the first reaches the end.
	 */
	private View createFooterView()
	{
		View view = null;
		FragmentActivity activity = getActivity();
		if (!ObjectUtils.isNull(activity))
		{
			view = LayoutInflater.from(activity).inflate(
					R.layout.view_article_list_more, null);
			view.setOnClickListener(new OpenRssManageTabZeroListener(this,
					activity));
		}
		return view;
	}

	/***
	 * 滚动列表到顶部
	 */
	private void scrollToTop()
	{
		if (!ObjectUtils.isNull(listView))
		{
			// Deferred by 200 ms through a runnable bound to this fragment; does nothing before
			// listView exists.
			listView.postDelayed(new RssArticleRefreshRunnable(this), 200);
		}
	}

	/**
	 * 发起获取文章列表请求
	 */
	final void loadData()
	{
		// When no user is logged in, no request is sent and no callback follows.
		if (UserSession.isLoggedIn())
		{
			new RequestBuilder().setRequest(new ArticleListRequest(page))
					.setCallback(this).execute();
		}
	}

	/**
	 * Returns 0 when the activity is missing, the body is empty or the response does not parse.
	 * Returns 300 after showing the login-expired prompt, leaving the list untouched. Otherwise
	 * returns 100 when success is set, or else the server code.
	 */
	private int parseArticles(String respStr)
	{
		FragmentActivity activity = getActivity();
		if (ObjectUtils.isNull(activity) || ObjectUtils.isEmpty(respStr))
		{
			return 0;
		}

		int respCode = 0;
		ArticleListRespEntity resp = JsonUtils.fromJson(respStr,
				new ArticleListResponseType(this).getType());
		if (!ObjectUtils.isNull(resp))
		{
			respCode = resp.getCode();
			if (300 == respCode)
			{
				// 登录已失效
				LoginExpiredHelper.showLoginExpired(activity);
			} else
			{
				respCode = resp.getSuccess() ? 100
						: respCode;
				List<ArticleItemContaierRespEntity> articleList = resp
						.getData();
				// At page 0 the held count is taken as 0 because the list is about to be replaced.
				// For example, page 2 with 40 held, a total of 55 and 20 returned keeps load-more
				// on, while 15 returned ends it.
				boolean isEnd = !((page == 0 ? 0 : rssAdapter.getCount()) < resp.getTotal() && articleList
						.size() == 20);
				listView.setPullLoadEnable(!isEnd);

				if (page == 0)
				{
					rssAdapter.replaceAll(articleList);
					// Only the first page is cached, keyed by getTagName().
					CacheManager
							.save(getActivity(), getTagName(), respStr);

					listView.setSelection(0);
				} else
				{
					try
					{
						// 防止返回重复数据
						LinkedList<ArticleItemContaierRespEntity> itemList = new LinkedList<ArticleItemContaierRespEntity>(
								rssAdapter.getItems());
						ArrayList<ArticleItemContaierRespEntity> deleteItemList = new ArrayList<ArticleItemContaierRespEntity>();
						// Matches on articleinfo id; an item whose lookup throws is logged and
						// left unmatched, so it is kept.
						for (ArticleItemContaierRespEntity item : articleList)
						{
							for (ArticleItemContaierRespEntity inside : itemList)
							{
								try
								{
									if (inside.getArticleinfo().getId() == item
											.getArticleinfo().getId())
									{
										deleteItemList.add(item);
										break;
									}
								} catch (Exception e)
								{
									ErrorLogger.log(e.toString());
								}

							}
						}
						for (ArticleItemContaierRespEntity item : deleteItemList)
						{
							articleList.remove(item);
						}
					} catch (Exception e)
					{
						e.printStackTrace();
					}
					rssAdapter.appendAll(articleList);
				}

				// 请求加载更多数据时才会添加Footer
				if (ObjectUtils.isNotNull(footerView))
				{
					// Any footer from an earlier load is removed first, so at most one is
					// attached.
					listView.removeFooterView(footerView);
					footerView = null;
				}
				// The footer appears only when a later page ends the list, not when the first page
				// alone is short.
				if (isEnd && page != 0)
				{
					if (ObjectUtils.isNull(footerView))
					{
						footerView = createFooterView();
					}
					if (ObjectUtils.isNotNull(footerView))
					{
						listView.addFooterView(footerView);
					}
				}
			}
		}
		return respCode;
	}

	private void finishLoading(int code)
	{
		if (!ObjectUtils.isNull(getActivity()))
		{
			// Stops both indicators, then picks a state only when the adapter is empty: 100 gives
			// the no-RSS hint, 300 the retry-after-login hint, and any other code the error state.
			// A non-empty list always shows content.
			refreshLayout.setRefreshing(false);
			listView.stopLoadMore();
			int count = rssAdapter.getCount();
			if (count == 0)
			{
				if (100 == code)
				{
					showEmptyWithHint(getString(R.string.hint_without_my_rss));
				} else
				{
					if (300 == code)
					{
						showErrorWithHint(getString(R.string.hint_retry_after_user_login));
					} else
					{
						showError();
					}
				}
			} else
			{
				showContent();
			}
		}
	}
}
