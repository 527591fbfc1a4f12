/*
 * Shows a recommended list of WeChat public accounts, which the user can subscribe to or
 * unsubscribe from in place, with a bottom button that changes with the subscription state. The
 * list is a single unpaged request. A non-empty cached copy is shown at once, and a network load
 * is made when that copy has expired or was unusable. Request 1108 answers replace the whole list
 * and rewrite the cache. Request 1208 answers update ChannelCache2 for the account kept in
 * selectedEntity, refresh the rows and swap the bottom button. The button either opens
 * subscription management or broadcasts a request to show the user's own subscribed articles,
 * depending on whether any subscriptions exist.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.RssAccountAdapter;
import com.bradavia.android.weixin.cache.ChannelCache2;
import com.bradavia.android.weixin.cache.store.CacheManager;
import com.bradavia.android.weixin.constants.ProjectConstants;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.entity.resp.MicrnoResEntity;
import com.bradavia.android.weixin.entity.resp.ResultRespEntity;
import com.bradavia.android.weixin.impl.CacheCallBackImpl;
import com.bradavia.android.weixin.impl.RssMicrnoOperateImpl;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.net.request.RssOperateRequest;
import com.bradavia.android.weixin.request.task.RecommendRssListTask;
import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;
import com.bradavia.android.weixin.ui.popup.LoginExpiredHelper;
import com.bradavia.android.weixin.ui.popup.ToastUtil;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.google.gson.reflect.TypeToken;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.util.List;

/**
 * Description:微信公众号列表
 */
public class RecommendRssMicrnoListFragment extends MultiStateFragment implements CacheCallBackImpl,RssMicrnoOperateImpl {
    private LoadMoreListView listView;
    private RssAccountAdapter adapter;
    /**
     * Account whose subscribe or unsubscribe reply is awaited; it is cleared only after a
     * successful change.
     */
    private MicrnoItemResEntity selectedEntity;
    /**
     * Shown while the user has no subscriptions.
     */
    private TextView addTextView;
    /**
     * Shown once at least one subscription exists; only one of the two buttons is visible after
     * updateAddButtons runs.
     */
    private TextView completeTextView;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_rss_recommend_account_list, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and adapter must exist before the cache callback, because parseListResult writes
        // into the adapter.
        initListView(view);
        CacheManager.loadCache(getActivity(), getTagName(), this);
    }

    //<editor-fold desc="缓存加载数据">
    @Override
    public void onCacheResult(String cacheData, String cacheKey, boolean isExpired) {
        // A usable cached list is shown at once and refreshed only when it has expired; anything
        // else always falls through to a network load.
        boolean isCached = parseListResult(cacheData);
        if (isCached) {
            showContent();
            if(isExpired) {
                loadRecommendList();
            }
        } else {
            loadRecommendList();
        }
    }
    //</editor-fold desc="缓存加载数据">

    //<editor-fold desc="网络请求事件处理">
    @Override
    public void reloadContent() {
        // Retrying reloads the full list; this screen has no page index to reset.
        loadRecommendList();
    }

    @Override
    public boolean onRequestSuccess(int requestId, String message, Object... extras) {
        switch(requestId){
            case 1108://推荐RSS列表加载成功
                // A reply counts as successful only if it holds a non-empty list, so an empty list
                // goes to updateViewState as a failure.
                boolean isLoadListSuccess = parseListResult(message);
                updateViewState(isLoadListSuccess);
                break;
            case 1208://订阅操作结果
                TypeToken<ResultRespEntity> orderToken = new TypeToken<ResultRespEntity>() {};
                // Parses the operation reply; a null result makes handleOperateResult return early
                // after dismissing the loading dialog.
                ResultRespEntity resultRespEntity = JsonUtils.fromJson(message, orderToken.getType());
                this.handleOperateResult(resultRespEntity);
                break;
        }
        return true;
    }

    @Override
    public boolean onRequestError(int requestId, String errorCode, VolleyError error, Object... extras) {
        switch(requestId){
            case 1108://推荐RSS列表加载失败
                updateViewState(false);
                break;
            case 1208://订阅操作失败
                // A transport failure uses a Builder's default entity, so the dialog is dismissed
                // and the outcome is judged from that entity.
                this.handleOperateResult(new ResultRespEntity.Builder().getResultRespEntity());
                break;
        }
        return false;
    }
    //</editor-fold desc="网络请求事件处理">

    //<editor-fold desc="订阅处理">
    @Override
    public void onMicrnoRssOperate(MicrnoItemResEntity entity) {
        if (!TypeCheckUtils.isNull(entity)) {
            // An already subscribed account gets an unsubscribe request, and any other account
            // gets a subscribe request.
            int operateType = ChannelCache2.getInstance().isSubscribed(entity.getWxuserid()) ?
                    ProjectConstants.OperateType.CANCEL_MICRNO_RSS : ProjectConstants.OperateType.TO_MICRNO_RSS;
            this.toggleRss(entity, operateType);
            // Stored so that handleOperateResult knows which wxuserid the reply refers to.
            selectedEntity = entity;
        }
    }
    //</editor-fold desc="订阅处理">

    //<editor-fold desc="加载微信公众号列表，缓存加载和网络加载">
    /**
     * 初始化ListView和按钮
     */
    private void initListView(View view) {
        listView = (LoadMoreListView) view.findViewById(R.id.lsv_refresh_common);
        listView.setDividerHeight(0);
        // Swipe refresh and load-more are both turned off, because the recommended list arrives
        // whole in one request.
        view.findViewById(R.id.swl_refresh).setEnabled(false);
        listView.setPullLoadEnable(false);
        adapter = new RssAccountAdapter(getActivity(),this);
        listView.setAdapter(adapter);

        //添加按钮
        addTextView = (TextView)view.findViewById(R.id.txv_recommend_account_list_add);
        completeTextView = (TextView)view.findViewById(R.id.txv_recommend_account_list_complete);
        // The click handler is attached to the included container around the two buttons, so a tap
        // on either button runs addRecommendRss.
        view.findViewById(R.id.inc_recommend_rss_add).setOnClickListener(addClickListener);
        // Sets the starting button from the subscription state ChannelCache2 already holds.
        updateAddButtons();
    }

    /**
     * 加载微信公众号列表
     */
    private void loadRecommendList() {
        // Unpaged request with no parameters; its reply comes back as request 1108.
        new RequestBuilder().setRequest(new RecommendRssListTask()).setCallback(this).execute();
    }

    /**
     * @param micronoEntity 微信公众号对象
     * @param operateType 订阅类型
     */
    private void toggleRss(MicrnoItemResEntity micronoEntity,int operateType) {
        //显示加载提示
        LoadingDialog.show(getActivity());
        //执行订阅
        new RequestBuilder().setRequest(new RssOperateRequest(operateType, micronoEntity.getWxuserid())).setCallback(this).execute();
    }
    /**
     * 解析微信公众号列表
     */
    private boolean parseListResult(String message){
        // Returns false for empty input, a null parse or an empty data list. In each of these
        // cases the adapter keeps whatever rows it already had and nothing is cached.
        if(TypeCheckUtils.isEmpty(message)){
            return false;
        }
        TypeToken<MicrnoResEntity> token = new TypeToken<MicrnoResEntity>() {};
        MicrnoResEntity entity = JsonUtils.fromJson(message, token.getType());
        if (TypeCheckUtils.isNull(entity)) {
            return false;
        }
        List<MicrnoItemResEntity> channelList = entity.getData();
        if (TypeCheckUtils.isEmpty(channelList)) {
            return false;
        } else {
            // Only a non-empty list replaces the rows and is written back under this fragment's
            // tag, so the cache always holds a list that can be shown.
            adapter.replaceAll(channelList);
            CacheManager.saveCache(getActivity(), getTagName(),message);
            return true;
        }
    }


    /**
     * 处理订阅操作结果
     */
    private void handleOperateResult(ResultRespEntity resultRespEntity){
        FragmentActivity activity = getActivity();
        // Without an activity the method returns before dismissing the loading dialog and before
        // touching the cache.
        if(TypeCheckUtils.isNull(activity)){
            return ;
        }
        LoadingDialog.dismiss();
        if(TypeCheckUtils.isNull(selectedEntity) || TypeCheckUtils.isNull(resultRespEntity)){
            return ;
        }
        // Code 300 shows the login-expired prompt. selectedEntity is kept and no subscription
        // state changes.
        if(300 == resultRespEntity.getCode()) {
            LoginExpiredHelper.showLoginExpired(activity);
            return;
        }
        boolean success = resultRespEntity.getSuccess();
        int wxuserid = selectedEntity.getWxuserid();
        // The cache still reflects the state from before the request: subscribed means the request
        // was an unsubscribe, so on success the account is removed, and otherwise it is added. A
        // failure only shows the matching toast.
        if(ChannelCache2.getInstance().isSubscribed(wxuserid)){
            if(!success){
                ToastUtil.showSuccessRes(activity, R.drawable.ic_toast_fail, R.string.hint_my_rss_fail);
                return ;
            }
            ToastUtil.showSuccessRes(activity, R.drawable.ic_toast_success, R.string.hint_my_rss_success);
            ChannelCache2.getInstance().removeSubscription(wxuserid);
        }else {
            if(!success){
                ToastUtil.showSuccessRes(activity, R.drawable.ic_toast_fail, R.string.hint_add_rss_fail);
                return ;
            }
            ToastUtil.showSuccessRes(activity, R.drawable.ic_toast_success, R.string.hint_add_rss_success);
            ChannelCache2.getInstance().addSubscription(wxuserid);
        }
        this.selectedEntity = null;
        adapter.notifyDataSetChanged();
        // A successful change may take the subscription set from empty to non-empty or back, so
        // the bottom button is re-evaluated.
        this.updateAddButtons();
    }

    /**
     * @param isLoadListSuccess 加载推荐公众号列表是否成功
     */
    private void updateViewState(boolean isLoadListSuccess){
        // Uses the error state when the list is empty after a failed load. A non-empty adapter
        // always shows the content, even after a failed refresh.
        if(adapter.getCount() == 0){
            if(isLoadListSuccess){
               this.showEmpty();
            }else{
               this.showError();
            }
        }else{
            this.showContent();
        }
    }
    //</editor-fold desc="加载微信公众号列表，缓存加载和网络加载">

    //<editor-fold desc="添加按钮监听器和事件">
    /**
     * 更新添加按钮：完成我RSS和添加我的RSS
     */
    private void updateAddButtons(){
        FragmentActivity activity = getActivity();
        // Called from initListView and after subscription changes; without an activity the
        // animation cannot be loaded, so nothing is changed.
        if(TypeCheckUtils.isNull(activity)){
            return ;
        }
        //添加动画效果
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.umeng_socialize_slide_in_from_bottom);
        // No subscriptions shows the add button, and one or more shows the complete button. For
        // example, the first successful subscribe hides add and slides complete in from the
        // bottom.
        if(TypeCheckUtils.isEmpty(ChannelCache2.getInstance().getSubscriptions())){
            // The swap and animation run only when the target button is not already visible, so
            // repeated calls do not replay the slide. Both animations are cleared first so a
            // running one cannot interfere.
            if(addTextView.getVisibility() != View.VISIBLE){
                addTextView.clearAnimation();
                completeTextView.clearAnimation();
                addTextView.setVisibility(View.VISIBLE);
                addTextView.startAnimation(animation);
                completeTextView.setVisibility(View.GONE);
            }
        }else{
            if(completeTextView.getVisibility() != View.VISIBLE){
                addTextView.clearAnimation();
                completeTextView.clearAnimation();
                completeTextView.setVisibility(View.VISIBLE);
                completeTextView.startAnimation(animation);
                addTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 添加RSS按钮监听器
     */
    private View.OnClickListener addClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // Delegates to addRecommendRss, which acts on the subscription state at the moment of
            // the tap.
            RecommendRssMicrnoListFragment.this.addRecommendRss();
        }
    };

    /**
     * 点击订阅按钮：无订阅时打开订阅管理，否则显示我的订阅
     */
    final void addRecommendRss() {
        // Records the tap before branching. With no subscriptions the subscription manager opens;
        // otherwise a local broadcast asks a receiver in this app to show the user's subscribed
        // articles.
        EventTracker.onEvent(R.string.event_type_rss, R.string.event_name_rss_index);
        if(TypeCheckUtils.isEmpty(ChannelCache2.getInstance().getSubscriptions())){
            PageRouter.openRssManager(getActivity());
        }else{
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("ACTION_SHOW_MY_RSS_ARTICLE"));
        }
    }
    //</editor-fold desc="添加按钮监听器和事件">
}
