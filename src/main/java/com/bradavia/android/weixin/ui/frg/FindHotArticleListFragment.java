/*
 * Shows one paged, pull-to-refresh list of hot articles for the type given in the "articleType"
 * argument. onViewCreated prepares the list and asks CacheManager for the cached first page.
 * onCacheResult shows that page and goes to the network when the cache is unusable or a refresh is
 * requested. Network responses pass through parseResponse and then showArticles, which replaces or
 * appends rows and turns the load-more footer on or off against the server total. pageOffset is
 * the shared page state: it decides between replace and append, and whether a response is written
 * to the cache.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.ArticleAdapter;
import com.bradavia.android.weixin.cache.store.CacheManager;
import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleListRespEntity;
import com.bradavia.android.weixin.impl.CacheCallBackImpl;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.net.request.ArticleListRequest;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.tandy.android.fw2.callback.RequestCallback;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.ToastUtils;

import java.util.List;

/** 
 * 功能：热门文章列表
 */
public class FindHotArticleListFragment extends MultiStateFragment implements CacheCallBackImpl, RequestCallback {
	private int articleType;
	private SwipeRefreshLayout refreshLayout;
	private LoadMoreListView listView;
	private ArticleAdapter articleAdapter;
	private SwipeRefreshLayout.OnRefreshListener refreshListener = new HotArticleListRefreshListener(this);
	private LoadMoreListView.OnLoadMoreListener loadMoreListener = new HotArticleListLoadMoreListener(this);
	/**
	 * 页号
	 */
	int pageOffset = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		articleType = getArguments().getInt("articleType");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (ObjectUtils.isNotNull(articleAdapter)) {
			articleAdapter.notifyDataSetChanged();
		}
	}
	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.view_refresh_listview, null, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		refreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.swl_refresh);
		listView = (LoadMoreListView) view
				.findViewById(R.id.lsv_load_more);
		listView.addEmptyHeader();
		// Converts 6dp and 4dp to pixels; at density 2.0 this gives 12px side padding and 8px gaps
		// between rows.
		int paddingSize = (int)(6.0F * getResources().getDisplayMetrics().density);
		int divideHeight = (int)(4.0F * getResources().getDisplayMetrics().density);
		listView.setPadding(paddingSize, 0, paddingSize, 0);
		listView.setDivider(null);
		listView.setDividerHeight(divideHeight);
		refreshLayout.setOnRefreshListener(refreshListener);
		listView.setLoadMoreListener(loadMoreListener);
		// Only the read tab uses the TODAY range; the like and favorite tabs use WEEK.
		if (articleType == FindHotArticleFragment.TYPE_READ) {
			articleAdapter = new ArticleAdapter(getActivity(),
					ArticleAdapter.ArticleTimeRange.TODAY);
		} else {
			articleAdapter = new ArticleAdapter(getActivity(),
					ArticleAdapter.ArticleTimeRange.WEEK);
		}
		listView.setAdapter(articleAdapter);
		// Runs last because onCacheResult may call showArticles, which needs the adapter, the list
		// and the refresh layout set above.
		CacheManager.loadCache(getActivity(), getTagName(), this);
	}
	
	
	@Override
	public void invokedDaySkin() {
		super.invokedDaySkin();
		listView.setBackgroundColor(getResources().getColor(R.color.bg_gray_light));
	}



	@Override
	public void invokedNightSkin() {
		super.invokedNightSkin();
		listView.setBackgroundResource(R.drawable.bg_list_view_night);
	}
	
	@Override
	protected String getDefaultTag() {
		// Appending the type keeps the three tabs' tags distinct, e.g. the class name followed by
		// 3 for TYPE_LIKE.
		return FindHotArticleListFragment.class.getName() + articleType;
	}

	@Override
	public void onCacheResult(String strJson, String date, boolean isRefresh) {
		// A network load runs when the cached JSON fails to parse or isn't marked successful, or
		// when the callback asks for a refresh even though cached rows are already shown.
		if(!parseCache(strJson) || isRefresh){
			loadArticles();
		}
	}
	/**
	 * 功能:请求数据
	 */
	final void loadArticles() {
		new RequestBuilder().setRequest(new ArticleListRequest(articleType, pageOffset)).setCallback(this).execute();
	}
	
	@Override
	public boolean onRequestSuccess(int requestId, String response, Object... params) {
		// A response that arrives after the page is no longer active is dropped but still reported
		// as handled.
		if (!isPageActive())  return true; 
		super.onRequestSuccess(requestId, response, params);
		// On success the response body arrives in the response parameter.
		parseResponse(response);
		return true;
	}

	@Override
	public boolean onRequestError(int requestId, String response, VolleyError error, Object... params) {
		if (!isPageActive())  return true; 
		 super.onRequestError(requestId, response, error, params);
		// With nothing on screen, the error page is shown. Otherwise the rows stay, a toast
		// reports the break and both spinners stop.
		if(articleAdapter.getCount() == 0){
			showError();
		}else{
			ToastUtils.show(R.string.label_network_break);
			// pageOffset is rebuilt from the row count; with 40 rows it becomes 40 / 20 - 1 = 1.
			pageOffset = (articleAdapter.getCount() / 20 - 1);
			refreshLayout.setRefreshing(false);
			listView.stopLoadMore();
		}
		return true;
	}
	/**
	 * 功能：解析缓存数据并显示热门文章
	 * @param strJson 缓存数据
	 * @return  boolean 数据是否有效
	 */
	private boolean parseCache(String strJson) {
		// Ends true only when the cache parsed, reported success and its rows were shown.
		boolean isDataNull = true;
		ArticleListRespEntity articleListEntity = JsonUtils.fromJson(strJson,
				new HotArticleListCallback(this).getType());
		if(ObjectUtils.isNotNull(articleListEntity) && articleListEntity.getSuccess()){
			showArticles(articleListEntity.getData(), articleListEntity.getTotal());
		}else{
			isDataNull = false;
		}
		return isDataNull;
	}
	
	/**
	 * 功能：处理请求返回数据，无效时显示异常
	 */
	private boolean parseResponse(String strJson) {
		ArticleListRespEntity articleListEntity = JsonUtils.fromJson(strJson,
				new HotArticleListReloadCallback(this).getType());
		
		if(ObjectUtils.isNotNull(articleListEntity) && articleListEntity.getSuccess()){
			// Only page 0 is written, so the cache holds the first page for the next onViewCreated
			// to show.
			if (pageOffset == 0) {
				//将第一页文章缓存下来
				CacheManager.saveCache(this.getActivity(), getTagName(), strJson);
			}
			showArticles(articleListEntity.getData(), articleListEntity.getTotal());
		}else{
			showError();
		}
		return true;
	}

	/**
	 * 功能:设置列表的数据，判断是否可以继续加载更多
	 * @param rows 文章ArticleItemContaierRespEntity列表数据<br>
	 * @param totalCount 总数量
	 */
	private void showArticles(List<ArticleItemContaierRespEntity> rows,int totalCount) {
		// The empty page appears only when no rows come back while pageOffset is 1; every other
		// case keeps the list.
		if (ObjectUtils.isEmpty(rows) && pageOffset == 1) {
			showEmpty();
		} else {
			showContent();
			// 首页时替换原有数据，否则追加
			if (pageOffset == 0) {
				articleAdapter.replaceAll(rows);
			} else {
				articleAdapter.appendAll(rows);
			}
			refreshLayout.setRefreshing(false);
			listView.stopLoadMore();
			//列表的数量
			int listSize = articleAdapter.getItems().size();
			// The footer stays on while the last batch had rows and fewer rows are shown than the
			// total; e.g. 20 rows of 45 keeps it, and 45 of 45 hides it.
			boolean isShowFooter = !ObjectUtils.isEmpty(rows) && (listSize < totalCount);
			listView.setPullLoadEnable(isShowFooter);
		}
	}

	@Override
	public void onRetry() {
	}

}
