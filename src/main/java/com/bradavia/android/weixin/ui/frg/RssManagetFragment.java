/*
 * Shows the subscription-management screen: a left-hand list of account categories and, beside it,
 * the account list for the selected category hosted as a child fragment. Categories come from the
 * cache under a fixed tag, falling back to the network when the cached list is empty or cannot be
 * shown. handleChannels filters the categories and puts the "my subscriptions" and "hot
 * subscriptions" rows first. It then picks the first child fragment from the login state and the
 * position passed in the arguments. startFragment keeps one child fragment per category name,
 * showing the chosen one and hiding the previous one.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.RssCategoryAdapter;
import com.bradavia.android.weixin.cache.ChannelCache;
import com.bradavia.android.weixin.cache.store.CacheManager;
import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;
import com.bradavia.android.weixin.entity.resp.ChannelRespEntity;
import com.bradavia.android.weixin.impl.CacheCallBackImpl;
import com.bradavia.android.weixin.account.UserSession;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.request.api.ChannelListRequest;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.google.gson.reflect.TypeToken;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Description:WEIXIN公众号订阅管理
 */
public class RssManagetFragment extends BaseFragment implements CacheCallBackImpl{
    private ListView categoryListView;
    /**
     * Rebuilt by initView each time handleChannels shows a category list.
     */
    RssCategoryAdapter categoryAdapter;
    /**
     * Tag of the child fragment currently shown; startFragment hides that fragment before showing
     * the next.
     */
    private String currentTag;
    /**
     * Index of the selected category row: 0 is "my subscriptions", 1 is "hot subscriptions", and
     * later rows are filtered server categories.
     */
    int selectedPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read in onCreate so that selectedPosition is set before onViewCreated
        // triggers the cache load and handleChannels reads it.
        this.readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_rss_manager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cache load may run handleChannels, which needs getView() to be non-null, so it
        // starts only once the view exists.
        view.setBackgroundColor(getResources().getColor(R.color.bg_gray));
        CacheManager.loadCache(getActivity(),getTagName(),this);
    }

    @Override
    protected String getDefaultTag() {
        // A fixed tag, so every instance of this screen shares one category cache entry.
        return "KEY_CHANNEL_LSIT";
    }

    //<editor-fold desc="缓存数据加载处理">
    @Override
    public void onCacheResult(String cacheData, String cacheKey, boolean isExpired) {
        // The cached value is parsed as a bare list. The network answer in onRequestSuccess is parsed
        // as a ChannelRespEntity wrapper.
        TypeToken<List<ChannelItemRespEntity>> tokenV2 = new TypeToken<List<ChannelItemRespEntity>>(){};
        // The cache stores the unfiltered list, because onRequestSuccess saves it before
        // handleChannels filters it. Filtering and the inserted rows are therefore applied again
        // on every cache read.
        List<ChannelItemRespEntity> entityListV2 = JsonUtils.fromJson(cacheData, tokenV2.getType());
        if(TypeCheckUtils.isEmpty(entityListV2)){
            this.loadChannels();
        }else{
           //显示分类列表
           boolean isCanShow = this.handleChannels(entityListV2);
           if(!isCanShow){
               this.loadChannels();
           }
        }
    }
    //</editor-fold desc="缓存数据加载处理">

    //<editor-fold desc="网络数据事件处理">
    /**
     * @des 网络请求处理
     */
    @Override
    public boolean onRequestSuccess(int requestId, String response, Object... extras) {
        switch(requestId){
            case 1001://加载分类
                TypeToken<ChannelRespEntity> tokenV2 = new TypeToken<ChannelRespEntity>() {};
                ChannelRespEntity channelRespEntityV2 = JsonUtils.fromJson(response, tokenV2.getType());
                if(!TypeCheckUtils.isNull(channelRespEntityV2)) {
                    // Only a non-empty list is saved under this tag (the home tabs stay as they are)
                    // and shown. A null or empty answer leaves the screen unchanged.
                    boolean isCache = cacheChannels(channelRespEntityV2.getData());
                    if(isCache){
                        CacheManager.saveCache(getActivity(),getTagName(),JsonUtils.toJson(channelRespEntityV2.getData()));
                        handleChannels(channelRespEntityV2.getData());
                    }
                }
                break;
        }
        return true;
    }
    //</editor-fold desc="网络数据事件处理">

    //<editor-fold desc="初始化WEIXIN公众号列表">
    /**
     * @des 初始化视图ListView
     */
    private void initView(View view) {
        // Rows and the back and search buttons get their listeners from helper classes that are
        // given this fragment.
        categoryListView = (ListView) view.findViewById(R.id.lsv_rss_manager_category);
        categoryAdapter = new RssCategoryAdapter(getActivity(),this);
        categoryListView.setAdapter(categoryAdapter);
        categoryListView.setOnItemClickListener(new RssCategoryItemClickListener(this));
        View.OnClickListener clickListener = new RssManagerClickListener(this);
        view.findViewById(R.id.imb_rss_manager_back).setOnClickListener(clickListener);
        view.findViewById(R.id.imb_rss_search).setOnClickListener(clickListener);
    }
    /**
     * @des 加载传递过来参数
     */
    private void readArguments() {
        Bundle bundle = this.getArguments();
        if (TypeCheckUtils.isNull(bundle)) {
            return;
        }
        // A missing key reads as 0, which selects "my subscriptions" for a logged-in user.
        this.selectedPosition = bundle.getInt("KEY_RSS_SELECTED_POSITION");
    }
    //</editor-fold desc="初始化WEIXIN公众号列表">

    //<editor-fold desc="分类列表加载的子Frament空间处理">
    /**
     * Description:切换Fragment
     */
    void startFragment(String className,String frgTag,Bundle bundle) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // One child fragment is kept per tag and reused, so switching back to a category keeps its
        // state instead of loading it again. Tags are category names, so two categories with the
        // same name would share one fragment.
        Fragment fragment = fragmentManager.findFragmentByTag(frgTag);
        if(TypeCheckUtils.isNull(fragment)){//判断Fragment是否存在
            fragment = Fragment.instantiate(getActivity(), className, bundle);
            fragmentTransaction.add(R.id.frl_rss_manager_wxaccount_list, fragment,frgTag);
        }
        // Hides the previously shown fragment, for example going from tag A to tag B hides A and
        // shows B, and returning finds A by tag, hides B and shows A.
        if(TypeCheckUtils.isNotEmpty(currentTag)){
            Fragment noSelectedFragment = fragmentManager.findFragmentByTag(currentTag);
            if(TypeCheckUtils.isNotNull(noSelectedFragment)) {
                fragmentTransaction.hide(noSelectedFragment);
            }
        }
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
        // Recorded only after the commit so the next switch knows which fragment to hide.
        currentTag = frgTag;
    }
    //</editor-fold desc="分类列表加载的子Frament空间处理">

    //<editor-fold desc="公用方法">
    public int getSelectedCategoryPosition() {
        // Current selected row, set from the arguments, by handleChannels and by row clicks.
        return this.selectedPosition;
    }
    //</editor-fold desc="公用方法">

    //<editor-fold desc="加载分类">
    /**
     * 通过网络加载分类列表
     */
    private void loadChannels() {
        new RequestBuilder().setRequest(new ChannelListRequest()).setCallback(this).execute();
    }

    /**
     * @param channelList
     * @return 是否缓存成功
     * @des缓存分类
     */
    private boolean cacheChannels(List<ChannelItemRespEntity> channelList){
        // Returns true only for a non-empty list; the caller does the actual saving.
        if(TypeCheckUtils.isEmpty(channelList)) {
            return false;
        }
        return true;
    }

    /**
     * 处理分类列表并显示对应的公众号列表
     * @param list
     */
    private boolean handleChannels(List<ChannelItemRespEntity> list){
        // Returns false when the fragment has no activity or view, or when the list is null or
        // empty, and the callers then fall back to a network load. The list must be modifiable,
        // because rows are removed from it and inserted into it.
        if(TypeCheckUtils.isNull(getActivity())||TypeCheckUtils.isNull(getView())||TypeCheckUtils.isEmpty(list)){
            return false;
        }
        List<ChannelItemRespEntity> removeChannelList = new ArrayList<ChannelItemRespEntity>();
        for(int i=0;i<list.size();i++){
            ChannelItemRespEntity channel = list.get(i);
            // Keeps only categories whose type is 0 or 1. For example, [A type 0, B type 2, C type
            // 1] becomes [A, C], and after the two inserted rows it is [my, hot, A, C].
            if(0 !=channel.getType() && 1!=channel.getType()) {
                removeChannelList.add(channel);
            }
        }
        if(TypeCheckUtils.isNotEmpty(removeChannelList)) {
            list.removeAll(removeChannelList);
        }
        //添加我的订阅
        ChannelItemRespEntity.Builder channelItemRespEntityBuilder = new ChannelItemRespEntity.Builder();
        channelItemRespEntityBuilder.setName("我的订阅");
        // Both inserted rows use id "-1". The hot row reaches RssMicrnoListFragment with channel
        // "-1" and so gets its hot-list request; the row at position 0 always opens
        // MyRssMicrnoListFragment, which takes no channel id.
        channelItemRespEntityBuilder.setId("-1");
        list.add(0, channelItemRespEntityBuilder.getChannelItemRespEntity());
        channelItemRespEntityBuilder = new ChannelItemRespEntity.Builder();
        channelItemRespEntityBuilder.setName("热门订阅");
        channelItemRespEntityBuilder.setId("-1");
        list.add(1, channelItemRespEntityBuilder.getChannelItemRespEntity());
        initView(getView());
        categoryAdapter.replaceAll(list);
        // A logged-in user gets row 1 for any non-zero position and "my subscriptions" for 0. For
        // any non-zero value, selectedPosition itself is left as passed in.
        if(UserSession.isLoggedIn()){//加载公众号列表
            if(0 != selectedPosition){
                ChannelItemRespEntity channel = list.get(1);
                String frgTag = channel.getName();
                String channelId = channel.getId();
                Bundle bundle = new Bundle();
                bundle.putString("KEY_CHANNEL_ID", channelId);
                this.startFragment(RssMicrnoListFragment.class.getName(),frgTag,bundle);
            }else{
                selectedPosition = 0;
                ChannelItemRespEntity channel = list.get(0);
                String frgTag = channel.getName();
                this.startFragment(MyRssMicrnoListFragment.class.getName(),frgTag,null);
            }
        }else{
            // Without a login the "my subscriptions" row is skipped and the hot list at row 1 is
            // shown and marked selected.
            selectedPosition = 1;
            ChannelItemRespEntity channel = list.get(1);
            String frgTag = channel.getName();
            String channelId = channel.getId();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_CHANNEL_ID", channelId);
            this.startFragment(RssMicrnoListFragment.class.getName(),frgTag,bundle);
        }
        return true;
    }

    /**
     * 列表项点击事件处理
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
            // Clicking the row that is already selected does nothing. Position 0 opens the user's
            // own account list with no arguments; any other row opens the category list with that
            // row's id, and the row name serves as the fragment tag.
            if(selectedPosition == position){
                return ;
            }
            selectedPosition = position;
            ChannelItemRespEntity entity = (ChannelItemRespEntity) categoryAdapter.getItem(position);
            String frgTag = entity.getName();
            String channelId = entity.getId();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_CHANNEL_ID", channelId);
            if(0 == position){//显示我的公众号列表
                RssManagetFragment.this.startFragment(MyRssMicrnoListFragment.class.getName(), frgTag, null);
            }else{//显示分类公众号列表（包括热门订阅）
                RssManagetFragment.this.startFragment(RssMicrnoListFragment.class.getName(),frgTag,bundle);
            }
        }
    };
    /**
     * 后退点击事件处理
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Closes the hosting activity instead of popping a fragment.
            getActivity().finish();
        }
    };
    //</editor-fold desc="加载分类">
}
