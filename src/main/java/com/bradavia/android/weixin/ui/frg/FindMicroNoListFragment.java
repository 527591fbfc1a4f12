/*
 * Shows a paged list of accounts whose kind is set by contentType and categoryId from the
 * arguments. On view creation it first reads the cache under getTagName; onCacheResult shows it
 * and fetches from the network when it could not be shown or has expired. requestPage asks for the
 * page in pageIndex, and parseResponse passes a good reply to showItems, which replaces the list
 * on page 0 and, for later pages, appends only items not already shown. Failures either show the
 * error state or keep the list and roll pageIndex back from the item count.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.FindMicrnoListAdapter;
import com.bradavia.android.weixin.cache.store.CacheManager;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.entity.resp.MicrnoResEntity;
import com.bradavia.android.weixin.impl.CacheCallBackImpl;
import com.bradavia.android.weixin.impl.ScrollableImpl;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.net.param.GetMicrnoListBuilder;
import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.google.gson.reflect.TypeToken;
import com.tandy.android.fw2.callback.ResponseListener;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.PreferenceUtils;
import com.tandy.android.fw2.utils.ToastUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 微信精选-热门，最新
 */
public class FindMicroNoListFragment extends MultiStateFragment implements AdapterView.OnItemClickListener,
		CacheCallBackImpl, ScrollableImpl, ResponseListener {

	LoadMoreListView listView;
	SwipeRefreshLayout refreshLayout;
	FindMicrnoListAdapter adapter;
	/**
	 * 返回内容类别
	 */
	private int contentType;
	/**
	 * 分类ID
	 */
	private String categoryId;
	/**
	 * 分页页索引
	 */
	int pageIndex = 0;
	
	/**
	 * Requires arguments: getInt gives 0 and getString gives null when a key is absent. Both tab
	 * hosts pass only the type, so their lists carry a null categoryId.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		contentType = arguments.getInt("KEY_MICRONO_TYPE");
		categoryId=arguments.getString("KEY_MICRONO_CATEGROY_ID");
	}
	
	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.view_refresh_listview, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		this.listView = (LoadMoreListView) view.findViewById(R.id.lsv_load_more);
		this.refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swl_refresh);
		this.refreshLayout.setOnRefreshListener(new FindMicroNoListRefreshListener(this));

		// Load more starts enabled; showItems turns it off once the adapter holds total items.
		this.listView.setPullLoadEnable(true);

		this.listView.setOnItemClickListener(new FindMicroNoListItemClickListener(this));
		this.adapter = new FindMicrnoListAdapter(getActivity(), contentType);
		this.listView.setAdapter(this.adapter);

		this.listView.setLoadMoreListener(new FindMicroNoListLoadMoreListener(this));

		// The result arrives in onCacheResult, which decides whether the network is needed.
		CacheManager.loadCache(getActivity(), getTagName(), this);
	}

	/**
	 * Item点击事件
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			MicrnoItemResEntity entity = adapter.getItem(position - 1);
			PageRouter.openMicrnoDetail(getActivity(), entity.getWxuserid());
		}
	};

	/**
	 * The adapter index trails the list position by one, so list position 1 opens adapter item 0.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MicrnoItemResEntity entity = adapter.getItem(position - 1);
		PageRouter.openMicrnoDetail(getActivity(), entity.getWxuserid());
	}

	/**
	 * Type and category go into the tag so each list keeps its own cache entry; with a null
	 * category the tag ends in the text null.
	 */
	@Override
	protected String getDefaultTag() {
		return new StringBuilder(FindMicroNoListFragment.class.getName()).append(contentType).append(categoryId).toString();
	}

	@Override
	public boolean onRequestSuccess(int requestId, String response, Object... params) {
		parseResponse(response);
		return true;
	}

	@Override
	public boolean onRequestError(int requestId, String response, VolleyError error, Object... params) {
		super.onRequestError(requestId, response, error, params);

		// With nothing shown yet the error state appears; otherwise the items stay and pageIndex
		// falls back by a page size of 20, e.g. 40 items give 40 / 20 - 1 = 1.
		if (adapter.getCount() == 0) {
			showError();
		} else {
			ToastUtils.showToast(R.string.label_network_break);
			pageIndex = adapter.getCount() / 20 - 1;
			listView.stopLoadMore();
			refreshLayout.setRefreshing(false);
		}

		return false;
	}

	/**
	 * Restarts at page 0, so the reply replaces the list.
	 */
	public void bindStateViews() {
		pageIndex = 0;
		requestPage();
	}

	/**
	 * Moves to the next page before requesting.
	 */
	public void bindEmptyClick() {
		pageIndex++;
		requestPage();
	}

	/**
	 * Requests pageIndex as it stands, without moving it.
	 */
	@Override
	public void reloadContent() {
		requestPage();
	}

	@Override
	public void onCacheResult(String response, String cacheKey, boolean isExpired) {
		// A fetch runs when the cache could not be shown, or when it has expired.
		if (!parseCache(response) || isExpired) {
			requestPage();
		}
	}

	/**
	 * 请求 pageIndex 页
	 */
	void loadPage() {
		requestPage();
	}

	@Override
	public boolean canScrollVertically(int direction) {
		return listView != null && listView.canScrollVertically(direction);
	}

	/**
	 * 请求列表数据
	 */
	private void requestPage() {
		// contentType, categoryId and pageIndex are read when the request is built; the reply
		// comes back to onRequestSuccess or onRequestError.
		RequestBuilder builder = new RequestBuilder();
		builder.setRequest(new GetMicrnoListBuilder(contentType, categoryId, pageIndex)).setListener(this).send();
	}

	/**
	 * 解析缓存数据，成功则展示列表
	 */
	private boolean parseCache(String resultCache) {

		// The anonymous TypeToken subclass carries the full type for Gson. A null parse or a false
		// success flag returns false, so onCacheResult fetches from the network.
		Type jsonType = new TypeToken<MicrnoResEntity>() {
		}.getType();

		MicrnoResEntity cacheResponse = JsonUtils.fromJson(resultCache,
				jsonType);

		if (TypeCheckUtils.isNotNull(cacheResponse) && cacheResponse.getSuccess()) {
			showItems(cacheResponse.getData(), cacheResponse.getTotal());
			return true;
		} else {
			return false;
		}

	}

	/**
	 * 网络请求返回
	 */
	private boolean parseResponse(String response) {

		Type jsonType = new TypeToken<MicrnoResEntity>() {
		}.getType();

		MicrnoResEntity resNewsEntity = JsonUtils.fromJson(response,jsonType);
		if (TypeCheckUtils.isNotNull(resNewsEntity) && resNewsEntity.getSuccess()) {
			// Only page 0 is saved, so the cache holds the first page.
			if (pageIndex == 0) {
				CacheManager.saveCache(getActivity(), getTagName(), response);
			}
			showItems(resNewsEntity.getData(), resNewsEntity.getTotal());
		} else {
			// A bad first page shows the error state; a bad later page keeps the list, shows a
			// toast and rolls pageIndex back the same way as onRequestError.
			if (pageIndex == 0) {
				showError();
			} else {
				ToastUtils.showToast(R.string.label_network_error);
				pageIndex = adapter.getCount() / 20 - 1;
				listView.stopLoadMore();
			}
		}

		return true;
	}

	/**
	 * 展示数据
	 */
	private void showItems(List<MicrnoItemResEntity> newItems, int total) {
		// An empty page 0 shows the empty state; an empty later page falls through and appends
		// nothing.
		if (TypeCheckUtils.isEmpty(newItems) && pageIndex == 0) {
			showEmpty();
		} else {
			showContent();
			if (pageIndex == 0) {
				this.adapter.replaceAll(newItems);
			} else {
				try {
					// 解决微信公号请求多次返回数据重复问题

					List<MicrnoItemResEntity> oldItems = new LinkedList<MicrnoItemResEntity>(this.adapter.getItems());
					List<MicrnoItemResEntity> tempItems = new ArrayList<MicrnoItemResEntity>();

					// Drops incoming items whose wxuserid matches one already shown: shown {a, b}
					// and incoming {b, c} leaves only c to append.
					for (MicrnoItemResEntity item : newItems) {
						for (MicrnoItemResEntity oldItem : oldItems) {
							if (oldItem.getWxuserid() == item.getWxuserid()) {
								tempItems.add(item);
								break;
							}
						}
					}

					// Removal waits until the scan ends, because removing from newItems inside the
					// loop over it would throw ConcurrentModificationException.
					for (MicrnoItemResEntity tempItem : tempItems) {
						newItems.remove(tempItem);
					}

				} catch (Exception e) {
					// A failure while filtering is printed, and the append below still runs with
					// newItems as far as it was filtered.
					e.printStackTrace();
				}
				this.adapter.appendAll(newItems);
			}

			this.refreshLayout.setRefreshing(false);
			this.listView.stopLoadMore();

			// The last page is reached once the adapter holds at least total items: total 45 with
			// 45 items shown turns load more off; the last-page toast appears only past page 0.
			boolean isLastPage = (adapter.getItems().size() >= total);

			listView.setPullLoadEnable(!isLastPage);
			if (isLastPage && pageIndex != 0) {
				ToastUtils.showText(getString(R.string.label_last_page));
			}
		}
	}

}
