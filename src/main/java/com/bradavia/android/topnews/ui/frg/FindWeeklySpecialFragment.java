/*
 * Shows the paged list of weekly specials, with pull-to-refresh and load-more. When the view is
 * created it shows loading and asks CacheLoader for the cached first page; onCacheResult renders
 * that page and decides whether to go to the network. Network results pass through setErrorHint,
 * which caches page 0 and hands the items to showData. There, page 0 replaces the list, and later
 * pages are deduplicated by id and appended. The page field is shared by all of these and by
 * onRefresh, onLoadMore and onRequestError, so it must match the page just requested when a result
 * arrives.
 */
package com.bradavia.android.topnews.ui.frg;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.adapter.WeeklySpecialAdapter;
import com.bradavia.android.topnews.cache.data.CacheLoader;
import com.bradavia.android.topnews.common.DateUtils;
import com.bradavia.android.topnews.entity.resp.WeeklySpecialItemRespEntity;
import com.bradavia.android.topnews.entity.resp.WeeklySpecialRespEntity;
import com.bradavia.android.topnews.impl.CacheCallBackImpl;
import com.bradavia.android.topnews.log.Logger;
import com.bradavia.android.topnews.request.RequestBuilder;
import com.bradavia.android.topnews.request.api.WeeklySpecialListRequest;
import com.bradavia.android.topnews.ui.base.MultiStateFragment;
import com.bradavia.android.topnews.util.ArticleNavigator;
import com.bradavia.android.topnews.widget.refresh.XListView;
import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.JsonHelper;
import com.tandy.android.fw2.utils.PreferenceHelper;
import com.tandy.android.fw2.utils.ToastHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FindWeeklySpecialFragment extends MultiStateFragment
		implements
			View.OnClickListener,
			AdapterView.OnItemClickListener,
			CacheCallBackImpl,
			XListView.XListViewListener
{
	private XListView													listView;
	private WeeklySpecialAdapter										adapter;
	/**
	 * Page currently requested, starting at 0; onRefresh resets it, onLoadMore advances it, and
	 * onRequestError winds it back after a failed load.
	 */
	private int															page			= 0;

	@Override
	public View createContentView(LayoutInflater inflater)
	{
		return inflater.inflate(R.layout.frg_find_weekly_special, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	private void initViews(View view)
	{
		showLoading();
		/** *顶部 **/
		view.findViewById(R.id.imb_back).setOnClickListener(this);
		((TextView) view.findViewById(R.id.txv_back_title)).setText(getString(R.string.title_find_weekly_special));
		listView = (XListView) view.findViewById(R.id.lv_find_weekly_special);
		listView.setXListViewListener(this);
		adapter = new WeeklySpecialAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(FindWeeklySpecialFragment.this);
		// The cache result comes back through onCacheResult, keyed by this fragment's tag name.
		CacheLoader.load(getActivity(), getTagName(), this);
	}

	@Override
	protected int getAboveContentId()
	{
		return R.id.lin_title_back;
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		switch (id)
		{
			case R.id.imb_back:
				Activity activity = getActivity();
				if (Helper.isNotNull(activity))
				{
					activity.finish();
				}
				break;
		}
	}

	@Override
	public boolean onRequestSuccess(int flag, String result, Object... object)
	{
		super.onRequestSuccess(flag, result, object);
		setErrorHint(result);
		return false;
	}

	@Override
	public boolean onRequestError(int flag, String error, VolleyError volleyError, Object... object)
	{
		super.onRequestError(flag, error, volleyError, object);
		// With nothing on screen the error view replaces the list; otherwise the current items
		// stay visible and only a toast is shown.
		if (adapter.getCount() == 0)
		{
			showError();
		}
		else
		{
			ToastHelper.show(R.string.label_network_break);
			// Derived from the item count, e.g. 45 items gives 45 / 20 - 1 = 1, so the next
			// load-more requests page 2.
			page = (adapter.getCount() / 20) - 1;
			listView.stopLoadMore();
		}
		return true;
	}

	@Override
	public void reloadContent()
	{
		bindErrorClick();
	}

	@Override
	public void onCacheResult(String result, String key, boolean isMustHasResult)
	{
		// setEmptyHint returns true only when the cached text parsed successfully and was
		// displayed.
		boolean isEmpty = setEmptyHint(result);
		// A network request follows when the cache gave nothing to show, or when the caller
		// demands a fresh result even though cached data is displayed.
		if (!isEmpty || isMustHasResult)
		{
			bindErrorClick();
		}
	}

	private void bindErrorClick()
	{
		// Requests whichever page the page field holds at that moment, so callers set page before
		// calling.
		new RequestBuilder().setRequest(new WeeklySpecialListRequest(page)).setCallback(this).execute();
	}

	private boolean setEmptyHint(String result)
	{
		// An empty cache counts as nothing shown, which makes onCacheResult go to the network.
		if (Helper.isEmpty((Object) result))
		{
			return false;
		}
		else
		{
			WeeklySpecialRespEntity entity = (WeeklySpecialRespEntity) JsonHelper.fromJson(result,
					new WeeklySpecialListType(this).getType());
			if (Helper.isNotNull(entity) && entity.getSuccess())
			{
				showData(entity.getData(), entity.getTotal());
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	private boolean setErrorHint(String result)
	{
		WeeklySpecialRespEntity entity = (WeeklySpecialRespEntity) JsonHelper.fromJson(result,
				new WeeklySpecialCacheType(this).getType());
		if (Helper.isNotNull(entity) && entity.getSuccess())
		{
			// Only the first page is cached, so a cold start restores page 0 from CacheLoader.
			if (page == 0)
			{
				CacheLoader.save(getActivity(), getTagName(), result);
			}
			showData(entity.getData(), entity.getTotal());
		}
		else
		{
			// A failed or unsuccessful response shows the error view even when earlier pages are
			// on screen.
			showError();
		}
		return false;
	}

	private void showData(List<WeeklySpecialItemRespEntity> items, int total)
	{
		// The empty view is used only when page is 1 and nothing came back; every other case goes
		// on to showContent.
		if (Helper.isEmpty(items) && page == 1)
		{
			showEmpty();
		}
		else
		{
			showContent();
			if (page == 0)
			{
				adapter.setItems(items);
				// The refresh time is the long stored under this fragment's tag name in the
				// CONFIG_DATA_CACHE_TIME preferences.
				listView.setRefreshTime(DateUtils.formatRefreshTime(Long.valueOf(PreferenceHelper.getInstance("CONFIG_DATA_CACHE_TIME")
						.getLong(getTagName()))));
			}
			else
			{
				try
				{
					// Copies the adapter's items so the scan below works on a snapshot, while
					// duplicates are collected in a separate list.
					LinkedList<WeeklySpecialItemRespEntity> entities = new LinkedList<WeeklySpecialItemRespEntity>(adapter.getItems());
					ArrayList<WeeklySpecialItemRespEntity> repeatElements = new ArrayList<WeeklySpecialItemRespEntity>();
					// Collects incoming items whose id already appears on screen, e.g. if the list
					// holds ids 7 and 8 and the new page has 8 and 9, only 9 remains to be
					// appended.
					for (WeeklySpecialItemRespEntity weeklySpecialItemRespEntity : items)
					{
						for (WeeklySpecialItemRespEntity entity : entities)
						{
							if (entity.getId() == weeklySpecialItemRespEntity.getId())
							{
								repeatElements.add(weeklySpecialItemRespEntity);
								break;
							}
						}
					}
					// Removal happens after the scan, so items is not changed while being
					// iterated; an exception here is only printed, and the remaining items are
					// still appended.
					for (WeeklySpecialItemRespEntity weeklySpecialItemRespEntity : repeatElements)
					{
						items.remove(weeklySpecialItemRespEntity);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				adapter.addItems(items);
			}
			listView.stopRefresh();
			listView.stopLoadMore();
			// It is the last page when the new batch is empty after deduplication or the list has
			// reached total, e.g. 40 shown plus 5 new with total 45 gives 45 >= 45; load-more is
			// then disabled and a toast is shown.
			boolean isLastPage = Helper.isEmpty(items) || (adapter.getItems().size() >= total);
			listView.setPullLoadEnable(!isLastPage);
			if (isLastPage)
			{
				ToastHelper.show(getString(R.string.label_last_page));
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
	{
		try
		{
			// Row positions are offset by one, so row 1 maps to adapter item 0; an out-of-range
			// position is only logged.
			WeeklySpecialItemRespEntity itemRespEntity = adapter.getItem(arg2 - 1);
			if (!Helper.isNull(itemRespEntity))
			{
				ArticleNavigator.openWeeklySpecial(getActivity(), itemRespEntity.getId());
			}
		}
		catch (IndexOutOfBoundsException exception)
		{
			Logger.log(exception.toString());
		}
	}

	@Override
	public void onRefresh()
	{
		// A refresh always restarts from the first page, which also replaces the list and the
		// cache on success.
		page = 0;
		bindErrorClick();
	}

	@Override
	public void onLoadMore()
	{
		page++;
		bindErrorClick();
	}
}
