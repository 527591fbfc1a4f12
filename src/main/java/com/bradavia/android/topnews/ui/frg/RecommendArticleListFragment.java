/*
 * Shows the recommended-article tab: a pull-to-refresh article list topped by an auto-advancing
 * banner pager and an optional recommended-app header, plus a tap-to-load footer once no further
 * page is expected. Views are built in onViewCreated, and cached JSON is requested through
 * CacheLoader before anything else. onCacheResult then decides whether network requests are still
 * needed. Network responses come back through onSuccess and onFailure, which route on the request
 * code and, for code 1304, on the first extra param: 1 for banners, 7 for the app id. pageIndex,
 * bannerItems and bannerIndex are shared by the request callbacks, the list listener and the
 * banner Handler; onPause stops the banner timer and saves state, and onResume restarts the timer.
 */
package com.bradavia.android.topnews.ui.frg;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.adapter.ArticleListAdapter;
import com.bradavia.android.topnews.adapter.BannerPagerAdapter;
import com.bradavia.android.topnews.cache.store.CacheLoader;
import com.bradavia.android.topnews.log.Logger;
import com.bradavia.android.topnews.entity.resp.AppRecommendDetailDataResEntity;
import com.bradavia.android.topnews.entity.resp.AppRecommendDetailResEntity;
import com.bradavia.android.topnews.entity.resp.AppRecommendItemResEntity;
import com.bradavia.android.topnews.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.topnews.entity.resp.ArticleListRespEntity;
import com.bradavia.android.topnews.entity.resp.BannerItemResEntity;
import com.bradavia.android.topnews.entity.resp.BannerResEntity;
import com.bradavia.android.topnews.impl.CacheCallBackImpl;
import com.bradavia.android.topnews.request.RequestBuilder;
import com.bradavia.android.topnews.request.api.AppDetailRequest;
import com.bradavia.android.topnews.request.api.AppRecommendRequest2;
import com.bradavia.android.topnews.request.api.PageRequest;
import com.bradavia.android.topnews.shake.AppDownloadHelper;
import com.bradavia.android.topnews.shake.AppLaunchHelper;
import com.bradavia.android.topnews.shake.NetworkUtils;
import com.bradavia.android.topnews.ui.base.MultiStateFragment;
import com.bradavia.android.topnews.util.DateUtils;
import com.bradavia.android.topnews.widget.InnerViewPager;
import com.bradavia.android.topnews.widget.refresh.XListView;
import com.google.gson.reflect.TypeToken;
import com.tandy.android.fw2.utils.ConfigUtils;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 推荐文章列表
 */
public class RecommendArticleListFragment extends MultiStateFragment implements CacheCallBackImpl {
    //===========================================================
    // Fields
    //===========================================================

    // X列表
    XListView listView;
    // 广告轮播视图
    View adWheelView;
    // 应用头视图
    private View appHeaderView;
    // 加载更多视图
    private View moreFooterView;

    // 轮播广告视图
    InnerViewPager adViewPager;
    // 轮播广告标题视图
    TextView adTitleView;
    // 轮播广告指示点
    private LinearLayout adIndicatorLayout;

    // 适配器
    private ArticleListAdapter adapter;

    // 页索引
    int pageIndex = 0;

    // 轮播广告数据集合
    List<BannerItemResEntity> bannerItems = new ArrayList<BannerItemResEntity>();
    /**
     * Position of the banner page now shown. The page-change listener writes it and the handler
     * advances it, so manual swipes and auto-advance share one counter.
     */
    int bannerIndex = 0;

    // 推荐应用
    AppRecommendItemResEntity appItem;
    /**
     * Id parsed from the first item of the app recommendation response. parseAppDetail copies it
     * into appItem, since the detail response is not read for an id.
     */
    int appId;

    //===========================================================
    // Methods for/from SuperClass/Interfaces
    //===========================================================

    @Override
    public void onResume() {
        super.onResume();

        // Redraws the rows each time the fragment resumes. The adapter is null only before
        // initViews has run.
        if (TypeCheckUtils.isNotNull(adapter))
            adapter.notifyDataSetChanged();

        // Restarts the banner auto-advance stopped in onPause.
        handler.removeMessages(0);
        // The first step waits 3000 ms, and the handler spaces later steps 5000 ms apart. Nothing
        // is posted while no banners are parsed, so the timer stays off.
        if (TypeCheckUtils.isNotEmpty(bannerItems))
            handler.sendEmptyMessageDelayed(0, 3 * 1000);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the banner auto-advance while the fragment is not visible.
        handler.removeMessages(0);

        // saveCache returns at once unless AppLaunchHelper reports a mode switch, so an ordinary
        // pause only stops the timer.
        saveCache();
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater) {
        // Passing null as root means the XML root's layout params are not applied at inflation.
        View rootView = layoutInflater.inflate(R.layout.view_refresh_listview, null, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);

        // The views must exist before any cache result arrives, because onCacheResult writes into
        // listView, the adapter and the banner views.
        initViews(contentView);

        // When restorable, the night-mode keys written by saveCache are read, and their result
        // branch also restores pageIndex and the scroll position. Otherwise the normal caches are
        // read, and a miss triggers network loads.
        if (AppLaunchHelper.isCacheRestorable("KEY_RECOMMEND_ARTICLE_LIST")) {
            CacheLoader.load(getActivity(), "KEY_RECOMMEND_ARTICLE_LIST_WHEEL_AD".concat("_NIGHT_MODE"), this);
            CacheLoader.load(getActivity(), "KEY_RECOMMEND_ARTICLE_LIST".concat("_NIGHT_MODE"), this);
        } else {
            CacheLoader.load(getActivity(), "KEY_RECOMMEND_ARTICLE_LIST_WHEEL_AD", this);
            CacheLoader.load(getActivity(), "KEY_RECOMMEND_ARTICLE_LIST", this);
        }

        // 判断是否屏蔽应用推荐
        if (ConfigUtils.getInstance().getBoolean("IS_SHOW_WECHAT_APP_RECOMMEND", false)) {
            // When this config flag is true, the app header is detached and nulled and no app
            // request is sent.
            if (TypeCheckUtils.isNotNull(appHeaderView)) {
                listView.removeHeaderView(appHeaderView);
                appHeaderView = null;
            }
        } else {
            // 加载推荐应用
            loadAppRecommend();
        }
    }

    @Override
    public void onCacheResult(String result, String resultKey, boolean refresh) {
        // 缓存结果
        if ("KEY_RECOMMEND_ARTICLE_LIST".equals(resultKey)) {
            // A parsed article cache shows content at once, and the refresh flag from the cache
            // layer then schedules a network refresh 200 ms later. An empty or unparsable cache
            // falls back to loading the current page and the banners.
            if (parseArticleList(result)) {
                showContent();
                if (refresh)
                    refreshListDelayed();
            } else {
                // 加载文章列表
                loadArticleList();
                // 加载轮播广告
                loadAdWheel();
            }
        } else if ("KEY_RECOMMEND_ARTICLE_LIST_WHEEL_AD".equals(resultKey)) {
            // A banner cache miss fetches banners from the network; on success parseAdWheel starts
            // the timer and re-saves the cache.
            if (!parseAdWheel(result))
                loadAdWheel();
        } else if (("KEY_RECOMMEND_ARTICLE_LIST_WHEEL_AD".concat("_NIGHT_MODE")).equals(resultKey)) {
            // Night-mode results are applied with no network fallback.
            parseAdWheel(result);
        } else if (("KEY_RECOMMEND_ARTICLE_LIST".concat("_NIGHT_MODE")).equals(resultKey)) {
            // This parse runs before pageIndex is restored, so on a fresh fragment it runs at page
            // 0. It replaces the rows, writes the JSON under the normal list key and scrolls to 0;
            // the saved page and position then override that.
            parseArticleList(result);
            pageIndex = AppLaunchHelper.getPageIndex("KEY_RECOMMEND_ARTICLE_LIST");
            int offentIndex = AppLaunchHelper.getListPosition("KEY_RECOMMEND_ARTICLE_LIST");
            // ListView headers count as positions, so this uses the same index space that
            // getFirstVisiblePosition returned in saveCache.
            listView.setSelection(offentIndex);
            showContent();
        }
    }

    @Override
    public void reloadContent() {
        // A reload always starts from the first page and, unlike onRefresh, does not refetch the
        // banners.
        pageIndex = 0;
        loadArticleList();
    }

    @Override
    public boolean onSuccess(int requestCode, String result, Object... params) {
        switch (requestCode) {
            case 1002: // 文章列表
                boolean success = parseArticleList(result);
                // A failed later page steps pageIndex back so the same page is asked for again.
                // Example: onLoadMore raises 2 to 3, the parse fails, pageIndex returns to 2, and
                // the next load-more requests 3 again.
                if (!success && pageIndex > 0)
                    pageIndex--;
                updateEmptyState(success);
                break;
            case 1304: // 推荐文章
                // The extra params come from setParams in loadAdWheel (1) and loadAppRecommend
                // (7). Missing params map to -1 and match no case.
                switch (TypeCheckUtils.isEmpty((Object) params) ? -1 : ((Integer) params[0]).intValue()) {
                    case 1: // 轮播广告
                        // Unusable banner data removes the banner header and its normal cache, so
                        // the same data is not restored next time.
                        if (!parseAdWheel(result)) {
                            listView.removeHeaderView(adWheelView);
                            CacheLoader.remove(getActivity(), "KEY_RECOMMEND_ARTICLE_LIST_WHEEL_AD");
                        }
                        break;
                    case 7: // 推荐应用ID
                        // Success here only means an id was parsed and the detail request was
                        // sent. The header is filled later, when code 1303 reaches parseAppDetail.
                        if (!parseAppRecommendId(result)) {
                            removeAppHeader();
                        }
                        break;
                }
                break;
            case 1303: // 推荐应用
                if (!parseAppDetail(result))
                    removeAppHeader();
                break;
        }
        // Returns true for every request code, whether or not parsing worked.
        return true;
    }

    @Override
    public boolean onFailure(int requestCode, String result, VolleyError volleyError, Object... params) {
        switch (requestCode) {
            case 1002: // 文章列表
                // Mirrors onSuccess by undoing the increment from onLoadMore; page 0 stays at 0.
                if (pageIndex > 0)
                    pageIndex--;
                // With rows already shown, this only stops the refresh and load-more spinners;
                // with no rows, it shows the error state.
                updateEmptyState(false);
                break;
            case 1304: // 推荐文章
                // Every 1304 branch returns directly, so control never falls through into case
                // 1303.
                switch (TypeCheckUtils.isEmpty((Object) params) ? -1 : ((Integer) params[0]).intValue()) {
                    case 1: // 轮播广告
                        listView.removeHeaderView(adWheelView);
                        return false;
                    case 7: // 推荐应用ID
                        removeAppHeader();
                        return false;
                    default:
                        return false;
                }
            case 1303: // 推荐应用
                removeAppHeader();
                break;
        }
        // Returns false for every request code.
        return false;
    }



    //===========================================================
    // Methods
    //===========================================================


    /**
     * 初始化控件
     *
     * @methodsName: initViews
     * @description: 初始化控件
     * @param:@param contentView
     * @return:void
     */
    private void initViews(View contentView) {

        // ListView
        listView = (XListView) contentView.findViewById(R.id.lsv_refresh_common);
        // Both headers are added before setAdapter, as older ListView versions require. The banner
        // header goes first, so it sits above the app row.
        listView.setDividerHeight(0);

        // 广告轮播视图
        adWheelView = bindStateViews();
        // A null view here means no activity was available; then no banner header is added and the
        // banner fields stay null.
        if (TypeCheckUtils.isNotNull(adWheelView))
            listView.addHeaderView(adWheelView);

        // 推荐应用视图
        appHeaderView = bindEmptyClick();
        if (TypeCheckUtils.isNotNull(appHeaderView))
            listView.addHeaderView(appHeaderView);

        // 适配器
        adapter = new ArticleListAdapter(getActivity());
        listView.setAdapter(adapter);

        // 设置上拉加载监听
        listView.setXListViewListener(listViewListener);

        // 刷新时间
        String refreshTime = DateUtils.formatTime(Long.valueOf(ConfigUtils.getInstance("CONFIG_DATA_CACHE_TIME").getLong(getTagName())));
        // The label starts from the time stored under getTagName() in the CONFIG_DATA_CACHE_TIME
        // config. parseArticleList replaces it with the current time whenever page 0 arrives.
        listView.setRefreshTime(refreshTime);
    }

    /**
     * 创建轮播广告视图
     *
     * @methodsName: bindStateViews
     * @description: 创建轮播广告视图
     * @return:View
     */
    private View bindStateViews() {
        // Without an activity nothing is inflated, and initViews skips this header.
        if (TypeCheckUtils.isEmpty(getActivity())) {
            return null;
        }

        // 加载轮播广告视图
        final View rootVieiw = LayoutInflater.from(getActivity()).inflate(R.layout.view_ad_wheel, listView, false);

        // 轮播广告视图
        adViewPager = (InnerViewPager) rootVieiw.findViewById(R.id.vip_ad_recommend_wheel);
        // 轮播广告标题视图
        adTitleView = (TextView) rootVieiw.findViewById(R.id.txv_ad_recommend_title);
        // 轮播广告指示点
        adIndicatorLayout = (LinearLayout) rootVieiw.findViewById(R.id.lin_ad_recommend_indicator);

        // 加载布局监听
        rootVieiw.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Removing the listener on its first callback means the height is set only once.
                rootVieiw.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // 按宽度设置高度
                int viewWidth = rootVieiw.getMeasuredWidth();
                // Example: a measured width of 1080 px gives a minimum height of 648 px.
                int layoutHeight = (int) (viewWidth * 0.6);// 高度经验值
                rootVieiw.setMinimumHeight(layoutHeight);
            }
        });
        return rootVieiw;
    }

    /**
     * 创建推荐应用视图
     *
     * @methodsName: bindEmptyClick
     * @description: 创建推荐应用视图
     * @return:View
     */
    private View bindEmptyClick() {
        View rootView = null;
        FragmentActivity activity = getActivity();
        // Without an activity, null is returned and initViews adds no app header.
        if (TypeCheckUtils.isNull(activity)) {
            return rootView;
        }

        // 加载推荐应用视图
        rootView = LayoutInflater.from(activity).inflate(R.layout.item_app_recommend, null);

        // 下载按钮
        final Button button = (Button) rootView.findViewById(R.id.imv_app_download);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // appItem is set only once parseAppDetail succeeds, so a tap before the detail
                // arrives does nothing.
                if (TypeCheckUtils.isNull(appItem))
                    return;

                AppDownloadHelper.handleDownload(getActivity(), appItem, button);
            }
        });

        // 删除应用
        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A tap elsewhere on the row dismisses the header. Nulling appHeaderView also
                // makes later detail responses return false in parseAppDetail.
                removeAppHeader();
            }
        });

        return rootView;
    }

    /**
     * 获取更多视图
     *
     * @methodsName: bindErrorClick
     * @description: 获取更多视图，首次调用时创建
     * @return:View
     */
    private View bindErrorClick() {
        View rootView = null;
        if (TypeCheckUtils.isNull(getActivity())) {
            return rootView;
        }

        // The footer is created once and reused, so removeFooterView in parseArticleList always
        // receives this same instance after creation.
        if (TypeCheckUtils.isNull(moreFooterView)) { // 没有创建
            moreFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.view_article_list_more, null);
            moreFooterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // A tap removes the footer and requests the current pageIndex again, without
                    // advancing it.
                    listView.removeFooterView(moreFooterView);
                    loadArticleList();
                }
            });
        }

        return moreFooterView;
    }

    /**
     * 延迟刷新
     *
     * @methodsName: refreshListDelayed
     * @description: 延迟刷新
     * @return:void
     */
    private void refreshListDelayed() {
        if (!TypeCheckUtils.isNull(listView)) {
            // After 200 ms, onRefresh runs on the UI thread. It resets pageIndex to 0 and reloads
            // both the list and the banners.
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 执行刷新操作
                    listViewListener.onRefresh();
                }
            }, 200L);
        }
    }

    /**
     * 加载文章列表
     *
     * @methodsName: loadArticleList
     * @description: 加载文章列表
     * @return:void
     */
    final void loadArticleList() {
        if (TypeCheckUtils.isNull(getActivity())) {
            return;
        }

        // The response comes back to onSuccess or onFailure under the article-list request code.
        // The statistics event records which page was asked for.
        new RequestBuilder().setRequest(new PageRequest(pageIndex)).setCallBack(this).execute();
        // 记录统计事件
        DateUtils.onEvent("翻页", String.format(getString(R.string.event_name_page_common), "推荐", pageIndex));
    }

    /**
     * 加载轮播广告
     *
     * @methodsName: loadAdWheel
     * @description: 加载轮播广告
     * @return:void
     */
    final void loadAdWheel() {
        // The param 1 is what onSuccess and onFailure read to recognize the banner response.
        new RequestBuilder().setRequest(new AppRecommendRequest2(1)).setCallBack(this).setParams(Integer.valueOf(1)).execute();
    }

    /**
     * 加载推荐应用ID
     *
     * @methodsName: loadAppRecommend
     * @description: 加载推荐应用ID
     * @return:void
     */
    private void loadAppRecommend() {
        // The param 7 lets the callbacks tell this response from the banner response, since both
        // share code 1304.
        new RequestBuilder().setRequest(new AppRecommendRequest2(7)).setCallBack(this).setParams(Integer.valueOf(7)).execute();
    }

    /**
     * 解析文章列表
     *
     * @methodsName: parseArticleList
     * @description: 解析文章列表
     * @param:@param jsonString
     * @return:boolean
     */
    private boolean parseArticleList(String jsonString) {
        // Null or empty input returns false, which callers treat as a cache miss or a failed page.
        if (TypeCheckUtils.isEmpty((Object) jsonString)) {
            return false;
        }

        boolean isSuccess = false;
        TypeToken<ArticleListRespEntity> mToken = new TypeToken<ArticleListRespEntity>() {
        };

        ArticleListRespEntity result = (ArticleListRespEntity) JsonUtils.fromJson(jsonString, mToken.getType());
        if (TypeCheckUtils.isNull(result)) {
            return isSuccess;
        }

        // The success flag comes from the response. If there are no items, it is returned without
        // touching rows or footer, so a successful empty page changes nothing on screen.
        isSuccess = result.getSuccess();
        List<ArticleItemContaierRespEntity> items = result.getData();
        if (TypeCheckUtils.isEmpty(items)) {
            return isSuccess;
        }

        // 上拉加载更多
        boolean isEmpty = adapter.getCount() >= result.getTotal() || items.size() % 20 != 0;
        listView.setPullLoadEnable(!isEmpty);

        // Only page 0 replaces all rows and is written to the normal list cache, so that cache
        // holds just a first page.
        if (pageIndex == 0) {
            adapter.replaceItems(items);

            // 刷新时间
            String refreshTime = DateUtils.formatTime(System.currentTimeMillis());
            listView.setRefreshTime(refreshTime);

            // 存入缓存
            CacheLoader.save(getActivity(), "KEY_RECOMMEND_ARTICLE_LIST", jsonString);

            // 恢复位置
            listView.setSelection(0);
        } else {
            // 过滤重复数据
            try {
                // Later pages drop items whose article id already appears in the adapter,
                // comparing ids with ==. Matches are collected first and removed afterwards, so
                // items is never changed while it is being iterated.
                LinkedList<ArticleItemContaierRespEntity> dataList = new LinkedList<ArticleItemContaierRespEntity>(adapter.getItems());
                ArrayList<ArticleItemContaierRespEntity> list = new ArrayList<ArticleItemContaierRespEntity>();
                for (ArticleItemContaierRespEntity tmpContanier : items) {
                    for (ArticleItemContaierRespEntity tmpItem : dataList) {
                        // A failing comparison, such as a null articleinfo, is logged and only
                        // that pair is skipped.
                        try {
                            if (tmpItem.getArticleinfo().getId() == tmpContanier.getArticleinfo().getId()) {
                                list.add(tmpContanier);
                                break;
                            }
                        } catch (Exception e) {
                            Logger.log(e.toString());
                        }
                    }
                }
                for (ArticleItemContaierRespEntity tmpContanier : list) {
                    items.remove(tmpContanier);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            adapter.addItems(items);
        }

        // 增加/删除更多视图
        listView.removeFooterView(moreFooterView);
        if (isEmpty)
            listView.addFooterView(bindErrorClick());

        return isSuccess;
    }

    /**
     * 解析推荐应用ID
     *
     * @methodsName: parseAppRecommendId
     * @description: 解析推荐应用ID
     * @param:@param jsonString
     * @return:boolean
     */
    private boolean parseAppRecommendId(String jsonString) {
        if (TypeCheckUtils.isEmpty((Object) jsonString)) {
            return false;
        }

        boolean isSuccess = false;
        TypeToken<BannerResEntity> mToken = new TypeToken<BannerResEntity>() {
        };

        BannerResEntity result = (BannerResEntity) JsonUtils.fromJson(jsonString, mToken.getType());
        if (TypeCheckUtils.isNull(result)) {
            return isSuccess;
        }

        // Only the first item is read; the rest of the list is ignored.
        List<BannerItemResEntity> items = result.getData();
        if (TypeCheckUtils.isEmpty(items)) {
            return isSuccess;
        }

        try {
            // The operate content goes after "?" in a URL so that Uri can read its id query
            // parameter. Example: content "id=42&x=1" gives appId 42. A missing or non-numeric id
            // throws, is logged, and leaves the result false.
            Uri uri = Uri.parse(String.format("http://www.baidu.com?%s", items.get(0).getOperatecontent()));
            int appId = Integer.parseInt(uri.getQueryParameter("id"));

            isSuccess = true;
            // The id is stored before the detail request is sent, because parseAppDetail copies it
            // from this field.
            this.appId = appId;

            // 加载app详情
            new RequestBuilder().setRequest(new AppDetailRequest(appId)).setCallBack(this).execute();
        } catch (Exception e) {
            Logger.log(e.toString());
        }

        return isSuccess;
    }

    /**
     * 删除应用头视图
     *
     * @methodsName: removeAppHeader
     * @description: 删除应用头视图
     * @return:void
     */
    private void removeAppHeader() {
        // The guard lets repeated calls pass without effect. Nulling the field also makes
        // parseAppDetail return false from then on.
        if (!TypeCheckUtils.isNull(appHeaderView)) {
            listView.removeHeaderView(appHeaderView);
            appHeaderView = null;
        }
    }

    /**
     * 解析推荐应用详情
     *
     * @methodsName: parseAppDetail
     * @description: 解析推荐应用详情
     * @param:@param jsonString
     * @return:boolean
     */
    private boolean parseAppDetail(String jsonString) {
        FragmentActivity activity = getActivity();
        // Returns false once the header has been removed; onSuccess then calls removeAppHeader,
        // which finds it already null.
        if (TypeCheckUtils.isNull(activity) || TypeCheckUtils.isNull(appHeaderView)) {
            return false;
        }

        boolean isSuccess = false;

        TypeToken<AppRecommendDetailResEntity> mToken = new TypeToken<AppRecommendDetailResEntity>() {
        };

        AppRecommendDetailResEntity result = (AppRecommendDetailResEntity) JsonUtils.fromJson(jsonString, mToken.getType());
        if (TypeCheckUtils.isNull(result)) {
            return isSuccess;
        }

        AppRecommendDetailDataResEntity appDetail = result.getData();
        if (TypeCheckUtils.isNull(appDetail)) {
            return isSuccess;
        }

        // Copies the detail fields into the item type that AppDownloadHelper takes, with the id
        // from the earlier request.
        AppRecommendItemResEntity.Builder appBuilder = new AppRecommendItemResEntity.Builder();
        appBuilder.setId(appId);
        appBuilder.setPkgname(appDetail.getPkgname());
        appBuilder.setDownloadurl(appDetail.getDownurl());
        appBuilder.setIntroduction(appDetail.getDescription());
        appBuilder.setName(appDetail.getName());
        appBuilder.setThumburl(appDetail.getIcon());
        appBuilder.setSize(appDetail.getSize());

        appItem = appBuilder.getAppRecommendItemResEntity();

        // 应用下载
        Button downloadView = (Button) appHeaderView.findViewById(R.id.imv_app_download);
        // 应用标题
        TextView titleView = (TextView) appHeaderView.findViewById(R.id.imv_app_title);
        // 应用描述
        TextView descView = (TextView) appHeaderView.findViewById(R.id.imv_app_desc);
        // 应用图标
        ImageView iconView = (ImageView) appHeaderView.findViewById(R.id.imv_app_icon);

        // 加载网络图片
        if (TypeCheckUtils.isNotEmpty((Object) appItem.getThumburl()) && NetworkUtils.isWifiConnected()) {
            com.squareup.picasso.Picasso.with(activity).load(appItem.getThumburl()).into(iconView);
        } else {
            iconView.setImageDrawable(null);
        }

        titleView.setText(appItem.getName());
        descView.setText(appItem.getIntroduction());

        // 更新下载按钮
        AppDownloadHelper.handleDownload(getActivity(), appItem, downloadView);

        isSuccess = true;
        return isSuccess;
    }

    /**
     * 解析轮播广告数据
     *
     * @methodsName: parseAdWheel
     * @description: 解析轮播广告数据
     * @param:@param jsonString
     * @return:boolean
     */
    private boolean parseAdWheel(String jsonString) {
        FragmentActivity activity = getActivity();
        if (TypeCheckUtils.isNull(activity)) {
            return false;
        } else if (TypeCheckUtils.isEmpty((Object) jsonString)) {
            return false;
        }

        boolean isSuccess = false;
        TypeToken<BannerResEntity> mToken = new TypeToken<BannerResEntity>() {
        };

        BannerResEntity result = (BannerResEntity) JsonUtils.fromJson(jsonString, mToken.getType());
        if (TypeCheckUtils.isNull(result)) {
            return isSuccess;
        }

        List<BannerItemResEntity> items = result.getData();
        if (TypeCheckUtils.isEmpty(items)) {
            return isSuccess;
        }

        isSuccess = true;
        // bannerItems is cleared and refilled in place, because the handler and the page listener
        // both read this same field.
        bannerItems.clear();
        bannerItems.addAll(items);

        // 适配器
        BannerPagerAdapter mBannerPagerAdapter = new BannerPagerAdapter(activity, bannerItems);
        adViewPager.setAdapter(mBannerPagerAdapter);
        adViewPager.setOnPageChangeListener(pageChangeListener);
        // The title and indicator for page 0 are set directly here, since onPageSelected fires
        // only on a later page change.
        adTitleView.setText(bannerItems.get(0).getTitle());

        updateIndicator(0);
        // Starts the auto-advance. Any pending message is removed first so only one chain runs.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 3 * 1000);

        // Each successful parse, whether from cache or network, rewrites the normal banner cache.
        // This includes night-mode banners restored at startup.
        CacheLoader.save(getActivity(), "KEY_RECOMMEND_ARTICLE_LIST_WHEEL_AD", jsonString);
        return isSuccess;
    }

    /**
     * 更新数据请求状态
     *
     * @methodsName: updateEmptyState
     * @description: 更新数据请求状态
     * @param:@param success
     * @return:void
     */
    private void updateEmptyState(boolean success) {
        // An empty adapter shows the empty state after success and the error state after failure.
        // The spinners are stopped only in the content branch.
        if (adapter.getCount() == 0) {
            if (success) { // 空视图
                showEmpty();
            } else { // 错误视图
                showError();
            }
        } else { // 内容视图
            showContent();

            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }

    /**
     * 更新指针
     *
     * @methodsName: updateIndicator
     * @description: 更新指针
     * @param:@param selectIndex
     * @return:void
     */
    private void updateIndicator(int selectIndex) {
        FragmentActivity activity = getActivity();
        if (TypeCheckUtils.isNull(activity)) {
            return;
        }

        adIndicatorLayout.removeAllViews();
        // One dot per pager page, rebuilt on each call, with the selected index shown in green.
        // Example: 4 pages and selectIndex 2 give gray, gray, green, gray.
        for (int i = 0; i < adViewPager.getAdapter().getCount(); i++) {
            ImageView iv = new ImageView(activity);
            if (i == (selectIndex)) {
                iv.setImageResource(R.drawable.ic_point_green);
            } else {
                iv.setImageResource(R.drawable.ic_point_gray);
            }

            // 设置顶部indicator统一间距
            iv.setPadding(2, 2, 2, 2);
            adIndicatorLayout.addView(iv);
        }

        // The layout params are set again on each call, pinning the dot row to the right edge and
        // vertical center of its RelativeLayout parent.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        adIndicatorLayout.setLayoutParams(lp);

        adIndicatorLayout.setPadding(0, 0, 0, 0);
    }

    /**
     * 保存缓存
     *
     * @methodsName: saveCache
     * @description: 保存缓存
     * @return:void
     */
    private void saveCache() {
        FragmentActivity activity = getActivity();
        // Runs only while AppLaunchHelper reports a mode switch. onViewCreated reads the
        // night-mode keys written here back when isCacheRestorable holds.
        if (TypeCheckUtils.isNull(activity) || (!AppLaunchHelper.isModeSwitching())) {
            return;
        }

        // 存储轮播
        if (TypeCheckUtils.isNotEmpty(bannerItems)) {
            BannerResEntity.Builder builder = new BannerResEntity.Builder();
            builder.setData(bannerItems);
            builder.setSuccess(true);

            CacheLoader.save(activity, "KEY_RECOMMEND_ARTICLE_LIST_WHEEL_AD".concat("_NIGHT_MODE"), JsonUtils.toJson(builder.getBannerResEntity()));
        }

        // 存储列表
        if (TypeCheckUtils.isNotEmpty(adapter.getItems())) {
            ArticleListRespEntity.Builder articleBuilder = new ArticleListRespEntity.Builder();
            articleBuilder.setData(adapter.getItems());
            articleBuilder.setSuccess(true);
            // With total fixed at 1000, restored rows keep load-more on unless the page-size rule
            // turns it off. Example: 40 saved rows give 40 % 20 == 0, and the fresh adapter's
            // count of 0 is below 1000, so load-more stays enabled.
            articleBuilder.setTotal(1000);

            CacheLoader.save(activity, "KEY_RECOMMEND_ARTICLE_LIST".concat("_NIGHT_MODE"), JsonUtils.toJson(articleBuilder.getArticleListRespEntity()));
        }

        // 保存分页索引
        AppLaunchHelper.savePageIndex("KEY_RECOMMEND_ARTICLE_LIST", pageIndex);
        // 保存listview位置
        AppLaunchHelper.saveListPosition("KEY_RECOMMEND_ARTICLE_LIST", listView.getFirstVisiblePosition());
        // 保存更新时间
        AppLaunchHelper.saveUpdateTime("KEY_RECOMMEND_ARTICLE_LIST");
    }

    //===========================================================
    // Inner and Anonymous Classes
    //===========================================================

    // 上拉加载
    private XListView.XListViewListener listViewListener = new XListView.XListViewListener() {

        @Override
        public void onRefresh() {
            // Pull-to-refresh restarts at page 0 and reloads the banners as well as the list.
            pageIndex = 0;

            // 加载文章列表
            loadArticleList();

            // 加载轮播广告
            loadAdWheel();
        }

        @Override
        public void onLoadMore() {
            // pageIndex advances before the request is sent; onSuccess and onFailure step it back
            // if that page fails.
            pageIndex++;
            loadArticleList();
        }
    };

    // 页面滚动监听
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int i) {
            // Syncing bannerIndex here makes the next timer tick continue from the page the user
            // swiped to.
            adTitleView.setText(bannerItems.get(i).getTitle());
            updateIndicator(i);
            bannerIndex = i;
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    // 轮播消息监听
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!TypeCheckUtils.isEmpty(bannerItems)) {
                // Wraps at the last page. With 3 banners and bannerIndex 2, it is set to -1, so ++
                // selects page 0. An empty list reposts nothing, which ends the chain.
                if (bannerIndex >= (bannerItems.size() - 1)) {
                    bannerIndex = -1;
                }

                adViewPager.setCurrentItem(++bannerIndex, true);
                handler.sendEmptyMessageDelayed(0, 5000);
            }
        }
    };
}
