/*
 * Lists weekly specials one page at a time, with pull-to-refresh, load-more and a cached first
 * page. On start it shows the loading state and asks CacheManager for the stored first page.
 * onCacheResult shows that page if it can be used and requests from the network when it cannot or
 * when the cache reports differTime. pageIndex is shared by the refresh, load-more and error
 * paths. It picks the page that is requested and tells showItems whether to replace the list or
 * append to it. Tapping a row opens that special's detail page by its id.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.WeeklySpecialAdapter2;
import com.bradavia.android.weixin.cache.store.CacheManager;
import com.bradavia.android.weixin.entity.resp.WeeklySpecialItemRespEntity;
import com.bradavia.android.weixin.entity.resp.WeeklySpecialRespEntity;
import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.impl.CacheCallBackImpl;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.net.request.WeeklySpecialRequest;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.ToastUtils;
import com.tandy.android.fw2.utils.TypeReference;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 功能:周刊专辑列表界面
 */
public class FindWeeklySpecialFragment extends MultiStateFragment implements View.OnClickListener, AdapterView.OnItemClickListener
        , CacheCallBackImpl {

    private SwipeRefreshLayout refreshLayout;    //下拉刷新控件
    private LoadMoreListView listView;           //listView控件
    private WeeklySpecialAdapter2 adapter;        //适配器

    /**
     * Page 0 means the list is replaced and the reply is cached; any other value means the reply
     * is appended.
     */
    int pageIndex = 0;               //分页索引

    /**
     * 下拉刷新监听器
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Refresh always goes back to the first page.
            pageIndex = 0;
            loadSpecials();
        }
    };

    /**
     * 加载更多监听器
     */
    private LoadMoreListView.OnLoadMoreListener loadMoreListener = new LoadMoreListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Assumes 20 items per page. With 40 items this asks for page 2; with 45 it also asks
            // for page 2, and showItems drops the 5 rows already shown.
            pageIndex = adapter.getCount() / 20;
            loadSpecials();
        }
    };


    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_find_weekly_special, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void invokedDaySkin() {
        super.invokedDaySkin();

        getView().findViewById(R.id.lin_title_back).setBackgroundResource(R.drawable.bg_title_bar_normal);
        ((ImageButton) (getView().findViewById(R.id.imb_back))).setImageResource(R.drawable.ic_back);
        ((TextView) (getView().findViewById(R.id.txv_back_title))).
                setTextColor(getResources().getColor(android.R.color.white));
        getView().findViewById(R.id.lsv_load_more).setBackgroundColor(getResources().getColor(R.color.bg_gray_light));
        if (ObjectUtils.isNotEmpty(adapter)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void invokedNightSkin() {
        super.invokedNightSkin();

        getView().findViewById(R.id.lin_title_back).setBackgroundResource(R.drawable.bg_title_bar_normal_night);
        ((ImageButton) (getView().findViewById(R.id.imb_back))).setImageResource(R.drawable.ic_back_night);
        ((TextView) (getView().findViewById(R.id.txv_back_title))).
                setTextColor(getResources().getColor(R.color.text_title_bar_night));
        getView().findViewById(R.id.lsv_load_more).setBackgroundResource(R.drawable.bg_list_view_night);
        if (ObjectUtils.isNotEmpty(adapter)) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化界面
     *
     * @param view 根部view
     */
    private void initViews(View view) {
        // Loading stays visible until the cache or the network reply calls showItems, showEmpty or
        // showError.
        showLoading();
        view.findViewById(R.id.imb_back).setOnClickListener(this);
        ((TextView) (view.findViewById(R.id.txv_back_title))).setText
                (getString(R.string.title_find_weekly_special));
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swl_refresh);
        listView = (LoadMoreListView) view.findViewById(R.id.lsv_load_more);
        // The empty header shifts adapter positions by one in onItemClick.
        listView.addEmptyHeader();

        refreshLayout.setOnRefreshListener(refreshListener);
        listView.setLoadMoreListener(loadMoreListener);
        float defaultPadding = 4;
        float padding = 6;
        // 6 dp of side padding and a 4 dp gap between rows; at density 2 these are 12 px and 8 px.
        int contentPadding = (int) (padding * getResources().getDisplayMetrics().density);
        int defaultHeight = (int) (defaultPadding * getResources().getDisplayMetrics().density);

        listView.setPadding(contentPadding, 0, contentPadding, 0);
        listView.setDivider(null);
        listView.setDividerHeight(defaultHeight);
        adapter = new WeeklySpecialAdapter2(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The cached data, if any, arrives in onCacheResult.
        CacheManager.load(getActivity(), getTagName(), this);
    }

    @Override
    protected int getAboveContentId() {
        return R.id.lin_title_back;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_back:
                goBack();
                break;
        }
    }

    @Override
    public boolean onRequestSuccess(int requestTag, String json, Object... params) {
        if (!isPageActive()) {
            return true;
        }
        parseResponse(json);
        return false;
    }

    @Override
    public boolean onRequestError(int requestTag, String json, VolleyError volleyError, Object... params) {
        if (!isPageActive()) {
            return true;
        }
        refreshLayout.setRefreshing(false);
        // With nothing shown, the full error state appears. Otherwise the rows stay on screen, a
        // toast is shown, and pageIndex is recomputed from the rows actually held.
        if (adapter.getCount() == 0) {
            showError();
        } else {
            ToastUtils.show(R.string.label_network_break);
            int itemCountPerPage = 20;
            pageIndex = adapter.getCount() / itemCountPerPage;
            listView.stopLoadMore();
        }
        return true;
    }

    @Override
    public void reloadContent() {
        // Reload repeats the request for the current pageIndex.
        loadSpecials();
    }

    @Override
    public void onCacheResult(String json, String cacheKey, boolean differTime) {
        // parseCache has already displayed any usable cache. Request when the cache gave
        // nothing usable or differTime is set.
        if (!parseCache(json) || differTime) {
            loadSpecials();
        }
    }

    /**
     * 请求专辑列表
     */
    final void loadSpecials() {
        new RequestBuilder().setRequest(new WeeklySpecialRequest(pageIndex, 0)).setCallback(this).execute();
    }

    /**
     * 显示缓存数据
     *
     * @return true 有缓存 false 无缓存
     */
    private boolean parseCache(String json) {
        if (ObjectUtils.isEmpty(json)) {
            return false;
        }
        WeeklySpecialRespEntity respEntity = JsonUtils.fromJson(json,
                new TypeReference<WeeklySpecialRespEntity>() {
                }.getType());

        // Unparseable or unsuccessful cached JSON counts as having no cache, so a network request
        // follows.
        if (!ObjectUtils.isNotNull(respEntity) || !respEntity.getSuccess()) {
            return false;
        }
        showItems(respEntity.getData(), respEntity.getTotal());
        return true;
    }

    /**
     * 处理请求结果
     *
     * @return false
     */
    private boolean parseResponse(String json) {
        WeeklySpecialRespEntity respEntity = JsonUtils.fromJson(json,
                new TypeReference<WeeklySpecialRespEntity>() {
                }.getType());

        if (!ObjectUtils.isNotNull(respEntity) || !respEntity.getSuccess()) {
            // A failed reply replaces the list with the error state, even when rows are already
            // shown.
            showError();
            return false;
        }
        // Only the first page is stored, so the cache always holds the start of the list.
        if (pageIndex == 0) {
            CacheManager.save(getActivity(), getTagName(), json);
        }
        showItems(respEntity.getData(), respEntity.getTotal());
        return false;
    }

    /**
     * 显示列表
     *
     * @param specialEntities
     */
    private void showItems(List<WeeklySpecialItemRespEntity> specialEntities, int total) {
        // An empty reply shows the empty state only when pageIndex is 1; every other case takes
        // the content path.
        if (ObjectUtils.isEmpty(specialEntities) && pageIndex == 1) {
            showEmpty();
        } else {
            showContent();
            if (pageIndex == 0) {
                adapter.replaceAll(specialEntities);
            } else {
                // On later pages, incoming items whose id already appears in the adapter are
                // removed from the reply before it is appended. Any exception here is printed, and
                // the list as it then stands is appended.
                try {                                          //去除重复项
                    List<WeeklySpecialItemRespEntity> cacheSet =
                            new LinkedList<WeeklySpecialItemRespEntity>(adapter.getItems());
                    List<WeeklySpecialItemRespEntity> duplicateEntityList = new ArrayList<WeeklySpecialItemRespEntity>();
                    for (WeeklySpecialItemRespEntity item : specialEntities) {
                        for (WeeklySpecialItemRespEntity cacheItem : cacheSet) {
                            if (cacheItem.getId() == item.getId()) {
                                duplicateEntityList.add(item);
                                break;
                            }
                        }
                    }
                    for (WeeklySpecialItemRespEntity duplicateEntity : duplicateEntityList) {
                        // This removes the same objects collected above, so the caller's list is
                        // changed in place.
                        specialEntities.remove(duplicateEntity);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                adapter.appendAll(specialEntities);
            }
            refreshLayout.setRefreshing(false);
            listView.stopLoadMore();
            // An empty reply, including one in which every item was a duplicate, ends loading. So
            // does reaching total: with total 45 and 45 items held, load-more is turned off and
            // the last-page toast is shown.
            boolean noMoreData = ObjectUtils.isEmpty(specialEntities)
                    || adapter.getItems().size() >= total;
            listView.setPullLoadEnable(!noMoreData);
            if (noMoreData) {
                ToastUtils.showText(getString(R.string.label_last_page));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WeeklySpecialItemRespEntity item = null;
        try {
            // The header count is subtracted to turn the list position into an adapter index; a
            // tap outside the data range is logged rather than thrown.
            item = adapter.getItem(position - listView.getHeaderViewsCount());
            if (!ObjectUtils.isNull(item)) {
                PageRouter.openWeeklySpecialDetail(getActivity(), item.getId());
            }
        } catch (IndexOutOfBoundsException ex) {
            ErrorLogger.log(ex.toString());
        }
    }
}
