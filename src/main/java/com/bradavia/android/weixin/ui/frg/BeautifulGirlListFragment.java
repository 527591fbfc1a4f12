/*
 * Shows a paged article list with swipe-to-refresh and load-more, and restores a saved snapshot
 * when AppLaunchHelper reports one. On view creation it loads either the "_NIGHT_MODE" snapshot,
 * restoring the page index and scroll position, or the normal cache; if the normal cache does not
 * parse, it requests a page from the network. Every cache or network payload goes through
 * parseResponse, which replaces the list on page 0 and caches it, or otherwise appends the new
 * articles minus those already shown. updateEmptyState then picks the empty, error or content
 * state. onPause writes the current items back as a snapshot.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.ArticleListAdapter;
import com.bradavia.android.weixin.cache.store.CacheManager;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleListRespEntity;
import com.bradavia.android.weixin.impl.CacheCallBackImpl;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.request.api.BeautifulGirlArticleRequest;
import com.bradavia.android.weixin.shake.AppLaunchHelper;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.PreferenceUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BeautifulGirlListFragment extends MultiStateFragment implements
CacheCallBackImpl
{
	LoadMoreListView	listView;
	SwipeRefreshLayout	refreshLayout;
	private ArticleListAdapter adapter;
	/**
	 * Page number sent with each request; parseResponse replaces the list when it is 0 and appends
	 * otherwise, so it must be set before requestPage runs.
	 */
	int pageIndex = 0;
	private BeautifulGirlRefreshListener refreshListener = new BeautifulGirlRefreshListener(
			this);
	
	@Override
	public void onResume()
	{
		super.onResume();
		if(TypeCheckUtils.isNotNull(adapter))
		{
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		saveCache();
	}
	
	@Override
	public View createContentView(LayoutInflater inflator)
	{
		return inflator.inflate(R.layout.view_refresh_listview, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		initListView(view);
		
		if(AppLaunchHelper.hasSavedState(getTagName()))
		{
			CacheManager.load(getActivity(),
					getTagName().concat("_NIGHT_MODE"), this);
		}
		else
		{
			CacheManager.load(getActivity(), getTagName(), this);
		}
	}
	
	@Override
	public void onCacheResult(String cache, String tag,
			boolean isRefreshBackground)
	{
		if (getTagName().equals(tag))
		{
			// A cache that fails to parse or reports failure falls through to a network request
			// for the current page.
			if (parseResponse(cache))
			{
				showContent();
				updateEmptyState(true);
				if (isRefreshBackground)
				{
					scheduleDelayedUpdate();
				}
			}
			else
			{
				requestPage();
			}
		}
		else if (getTagName().concat("_NIGHT_MODE").equals(tag))
		{
			// While pageIndex is 0, as on a fresh fragment, parseResponse replaces the list and
			// also writes this snapshot under the normal cache tag; the saved position then
			// overrides its scroll to the top.
			parseResponse(cache);
			pageIndex = AppLaunchHelper.getSavedPageIndex(getTagName());
			int position = AppLaunchHelper.getSavedPosition(getTagName());
			listView.setSelection(position);
			showContent();
		}
	}
	
	@Override
	public void reloadContent()
	{
		// Resetting to page 0 makes the next response replace the list instead of appending to it.
		pageIndex = 0;
		requestPage();
	}
	
	@Override
	public boolean onRequestSuccess(int requestCode, String result, Object... args)
	{
		updateEmptyState(parseResponse(result));
		return true;
	}
	
	@Override
	public boolean onRequestError(int requestCode, String failure,
			VolleyError error, Object... args)
	{
		updateEmptyState(false);
		return false;
	}
	
	private void initListView(View view)
	{
		
		listView = (LoadMoreListView) view.findViewById(R.id.lsv_load_more);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swl_refresh);
		refreshLayout.setOnRefreshListener(refreshListener);
		listView.setDividerHeight(0);
		adapter = new ArticleListAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setLoadMoreListener(refreshListener);
	}
	
	final void requestPage()
	{
		RequestBuilder requestBuilder = new RequestBuilder();
		requestBuilder.setRequest(new BeautifulGirlArticleRequest(pageIndex))
		.setListener(this).execute();
	}
	
	private void scheduleDelayedUpdate()
	{
		// 数据更新
		if (!TypeCheckUtils.isNull(listView))
		{
			listView.postDelayed(new BeautifulGirlDelayedTask(this), 200);
		}
	}
	
	private boolean parseResponse(String cache)
	{
		boolean resultValue = false;
		if (TypeCheckUtils.isNull(getActivity()) || TypeCheckUtils.isEmpty(cache))
		{
			return resultValue;
		}
		
		ArticleListRespEntity resp = JsonUtils.fromJson(cache,
				new ArticleListTypeToken(this).getType());
		if (TypeCheckUtils.isNull(resp))
		{
			return resultValue;
		}
		
		resultValue = resp.getSuccess();
		List<ArticleItemContaierRespEntity> entityList = ChannelArticleListFragment.unwrapArticles(cache, resp.getData());
		if (TypeCheckUtils.isNull(entityList))
		{
			return resultValue;
		}
		boolean isLastPage = true;
		// The adapter count is taken before the new page is applied: with 20 items shown, a total
		// of 45 and 20 new items, load-more stays on, while a page of 15 items counts as the last
		// page.
		if (adapter.getCount() < resp.getTotal()
				&& (entityList.size() % 20 == 0))
			isLastPage = false;
		listView.setPullLoadEnable(!isLastPage);
		if (pageIndex == 0)
		{
			adapter.replaceAll(entityList);
			CacheManager.save(getActivity(), getTagName(), cache);
			long cacheTime = PreferenceUtils
					.getInstance("CONFIG_DATA_CACHE_TIME").getLong(
							getTagName());
			listView.setSelection(0);
		}
		else
		{
			try
			{
				// New articles whose id matches one already shown are dropped: if ids 7 and 8 are
				// shown and the page brings 8 and 9, only 9 is appended. A failing comparison is
				// logged and that pair is skipped.
				LinkedList<ArticleItemContaierRespEntity> linkedList = new LinkedList<ArticleItemContaierRespEntity>(
						adapter.getItems());
				ArrayList<ArticleItemContaierRespEntity> list = new ArrayList<ArticleItemContaierRespEntity>();
				for (ArticleItemContaierRespEntity newItem : entityList)
				{
					for (ArticleItemContaierRespEntity listItem : linkedList)
					{
						try
						{
							if (listItem.getArticleinfo().getId() == newItem
									.getArticleinfo().getId())
							{
								list.add(newItem);
								break;
							}
						}
						catch (Exception e)
						{
							ErrorLogger.log(e.toString());
						}
					}
				}

				for (ArticleItemContaierRespEntity obj : list)
				{
					entityList.remove(obj);
				}
			}
			catch (Exception e)
			{
				// If filtering throws, the page is still appended, with only those duplicates
				// removed that were removed before the failure.
				e.printStackTrace();
			}
			// 添加数据
			adapter.appendAll(entityList);
		}

		return resultValue;
	}
	
	private void updateEmptyState(boolean resultValue)
	{
		// 数据为空则显示为空
		if (adapter.getCount() == 0)
		{
			// With nothing to show, a successful response means an empty list and anything else
			// means an error; only the non-empty branch stops the refresh spinner and load-more.
			if (resultValue)
			{
				showEmpty();
			}
			else
			{
				showError();
			}
		}
		else
		{
			showContent();
			refreshLayout.setRefreshing(false);
			listView.stopLoadMore();
		}
	}
	
	private void saveCache()
	{
		FragmentActivity activity = getActivity();
		if (!TypeCheckUtils.isNull(activity)
				&& AppLaunchHelper.canSaveState())
		{
			if (TypeCheckUtils.isNotEmpty(adapter.getItems()))
			{
				ArticleListRespEntity.Builder builder = new ArticleListRespEntity.Builder();
				builder.setData(adapter.getItems());
				builder.setSuccess(true);
				// The total is fixed at 1000 so that on restore, while the adapter still holds 0
				// items, a 40-item snapshot passes 0 < 1000 and 40 % 20 == 0 and keeps load-more
				// enabled.
				builder.setTotal(1000);
				CacheManager.save(
						activity,
						getTagName().concat("_NIGHT_MODE"),
						JsonUtils.toJson(builder.getArticleListRespEntity()));
			}
			// The page index and first visible position are saved even when there are no items,
			// and markSaved makes the next onViewCreated load the snapshot.
			AppLaunchHelper.savePageIndex(getTagName(), pageIndex);
			AppLaunchHelper.savePosition(getTagName(), listView.getFirstVisiblePosition());
			AppLaunchHelper.markSaved(getTagName());	
		}
	}
}
