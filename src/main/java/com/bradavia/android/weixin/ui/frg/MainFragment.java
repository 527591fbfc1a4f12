/*
 * Shows channel pages in a ViewPager with a sliding tab strip, builds the channel list from a
 * stored cache, and then refreshes it, the city list and the current city over the network. After
 * the view is created, either the channels already held by the ChannelCache singleton are shown,
 * or a cached JSON list is read (from the content provider or from CacheManager) and passed
 * through parseCachedChannels and cacheChannels. Network replies come back through
 * onRequestSuccess and onRequestError, keyed by token code: 1001 for channels, 1311 for the
 * current city and 1312 for the city list. The state this fragment shares lives in ChannelCache,
 * CityCache and the PrefsManager flags IS_LOCATION_CITY_SURE, IS_FIRST_ENTER_MAIN_PAGE and the
 * joke-channel keys. refreshViews only has an effect after initViews has built the adapter and tab
 * strip.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.ChannelPagerAdapter;
import com.bradavia.android.weixin.cache.ChannelCache;
import com.bradavia.android.weixin.cache.CityCache;
import com.bradavia.android.weixin.cache.db.provider.ArticleDetailContract;
import com.bradavia.android.weixin.cache.store.CacheManager;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;
import com.bradavia.android.weixin.entity.resp.ChannelRespEntity;
import com.bradavia.android.weixin.entity.resp.CityCurrentRespEntity;
import com.bradavia.android.weixin.entity.resp.CityItemRespEntity;
import com.bradavia.android.weixin.entity.resp.CityRespEntity;
import com.bradavia.android.weixin.impl.CacheCallBackImpl;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.request.api.ChannelListRequest;
import com.bradavia.android.weixin.request.api.CityListRequest;
import com.bradavia.android.weixin.request.api.CurrentCityRequest;
import com.bradavia.android.weixin.ui.act.ChannelManagerActivity;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.widget.PagerSlidingTabStrip;
import com.google.gson.reflect.TypeToken;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.PrefsManager;

import java.util.List;

/**
 * 主页面
 */
public class MainFragment extends MultiStateFragment implements CacheCallBackImpl {

    /**
     * 标记语
     */
    private static final String KEY_CHANNEL_LSIT = "KEY_CHANNEL_LSIT";

    /**
     * PagerAdapter
     */
    FragmentStatePagerAdapter pagerAdapter = null;

    /**
     * TagStrip
     */
    PagerSlidingTabStrip tabStrip = null;

    /**
     * ViewPager
     */
    ViewPager viewPager = null;

    /**
     * currentPosition
     */
    private int currentPosition = -1;


    /**
     * 以下开始是生命周期
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * onResume
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only reacts when ChannelCache reports a change; refreshViews clears that flag, so later
        // resumes with no new change do nothing here.
        if (ChannelCache.getInstance().isChanged()) {
            refreshViews();//刷新Views
            // currentPosition is -1 when onPause found no pager or the channel manager returned
            // -1; then the last page is shown, for example index 5 when there are 6 channels.
            if (-1 == this.currentPosition) {
                scrollToPage(this.pagerAdapter.getCount() - 1);//滚动
            }
            // Persists the changed channel list under this fragment's tag after the views show it.
            ChannelCache.getInstance().saveToDatabase(getActivity(),getTagName());//保存频道到数据库
        }
    }

    /**
     * onPause
     */
    @Override
    public void onPause() {
        // viewPager is null until initViews has run, so nothing is recorded before the pages
        // exist.
        if (ObjectUtils.isNotNull(this.viewPager)) {
            this.currentPosition = this.viewPager.getCurrentItem();
        }
        super.onPause();
    }

    /**
     * 以上是生命周期
     */


    /**
     * 以下开始是初始加载
     */
    @Override
    public View createContentView(LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached here.
        return inflater.inflate(R.layout.frg_main, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initViews(view);
        this.changeSkinMode();
        // Channels already in memory skip the cache read completely.
        if (ObjectUtils.isNotEmptyList(ChannelCache.getInstance().getChannels())) {
            // While the city is unconfirmed, content is shown later, by applyLocationCity, once
            // the current-city request answers.
            if (!PrefsManager.getInstance().getBoolean("IS_LOCATION_CITY_SURE", false)) {//本地城市未确认
                requestCurrentCity();
            } else {
                refreshViews();
                showContent();
                requestChannels();//请求频道列表
            }
            // Returning here keeps the stored cache from being read over channels already in
            // memory.
            return;
        }
        // This flag chooses between reading the channel cache from the content provider and
        // reading it from CacheManager; both end in parseCachedChannels.
        if (PrefsManager.getInstance().getFlag("IS_CHANNEL_CACHE_DB")) {
            this.loadChannelsFromDatabase();
        } else {
            CacheManager.loadCache(getActivity(),getTagName(), this);
        }
    }

    /**
     * 获取缓存后回调
     */
    @Override
    public void onCacheResult(String cacheData, String cacheKey, boolean isExpired) {
        // cacheKey and isExpired are ignored, so an expired cache is parsed and shown like a fresh
        // one.
        this.parseCachedChannels(cacheData);
    }
    /**
     * 以上是初始化加载
     */


    /**
     * 以下是数据协议
     */

    /**
     * 获取类名
     */
    @Override
    protected String getDefaultTag() {
        return KEY_CHANNEL_LSIT;
    }

    /**
     * 处理成功数据
     */
    @Override
    public boolean onRequestSuccess(int tokenCode, String data, Object... objects) {
        // Each token code picks one of three request flows; unknown codes are ignored but still
        // reported as handled.
        switch (tokenCode) {
            case 1312:
                // requestChannels runs even when the city list could not be parsed, so the channel
                // load does not depend on it.
                this.saveCityList(data);
                this.requestChannels();
                break;
            case 1001:
                ChannelRespEntity channelRespEntity = JsonUtils.fromJson(data,
                        new TypeToken<ChannelRespEntity>() {
                        }.getType());
                if (!ObjectUtils.isNull(channelRespEntity)) {
                    ChannelCache.getInstance().setRemoteChannels(channelRespEntity.getData());
                    // An empty full channel list means no cache was installed before, so this
                    // response is the first load.
                    if (ObjectUtils.isEmptyList(ChannelCache.getInstance().getAllChannels())) {//第一次加载频道成功
                        // cacheChannels only fails when the response held no channels.
                        if (cacheChannels(channelRespEntity.getData())) {//缓存并验证成功
                            if (!PrefsManager.getInstance().getBoolean("IS_LOCATION_CITY_SURE", false)) {//本地城市未确认
                                requestCurrentCity();
                            } else {
                                // initViews is needed because the cache path may have ended
                                // without building views; it returns at once if they already
                                // exist.
                                initViews(getView());
                                refreshViews();
                                showContent();
                                ChannelCache.getInstance().saveToDatabase(getActivity(),getTagName());
                            }
                        } else {//缓存使用默认
                            // The first load returned no channels and nothing is cached, so the
                            // error state is the only thing to show.
                            this.showError();
                        }

                    } else {//更新或变更频道
                        // With channels already present, the remote list is merged in through
                        // updateChannels and the pages are redrawn.
                        ChannelCache.getInstance().updateChannels(channelRespEntity.getData());//变更
                        this.refreshViews();
                    }
                }
                break;
            case 1311:
                this.saveLocationCity(data);
                // applyLocationCity runs even if saveLocationCity stored nothing; it then falls
                // back to the first known city.
                applyLocationCity();//应用当前城市
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 处理失败数据
     */
    @Override
    public boolean onRequestError(int tokenCode, String errorMsg, VolleyError volleyError, Object... objects) {

        switch (tokenCode) {
            case 1001:
                // When channels are already cached, a failed refresh leaves them on screen and
                // shows no error.
                if (ObjectUtils.isEmptyList(ChannelCache.getInstance().getAllChannels())) {//第一次加载频道数据失败
                    this.showError();
                }
                break;
            case 1311:
                // The error message goes through the same JSON parsing as a reply; if it does not
                // parse into a city, nothing is stored and the fallback in applyLocationCity
                // applies.
                this.saveLocationCity(errorMsg);
                applyLocationCity();//应用当前城市
                break;
            case 1312:
                // A failed city list still moves the chain on to the channel request, as the
                // success path does.
                saveCityList(errorMsg);
                requestChannels();
                break;
            default:
                break;
        }
        // Unlike onRequestSuccess, this returns false for every token code.
        return false;
    }
    /**
     * 以上是数据协议
     */


    @Override
    public void reloadContent() {
        // A reload restarts the chain from the city list; both 1312 branches then request
        // channels.
        requestCityList(); // 请求城市列表
    }

    /**
     * 日间模式
     */
    @Override
    public void invokedDaySkin() {
        super.invokedDaySkin();
        // change tabstrip mode
        PagerSlidingTabStrip psts = (PagerSlidingTabStrip) getView().findViewById(R.id.tpi_main_indicator);
        // Day and night skins differ only in these colour and drawable resources.
        psts.setIndicatorColor(this.getResources().getColor(R.color.text_green_light));
        psts.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_title_bar_normal));
        // Redraws the tabs so the new indicator colour shows at once.
        psts.notifyDataSetChanged();

        // change containview mode
        getView().findViewById(R.id.rel_main_indicator).setBackgroundDrawable(
                this.getResources().getDrawable(R.drawable.bg_title_bar_normal));

        ImageView imvAddChannel = (ImageView) getView().findViewById(R.id.imv_add_channel);
        // The add-channel button takes the same bar background, so it blends with the strip.
        imvAddChannel.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_title_bar_normal));
        imvAddChannel.setImageResource(R.drawable.ic_add_channel_normal);
    }

    /**
     * 夜间模式
     */
    @Override
    public void invokedNightSkin() {
        super.invokedNightSkin();
        // change tabstrip mode
        PagerSlidingTabStrip psts = (PagerSlidingTabStrip) getView().findViewById(R.id.tpi_main_indicator);
        // Night counterpart of the day indicator colour.
        psts.setIndicatorColor(this.getResources().getColor(R.color.text_green_light_night));
        psts.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_title_bar_normal_night));
        psts.notifyDataSetChanged();

        // change containview mode
        getView().findViewById(R.id.rel_main_indicator).setBackgroundDrawable(
                this.getResources().getDrawable(R.drawable.bg_title_bar_normal_night));

        ImageView imvAddChannel = (ImageView) getView().findViewById(R.id.imv_add_channel);
        imvAddChannel.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_title_bar_normal_night));
        // Night mode reuses the pressed icon for the add-channel button.
        imvAddChannel.setImageResource(R.drawable.ic_add_channel_press);
    }


    /**
     * 内部方法
     */
    /**
     * 从数据库读取频道缓存
     */
    private void loadChannelsFromDatabase() {
        // The channel cache shares the article-detail table of the content provider.
        Uri uri = ArticleDetailContract.ArticleDetailTable.articleDetailUri;
        // The channel list is kept as one row whose first projection column equals -10000; its
        // JSON text sits in the second column and is parsed by parseCachedChannels.
        String selection = ArticleDetailContract.ArticleDetailTable.projection[0] + "=-10000";

        Cursor cursor = this.getActivity().getContentResolver()
                .query(uri, ArticleDetailContract.ArticleDetailTable.projection, selection, null, null);

        String content = null;
        // With no matching row, content stays null and parseCachedChannels resets the city-confirmed
        // flag, so the city is asked for again.
        if (cursor.moveToFirst()) {
            // The JSON text is read from the column named by the second projection entry.
            content = cursor.getString(cursor.getColumnIndex(ArticleDetailContract.ArticleDetailTable.projection[1]));
        }
        // The cursor is closed before parsing, so no database handle is held while requests are
        // sent.
        cursor.close();
        this.parseCachedChannels(content);
    }

    /**
     * 解析缓存的频道列表
     */
    private void parseCachedChannels(String cacheHint) {
        // An empty cache clears the city-confirmed flag, so the first channel reply (1001) goes on
        // to request the current city.
        if (ObjectUtils.isEmpty(cacheHint)) {
            PrefsManager.getInstance().putBoolean("IS_LOCATION_CITY_SURE", false);//未确认
        }
        List<ChannelItemRespEntity> tempList = JsonUtils.fromJson(cacheHint,
                new TypeToken<List<ChannelItemRespEntity>>() {
                }.getType());
        // On success the in-memory list is ready; the views are built only when the city is
        // already confirmed.
        if (cacheChannels(tempList)) {//缓存并验证成功
            if (!PrefsManager.getInstance().getBoolean("IS_LOCATION_CITY_SURE", false)) {//本地城市未确认
                requestCurrentCity();
            } else {
                this.initViews(getView());
                refreshViews();
                this.showContent();
            }
        }
        // The channel request is sent on every path, so the network list either refreshes the
        // cached one or, with an empty cache, makes the first load.
        requestChannels();
    }

    /**
     * 初始化Views
     */
    private void initViews(View view) {
        // Several paths call initViews; this guard keeps the adapter and listeners from being
        // created twice.
        if (ObjectUtils.isNotNull(this.pagerAdapter) && ObjectUtils.isNotNull(this.tabStrip)) {
            return;
        }
        this.pagerAdapter = new ChannelPagerAdapter(this.getActivity(), this);
        this.viewPager = (ViewPager) view.findViewById(R.id.vp_pager);
        this.viewPager.setAdapter(this.pagerAdapter);
        // Keeps one page on each side of the current one alive; scrollToPage changes this limit.
        this.viewPager.setOffscreenPageLimit(1);
        this.tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tpi_main_indicator);
        this.tabStrip.setViewPager(this.viewPager);
        this.tabStrip.setOnPageChangeListener(this.pageChangeListener);
        this.tabStrip.setTextColor(this.getResources().getColor(R.color.text_green_light));
        this.tabStrip.setOnTabClickListener(new TabClickListener(this));
        view.findViewById(R.id.imv_add_channel).setOnClickListener(this.addChannelListener);
        // The one-second delay gives the layout time to place the add-channel button before the
        // guide reads its position. The guide is shown until it has been closed once.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag defaults to true and is set to false only when the guide is closed.
                if (PrefsManager.getInstance().getBoolean("IS_FIRST_ENTER_MAIN_PAGE", true))
                showAddChannelGuide();
            }
        }, 1 * 1000);
    }

    /**
     * 显示添加频道的引导层
     */
    final void showAddChannelGuide() {

        Activity context = this.getActivity();
        // The delayed call can run after the fragment is detached, when there is no activity.
        if (ObjectUtils.isNull(context)) {
            return;
        }
        // add guide view into decor
        final ViewGroup decor = (ViewGroup) context.getWindow().getDecorView();
        final RelativeLayout guideView = new RelativeLayout(context);
        // A clickable overlay takes every touch, so the pages below cannot be used while the guide
        // is shown.
        guideView.setClickable(true);

        // -1 by -1 is MATCH_PARENT in both directions.
        guideView.setLayoutParams(new WindowManager.LayoutParams(-1, -1));
        guideView.setBackgroundColor(this.getResources().getColor(R.color.transparent_share_half));

        // add indicator
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ic_main_page_add_channel_indicator);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // 40 dp turned into pixels; with a density of 2.0 this gives 80 px.
        int size = (int) (40 * this.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        int[] result = new int[2];
        // The real button's window position becomes the margins, so the highlight sits exactly
        // over the button.
        this.getView().findViewById(R.id.imv_add_channel).getLocationInWindow(result);
        int left = result[0];
        int top = result[1];
        lp.leftMargin = left;
        lp.topMargin = top;
        // Reusing the button id gives the RelativeLayout rules below an anchor to refer to.
        imageView.setId(R.id.imv_add_channel);
        imageView.setLayoutParams(lp);
        guideView.addView(imageView);

        // add description2
        ImageView addView2 = new ImageView(context);
        addView2.setImageResource(R.drawable.ic_main_page_arrow_channel_indicator);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(-2, -2);
        lp2.addRule(RelativeLayout.BELOW, imageView.getId());
        lp2.addRule(RelativeLayout.ALIGN_RIGHT, imageView.getId());
        int margin = (int) (10 * this.getResources().getDisplayMetrics().density);
        // 10 dp above and 20 dp to the right, so the arrow sits just under the button and inset
        // from its right edge.
        lp2.setMargins(0, margin, margin * 2, 0);
        addView2.setLayoutParams(lp2);
        guideView.addView(addView2);

        ImageView andView1 = new ImageView(context);
        andView1.setImageResource(R.drawable.ic_main_page_channel_indicator);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(-2, -2);
        lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp1.addRule(RelativeLayout.ALIGN_TOP, imageView.getId());
        // Placed 20 dp below the top of the highlighted button, centred across the screen.
        lp1.setMargins(0, (int) (20 * this.getResources().getDisplayMetrics().density), 0, 0);
        andView1.setLayoutParams(lp1);
        guideView.addView(andView1);

        ImageView andView2 = new ImageView(context);
        andView2.setImageResource(R.drawable.ic_main_page_help_end_indicator);
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(-2, -2);
        lp3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        andView2.setLayoutParams(lp3);
        // 100 dp of bottom padding lifts the close image above the screen edge.
        andView2.setPadding(0, 0, 0, (int) (100 * this.getResources().getDisplayMetrics().density));
        guideView.addView(andView2);

        // add click listener
        andView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsManager.getInstance().putBoolean("IS_FIRST_ENTER_MAIN_PAGE", false);
                decor.removeView(guideView);
            }
        });
        // add guideView
        decor.addView(guideView);
    }

    /**
     * 段子频道添加后显示其引导
     */
    private void scheduleJokeChannelGuide() {
        FragmentActivity context = this.getActivity();
        if (ObjectUtils.isNull(context)) {
            return;
        }
        // The hint appears only after the joke channel has been added and before its indicator has
        // been shown.
        if (!PrefsManager.getInstance().getBoolean("KEY_IS_JOKE_CHANNEL_ADD", false)
                || PrefsManager.getInstance().getBoolean("KEY_IS_SHOW_JOKE_INDICATOR", false)) {
            return;
        }

        int index = -1;
        // Channel type 5 is matched to find the tab index of that channel.
        for (int i = 0; i < ChannelCache.getInstance().getChannels().size(); i++) {
            ChannelItemRespEntity item = (ChannelItemRespEntity) ChannelCache.getInstance().getChannels().get(i);
            if (ObjectUtils.isNotNull(item) && 5 == item.getType()) {
                index = i;
                break;
            }
        }
        if (-1 != index) {
            // This takes tab order to be the same as channel list order.
            View tabView = this.tabStrip.getTabContainerView().getChildAt(index);
            if (!ObjectUtils.isNull(tabView)) {
                // Waiting for a layout pass gives the tab a size and position before the guide
                // uses it.
                tabView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new MyOnGlobalLayoutListener(this, tabView, context, index));
            }
        }
    }


    /**
     * 打开频道管理业务
     */
    private void openChannelManager(View v) {
        if (!ObjectUtils.isNull(this.getActivity())) {
            try {
                Intent intent = new Intent(this.getActivity(), ChannelManagerActivity.class);
                // The current page index goes to the channel manager as the position extra.
                intent.putExtra("position", this.viewPager.getCurrentItem());
                // Request code 1 is matched in onActivityResult.
                this.startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException e) {
                // Failing to open the channel manager is only logged, and the main page stays as
                // it is.
                ErrorLogger.log(e.toString());
            }
        }

    }

    /**
     * 请求频道列表
     */
    private void requestChannels() {
        // The reply reaches onRequestSuccess or onRequestError of this fragment.
        new RequestBuilder().setRequest(new ChannelListRequest()).setCallback(this).send();
    }

    /**
     * 请求当前城市
     */
    private void requestCurrentCity() {
        // With no city code no request is sent, so no current-city callback follows from here.
        String cityCode = EventTracker.getCityCode();
        if (!ObjectUtils.isEmpty(cityCode)) {
            new RequestBuilder().setRequest(new CurrentCityRequest(cityCode)).setCallback(this).send();
        }
    }

    /**
     * 请求城市列表
     */
    private void requestCityList() {
        new RequestBuilder().setRequest(new CityListRequest()).setCallback(this).send();
    }

    /**
     * 缓存频道
     */
    private boolean cacheChannels(List<ChannelItemRespEntity> tempList) {
        // Any non-empty list counts as success, even when channels already exist and the list is
        // not installed.
        boolean isCache = false;
        if (!ObjectUtils.isEmptyList(tempList)) {
            // initChannels runs only when both channel lists are empty, so a cache read never
            // replaces live channels.
            if (ObjectUtils.isEmptyList(ChannelCache.getInstance().getChannels()) &&
                    ObjectUtils.isEmptyList(ChannelCache.getInstance().getAllChannels())) {
                ChannelCache.getInstance().initChannels(tempList);
            }
            isCache = true;
        }
        return isCache;
    }

    /**
     * 保存当前定位城市
     */
    private void saveLocationCity(String data) {
        // Empty or unparsable data leaves the stored city code and the confirmed flag as they
        // were.
        if (!ObjectUtils.isEmpty(data)) {
            CityCurrentRespEntity cityCurrentRespEntity = JsonUtils.fromJson(data,
                    new TypeToken<CityCurrentRespEntity>() {
                    }.getType());
            if (!ObjectUtils.isNull(cityCurrentRespEntity)) {
                CityItemRespEntity cityItemRespEntity = cityCurrentRespEntity.getData();
                if (!ObjectUtils.isNull(cityItemRespEntity)) {
                    PrefsManager.getInstance().putValue("LOCATION_CITY_CODE", cityItemRespEntity.getCode());
                    // Marking the city as confirmed makes later starts skip the current-city
                    // request.
                    PrefsManager.getInstance().putBoolean("IS_LOCATION_CITY_SURE", true);
                }
            }
        }
    }

    /**
     * 保存城市列表
     */
    private void saveCityList(String data) {
        if (!ObjectUtils.isEmpty(data)) {
            CityRespEntity cityRespEntity = JsonUtils.fromJson(data,
                    new TypeToken<CityRespEntity>() {
                    }.getType());
            if (!ObjectUtils.isNull(cityRespEntity)) {
                List<CityItemRespEntity> list = cityRespEntity.getData();
                if (!ObjectUtils.isEmptyList(list)) {
                    // An empty parsed list keeps the previous city list in CityCache.
                    CityCache.getInstance().setCities(list);
                }
            }
        }
    }

    /**
     * 刷新Views
     */
    private void refreshViews() {

        // The null checks let this run before initViews; it then only clears the flag and checks
        // the joke guide.
        if (ObjectUtils.isNotNull(this.pagerAdapter)) {
            this.pagerAdapter.notifyDataSetChanged();
        }

        if (ObjectUtils.isNotNull(this.tabStrip)) {
            this.tabStrip.notifyDataSetChanged();
        }
        // Clearing the flag here is what makes onResume skip the next refresh.
        ChannelCache.getInstance().setChanged(false);
        // Checked on every refresh, because the joke channel may have just been added.
        scheduleJokeChannelGuide();
    }

    /**
     * 应用当前城市
     */
    private void applyLocationCity() {
        // The current city from CityCache wins; the first listed city is used only when there is
        // none.
        CityItemRespEntity current = CityCache.getInstance().getCurrentCity();
        if (ObjectUtils.isNull(current)
                && ObjectUtils.isNotEmptyList(CityCache.getInstance().getCities())) {
            current = (CityItemRespEntity) CityCache.getInstance().getCities().get(0);
            // The fallback city's code is saved as the location city code.
            PrefsManager.getInstance().putValue("LOCATION_CITY_CODE", current.getCode());
        }
        if (ObjectUtils.isNotNull(current)) { //更换城市
            ChannelCache.getInstance().setCityChannel(current, 2);
        } else {
            // With no city at all, the flag is cleared so a later start asks for the current city
            // again.
            PrefsManager.getInstance().putBoolean("IS_LOCATION_CITY_SURE", false);//未确认
        }
        this.refreshViews();
        this.showContent();
        // The city channel change is saved to the database after the content is shown.
        ChannelCache.getInstance().saveToDatabase(getActivity(),this.getTagName());
    }


    /**
     * 以下开始是页面开关时回调
     */

    /**
     * 页面切换监听
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        // Page selection does nothing here; the page is recorded in onPause instead.
        @Override
        public void onPageSelected(int arg0) {
        }
    };

    /**
     * 添加AddChannel按钮监听器
     */
    private View.OnClickListener addChannelListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Opening the manager relies on viewPager existing, which this listener, set in
            // initViews, ensures.
            openChannelManager(v);
        }
    };

    /**
     * 定位到指定页
     */
    public void scrollToPage(final int index) {
        // Before initViews there is no pager to move, so the call is dropped.
        if (ObjectUtils.isNull(this.pagerAdapter) ||
                ObjectUtils.isNull(this.viewPager)) {
            return;
        }
        // An index past the end goes to the first page with every page kept alive; with 5 pages,
        // index 7 gives page 0 and a limit of 5, while index 3 gives page 3 and a limit of 1.
        if (index >= this.pagerAdapter.getCount()) {
            // The move runs 100 ms later on the pager's message queue, not immediately.
            this.viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
                    viewPager.setCurrentItem(0, false);
                }
            }, 100);

        } else {
            this.viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewPager.setOffscreenPageLimit(1);
                    viewPager.setCurrentItem(index, false);
                }
            }, 100);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from request code 1, the channel manager, is acted on.
        switch (resultCode) {
            case 2: {
                switch (requestCode) {
                    case 1:
                        if (!ObjectUtils.isNull(data)) {
                            // A returned position other than -1 also stops onResume from jumping
                            // to the last page.
                            this.currentPosition = data.getIntExtra("position", -1);
                            if (-1 != this.currentPosition) {
                                this.scrollToPage(this.currentPosition);
                            }
                        }
                        break;
                }
                break;
            }
        }
    }
    /**
     * 以上结束是页面开关时回调
     */
}
