/*
 * Lists hot articles of one type in an XListView, first from the local cache and then from the
 * network, with pull-to-refresh and load-more. onViewCreated picks the adapter flavour from the
 * articleType argument and asks CacheLoader for cached data. onCacheResult binds that data and
 * sends an ArticleListRequest for the current pageIndex when the data did not parse as a success
 * or isCached is true. Responses arrive in handleEvent or handleError, and pageIndex decides
 * whether results replace the list and are cached (page 0) or are appended. bindStateViews
 * restarts at page 0 and bindEmptyClick asks for the next page.
 */
package com.bradavia.android.topnews.ui.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.VolleyError;
import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.adapter.ArticleListAdapter2;
import com.bradavia.android.topnews.cache.loader.CacheLoader;
import com.bradavia.android.topnews.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.topnews.entity.resp.ArticleListRespEntity;
import com.bradavia.android.topnews.impl.CacheCallBackImpl;
import com.bradavia.android.topnews.request.RequestBuilder;
import com.bradavia.android.topnews.request.api.ArticleListRequest;
import com.bradavia.android.topnews.ui.base.MultiStateFragment;
import com.bradavia.android.topnews.util.DateUtils;
import com.bradavia.android.topnews.widget.refresh.XListView;
import com.tandy.android.fw2.callback.RequestCallback;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.PreferenceUtils;
import com.tandy.android.fw2.utils.ToastUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.util.List;

public class FindHotArticleListFragment extends MultiStateFragment implements CacheCallBackImpl, XListView.XListViewListener, RequestCallback {

	/**
	 * Read once from the arguments in onCreate; it is also part of the cache tag, so it must be
	 * set before the tag is used.
	 */
	private int articleType;// 根据当前类型进行判刑

	/**
	 * Page of the next request; 0 means the first page, whose results replace the list and are the
	 * only ones saved to the cache.
	 */
	private int pageIndex = 0;

	private XListView listView;
	private ArticleListAdapter2 articleAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.articleType = getArguments().getInt("articleType");
	}

	@Override
	public void onResume() {
		super.onResume();
		if (TypeCheckUtils.isNotNull(this.articleAdapter)) {
			this.articleAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.view_refresh_listview, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.listView = (XListView) view.findViewById(R.id.lsv_refresh_common);
		this.listView.setDividerHeight(0);
		this.listView.setXListViewListener(this);
		if (this.articleType == FindHotArticleFragment.ARTICLE_TYPE_TODAY) {
			this.articleAdapter = new ArticleListAdapter2(getActivity(), ArticleListAdapter2.ArticleListType.TODAY);
		} else {
			this.articleAdapter = new ArticleListAdapter2(getActivity(), ArticleListAdapter2.ArticleListType.WEEK);
		}
		this.listView.setAdapter(this.articleAdapter);
		CacheLoader.loadCache(getActivity(), getTagName(), this);
	}

	@Override
	protected String getDefaultTag() {
		// Class name plus the type, so the today (1) and week (2) tabs keep separate cache entries
		// and refresh times.
		return new StringBuilder(FindHotArticleListFragment.class.getName()).append(this.articleType).toString();
	}

	private void bindErrorClick() {
		new RequestBuilder().setRequest(new ArticleListRequest(this.articleType, this.pageIndex)).setCallback(this).send();
	}

	@Override
	public boolean handleEvent(int requestId, String response, Object... params) {
		super.handleEvent(requestId, response, params);
		setErrorHint(response);
		return true;
	}

	@Override
	public boolean handleError(int reqCode, String response, VolleyError error, Object... params) {
		super.handleError(reqCode, response, error, params);
		if (this.articleAdapter.getCount() == 0) {
			showError();
		} else {
			ToastUtils.show(R.string.label_network_break);
			// Rolls the page index back to match what is shown, taking 20 items per page: with 40
			// items shown, 40 / 20 - 1 gives 1.
			this.pageIndex = this.articleAdapter.getCount() / 20 - 1;
			this.listView.stopLoadMore();
		}
		return true;
	}

	@Override
	public void reloadContent() {
	}

	@Override
	public void bindStateViews() {
		this.pageIndex = 0;
		bindErrorClick();
	}

	@Override
	public void bindEmptyClick() {
		this.pageIndex += 1;
		bindErrorClick();
	}

	@Override
	public void onCacheResult(String tag, String data, boolean isCached) {
		// setEmptyHint runs first in either case, so cached articles are on screen before any
		// network request is sent.
		if (!setEmptyHint(data) || isCached) {
			bindErrorClick();
		}
	}

	/**
	 * 加载网络缓存数据
	 */
	private boolean setEmptyHint(String data) {
		ArticleListCacheType cacheType = new ArticleListCacheType(this);
		ArticleListRespEntity entity = (ArticleListRespEntity) JsonUtils.fromJson(data, cacheType.getType());
		boolean hasCache = false;
		if (TypeCheckUtils.isNotNull(entity) && entity.getSuccess()) {
			hasCache = true;
			bindArticles(entity.getData(), entity.getTotal());
		}
		return hasCache;
	}

	/**
	 * 解析网络请求返回的数据
	 */
	private boolean setErrorHint(String data) {
		ArticleListResponseType cacheType = new ArticleListResponseType(this);
		ArticleListRespEntity entity = (ArticleListRespEntity) JsonUtils.fromJson(data, cacheType.getType());
		if (TypeCheckUtils.isNotNull(entity) && entity.getSuccess()) {
			if (this.pageIndex == 0) {
				// Only a first-page response is written to the cache, so the cache restores a list
				// that starts from the top.
				CacheLoader.saveCache(getActivity(), getTagName(), data);
			}
			bindArticles(entity.getData(), entity.getTotal());
		} else {
			showError();
		}
		return true;
	}

	private void bindArticles(List<ArticleItemContaierRespEntity> articles, int total) {
		if (TypeCheckUtils.isEmpty(articles)
				&& this.pageIndex == 1) {
			showEmpty();
		} else {
			showContent();
			if (this.pageIndex == 0) {
				this.articleAdapter.setItems(articles);
				// The last refresh time is read from preferences under this fragment's tag as text
				// and parsed with Long.valueOf before formatting.
				String lastRefreshTime = PreferenceUtils.getInstance("CONFIG_DATA_CACHE_TIME").getString(getTagName());
				this.listView.setRefreshTime(DateUtils.formatRefreshTime(Long.valueOf(lastRefreshTime)));// 设置刷新时间
			} else {
				this.articleAdapter.addItems(articles);
			}
			this.listView.stopRefresh();
			this.listView.stopLoadMore();
			// Load-more stays on only while this page brought items and the list is still short of
			// total: with total 45 and 45 items shown, it turns off.
			boolean notPullLoad = (TypeCheckUtils.isEmpty(articles) || this.articleAdapter.getItems().size() >= total) ? true
					: false;
			this.listView.setPullLoadEnable(!notPullLoad);
		}
	}

}
