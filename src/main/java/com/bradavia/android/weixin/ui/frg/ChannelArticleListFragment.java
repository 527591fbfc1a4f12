/*
 * Shows the paged article list of one channel, or of a city when no channel id is given, with
 * swipe-to-refresh, load-more, an optional city header and an end-of-list footer. The arguments
 * decide both the cache tag and which request class fetches pages. Startup loads either the
 * "_NIGHT_MODE" snapshot with its saved page and scroll position, or the normal cache, falling
 * back to a network request. Every payload passes through parseResponse and then updateEmptyState,
 * and onPause saves the current items as a snapshot. onResume refreshes the adapter and schedules
 * an update when the cached city no longer matches cityCode.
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
import com.bradavia.android.weixin.cache.CityCache;
import com.bradavia.android.weixin.cache.store.CacheManager;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleListRespEntity;
import com.bradavia.android.weixin.entity.resp.CityItemRespEntity;
import com.bradavia.android.weixin.impl.CacheCallBackImpl;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.net.request.ChannelArticleListRequest;
import com.bradavia.android.weixin.net.request.SpecialChannelArticleListRequest;
import com.bradavia.android.weixin.shake.AppLaunchHelper;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.PreferenceUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 频道新闻列表
 */
public class ChannelArticleListFragment extends MultiStateFragment implements
		CacheCallBackImpl
{
	LoadMoreListView	listView;
	SwipeRefreshLayout	refreshLayout;
	/** 页脚 */
	private View footerView;
	private ArticleListAdapter adapter;
	private String channelId;
	private String cityCode;
	private String channelName;

	/**
	 * Page sent by requestPage; 0 makes parseResponse replace the list and cache it, and any other
	 * value makes it append.
	 */
	int pageIndex = 0;
	private ChannelRefreshListener refreshListener = new ChannelRefreshListener(
			this);

	@Override
	protected String getDefaultTag()
	{
		// Without arguments, the bare class name is the tag. channelId is loaded here when it is
		// still empty, so the tag does not depend on loadArguments having run. Channel id "12"
		// gives ".../ChannelArticleListFragment_12", and with no channel but city code "101" the
		// suffix is "_101".
		if(TypeCheckUtils.isNull(getArguments()))
		{
			return ChannelArticleListFragment.class.getName();
		}
		if (TypeCheckUtils.isEmpty(channelId))
		{
			loadArguments();
		}
		if (TypeCheckUtils.isNotEmpty(channelId))
		{
			return ChannelArticleListFragment.class.getName().concat("_")
					.concat(String.valueOf(channelId));
		}
		else if (TypeCheckUtils.isNotEmpty(cityCode))
		{
			return ChannelArticleListFragment.class.getName().concat("_")
					.concat(String.valueOf(cityCode));
		}
		return ChannelArticleListFragment.class.getName();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (TypeCheckUtils.isNotNull(adapter))
		{
			adapter.notifyDataSetChanged();
		}
		checkCityChanged();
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
		loadArguments();
		initListView(view);
		// The "_NIGHT_MODE" suffix selects the snapshot written by saveCache, and onCacheResult
		// tells the two loads apart by this tag.
		if (AppLaunchHelper.hasSavedState(getTagName()))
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
			// While pageIndex is 0, parseResponse replaces the list and also stores the snapshot
			// under the normal cache tag; the saved position then overrides its scroll to the top.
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

	/**
	 * 加载参数
	 */
	private void loadArguments()
	{
		// Bundle.getString returns null for a missing key, which the emptiness checks elsewhere
		// treat as absent.
		Bundle arguments = getArguments();
		if (!TypeCheckUtils.isNull(arguments))
		{
			channelId = arguments
					.getString("KEY_CHANNEL_ID");
			cityCode = arguments
					.getString("KEY_CHANNEL_CITY_CODE");
			channelName = arguments
					.getString("KEY_CHANNEL_NAME");
		}
	}

	private void initListView(View view)
	{

		listView = (LoadMoreListView) view.findViewById(R.id.lsv_load_more);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swl_refresh);
		refreshLayout.setOnRefreshListener(refreshListener);
		listView.setDividerHeight(0);

		// 设置城市页头
		if (TypeCheckUtils.isNotEmpty(cityCode))
		{
			View header = createCityHeader();
			if (TypeCheckUtils.isNotNull(header))
			{
				listView.addHeaderView(header);
			}
		}
		adapter = new ArticleListAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setLoadMoreListener(refreshListener);
	}

	/**
	 * 创建城市页头
	 */
	private View createCityHeader()
	{
		View view = null;
		if (TypeCheckUtils.isNull(getActivity()))
		{
			return view;
		}
		view = LayoutInflater.from(getActivity()).inflate(
				R.layout.view_city_select_article_list, null);
		view.setOnClickListener(new CityHeaderClickListener(this));
		return view;
	}

	private View createFooterView()
	{
		View view = null;
		FragmentActivity activity = getActivity();
		if (TypeCheckUtils.isNull(activity))
		{
			return view;
		}
		if (TypeCheckUtils.isNull(footerView))
		{
			footerView = LayoutInflater.from(activity).inflate(
					R.layout.view_article_list_more, null);
			footerView.setOnClickListener(new FooterClickListener(this));
		}
		view = footerView;
		return view;
	}

	private void scheduleDelayedUpdate()
	{
		// 数据更新
		if (!TypeCheckUtils.isNull(listView))
		{
			listView.postDelayed(new ChannelDelayedTask(this), 200);
		}
	}

	/**
	 * 请求数据
	 */
	final void requestPage()
	{
		if (TypeCheckUtils.isNull(getActivity()))
		{
			return;
		}

		RequestBuilder requestBuilder = new RequestBuilder();
		// An empty channel id selects the city request, which needs a numeric cityCode: "101"
		// becomes 101, while a null or non-numeric code throws NumberFormatException.
		if (TypeCheckUtils.isEmpty(channelId))
		{
			requestBuilder.setRequest(
					new SpecialChannelArticleListRequest(Integer.parseInt(cityCode),
							pageIndex)).setListener(this).execute();
		}
		else
		{
			requestBuilder.setRequest(
					new ChannelArticleListRequest(channelId, pageIndex))
					.setListener(this).execute();
		}
		
		// A page event is recorded only when a channel name was given, with that name and the
		// current page index formatted into the string resource.
		if (TypeCheckUtils.isNotEmpty(channelName))
		{
			EventTracker.recordEvent("翻页", String.format(
					getString(R.string.event_name_page_common), channelName, pageIndex));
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
				new ChannelArticleTypeToken(this).getType());
		if (TypeCheckUtils.isNull(resp))
		{
			return resultValue;
		}

		resultValue = resp.getSuccess();
		List<ArticleItemContaierRespEntity> entityList = unwrapArticles(cache, resp.getData());
		if (TypeCheckUtils.isNull(entityList))
		{
			return resultValue;
		}
		boolean isLastPage = true;
		// Counts are compared before the page is applied: 20 shown, a total of 45 and 20 new items
		// keep load-more on, while 15 new items mark the last page.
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
				// New articles whose ids match shown ones are removed before appending: with ids 7
				// and 8 shown and a page of 8 and 9, only 9 is added. A failing comparison is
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
				e.printStackTrace();
			}
			// 添加数据
			adapter.appendAll(entityList);
		}

		// The footer is removed after every parse and added back only on the last page, so it
		// appears only at the end of the list.
		listView.removeFooterView(footerView);
		if (isLastPage)
		{
			listView.addFooterView(createFooterView());
		}

		return resultValue;
	}

	/**
	 * The server wraps each article as {"type":1,"article":{...}}, while the night-mode snapshot holds
	 * the articles themselves: wrapped rows are unwrapped, rows without an article are dropped.
	 */
	static List<ArticleItemContaierRespEntity> unwrapArticles(String json,
			List<ArticleItemContaierRespEntity> items)
	{
		// A null list returns null, which parseResponse treats as nothing to show while still
		// returning the response's success flag.
		if (TypeCheckUtils.isNull(items))
		{
			return null;
		}
		List<ArticleItemContaierRespEntity> articles = new ArrayList<ArticleItemContaierRespEntity>();
		try
		{
			// Raw element i is paired with parsed item i, so "data" must hold at least
			// items.size() entries; otherwise a JSONException is logged and the articles collected
			// so far are returned. For [{"type":1,"article":{...}}, {...}], the first row is
			// re-parsed from its "article" object and the second is kept as parsed.
			JSONArray data = new JSONObject(json).getJSONArray("data");
			for (int i = 0; i < items.size(); i++)
			{
				JSONObject wrapped = data.getJSONObject(i).optJSONObject("article");
				ArticleItemContaierRespEntity item = TypeCheckUtils.isNull(wrapped) ? items.get(i)
						: JsonUtils.fromJson(wrapped.toString(),
								ArticleItemContaierRespEntity.class);
				if (TypeCheckUtils.isNotNull(item) && TypeCheckUtils.isNotNull(item.getArticleinfo()))
				{
					articles.add(item);
				}
			}
		}
		catch (JSONException e)
		{
			ErrorLogger.log(e.toString());
		}
		return articles;
	}

	private void updateEmptyState(boolean resultValue)
	{
		// 数据为空则显示为空
		if (adapter.getCount() == 0)
		{
			// With an empty adapter, true shows the empty state and false shows the error state;
			// only the non-empty branch stops the refresh and load-more indicators.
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
				// A total of 1000 keeps load-more enabled on restore: the adapter is empty then,
				// so a 40-item snapshot passes 0 < 1000 and 40 % 20 == 0.
				builder.setTotal(1000);
				CacheManager.save(
						activity,
						getTagName().concat("_NIGHT_MODE"),
						JsonUtils.toJson(builder
								.getArticleListRespEntity()));
			}
			AppLaunchHelper.savePageIndex(getTagName(), pageIndex);
			AppLaunchHelper.savePosition(getTagName(), listView
					.getFirstVisiblePosition());
			AppLaunchHelper.markSaved(getTagName());
		}
	}

	private void checkCityChanged()
	{
		if (!TypeCheckUtils.isEmpty(cityCode))
		{
			// The city codes are compared as text: cityCode "101" against a cached city code of
			// 102 schedules a delayed update, and cityCode itself is left unchanged.
			CityItemRespEntity city = CityCache.getInstance().getCity();
			if (!TypeCheckUtils.isNull(city)
					&& !cityCode.equals(String.valueOf(city.getCode())))
			{
				scheduleDelayedUpdate();
			}
		}
	}
}
