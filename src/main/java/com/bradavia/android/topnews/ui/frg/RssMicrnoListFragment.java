/*
 * Shows one channel's list of WeChat public accounts with pull-to-refresh and paged loading, and
 * lets the user subscribe to or unsubscribe from an account. The channel id comes from the
 * fragment arguments and feeds both the cache key and the list request. A cached first page is
 * shown first, and page 0 is fetched from the network when there is no usable cache or a request
 * is due. Later pages are appended as the user loads more. Request 1103 answers go through
 * parseMicrnoList and then updateViewState. Request 1208 answers go through handleOperateResult,
 * which uses selectedEntity and ChannelCache2 to decide which toast to show and which cache change
 * to make.
 */
package com.bradavia.android.topnews.ui.frg;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.VolleyError;
import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.adapter.MicrnoItemAdapter;
import com.bradavia.android.topnews.cache.ChannelCache2;
import com.bradavia.android.topnews.cache.loader.CacheLoader;
import com.bradavia.android.topnews.constants.ProjectConstants;
import com.bradavia.android.topnews.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.topnews.entity.resp.MicrnoResEntity;
import com.bradavia.android.topnews.entity.resp.ResultRespEntity;
import com.bradavia.android.topnews.impl.CacheCallBackImpl;
import com.bradavia.android.topnews.impl.RssMicrnoOperateImpl;
import com.bradavia.android.topnews.request.RequestBuilder;
import com.bradavia.android.topnews.request.task.ArticleOperateRequest;
import com.bradavia.android.topnews.request.task.MicrnoListTask;
import com.bradavia.android.topnews.ui.base.MultiStateFragment;
import com.bradavia.android.topnews.ui.dialog.LoadingDialog;
import com.bradavia.android.topnews.ui.dialog.LoginDialog;
import com.bradavia.android.topnews.ui.dialog.ToastUtil;
import com.bradavia.android.topnews.util.DateUtils;
import com.bradavia.android.topnews.widget.refresh.XListView;
import com.google.gson.reflect.TypeToken;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.PreferenceUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.util.List;

/**
 * Description:加载微信公众号列表
 */
public class RssMicrnoListFragment extends MultiStateFragment implements CacheCallBackImpl, RssMicrnoOperateImpl {
    private XListView listView;
    private MicrnoItemAdapter adapter;
    private String channelId;
    /**
     * Zero-based page index sent with each list request; 0 replaces the adapter data and rewrites
     * the cache, while any higher value appends to what is already shown.
     */
    int page = 0;
    /**
     * Account whose subscribe or unsubscribe request is in flight; handleOperateResult reads it to
     * know which wxuserid the result belongs to, and clears it only after a successful change.
     */
    private MicrnoItemResEntity selectedEntity = null;


    @Override
    protected String getDefaultTag() {
        // Adds the channel id to the class name so each channel gets its own tag, for example
        // "…RssMicrnoListFragment_12" for channel "12", and channels do not overwrite each other's
        // cache.
        return TypeCheckUtils.isNotEmpty((Object) channelId)?
                RssMicrnoListFragment.class.getName().concat("_").concat(String.valueOf(channelId)):RssMicrnoListFragment.class.getName();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Redraws the rows when the fragment becomes visible again, so the rows reflect any state
        // that changed while it was hidden.
        if(!hidden&&TypeCheckUtils.isNotNull(adapter)){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(TypeCheckUtils.isNotNull(adapter)){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.view_refresh_listview, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // channelId must be read before the cache is loaded, because both getDefaultTag and
        // loadMicrnoList depend on it; initListView must also run first, because parsing the cache
        // writes into the adapter and list view.
        this.readArguments();
        this.initListView(view);
        CacheLoader.loadCache(getActivity(), getTagName(), this);
    }

    @Override
    public void onCacheResult(String netResult, String cacheResult, boolean isRequestNow) {
        // Parses the first argument as page 0 (page still holds its initial 0 here). The cached
        // list is shown only when it parsed as successful and no request is demanded; otherwise a
        // network load of the current page follows.
        boolean canShow = parseMicrnoList(netResult);
        if(canShow && !isRequestNow) {
            this.showContent();
            updateViewState(canShow);
        }else{
            loadMicrnoList();
        }
    }

    //<editor-fold desc="网络事件响应">
    /**
     * @des 消息成功和失败处理
     */
    @Override
    public boolean handleEvent(int requestId, String message, Object... extras) {
        switch (requestId) {
            case 1103:// 微信公众号列表
                // The parse result is passed on to updateViewState, which chooses between the
                // empty, error and content states and stops any refresh or load-more indicator.
                boolean isLoadLastSuccess = parseMicrnoList(message);
                updateViewState(isLoadLastSuccess);
                break;
            case 1208://订阅操作结果
                // Parses the operation reply into a ResultRespEntity; a null parse result makes
                // handleOperateResult return early after dismissing the loading dialog.
                TypeToken<ResultRespEntity> orderToken = new TypeToken<ResultRespEntity>() {};
                ResultRespEntity resultRespEntity = (ResultRespEntity) JsonUtils.fromJson(message, orderToken.getType());
                this.handleOperateResult(resultRespEntity);
                break;
        }
        return true;
    }

    @Override
    public boolean handleError(int requestId, String errorCode, VolleyError error, Object... extras) {
        switch (requestId) {
            case 1103:// 微信公众号列表
                updateViewState(false);
                break;
            case 1208://订阅操作失败
                // A transport failure is routed through the same handler with a Builder's default
                // entity, so the loading dialog is dismissed and the outcome is judged from that
                // entity.
                this.handleOperateResult(new ResultRespEntity.Builder().getResultRespEntity());
                break;
        }
        return false;
    }

    @Override
    public void reloadContent() {
        // Resetting page to 0 makes the next parse replace the list and rewrite the cache instead
        // of appending to stale rows.
        page = 0;
        loadMicrnoList();
    }
    //</editor-fold desc="网络事件响应">

    @Override
    public void onMicrnoRssOperate(MicrnoItemResEntity entity) {
        if (!TypeCheckUtils.isNull(entity)) {
            // The operation is chosen from the current cached state: an account already in
            // ChannelCache2 gets an unsubscribe request, and any other account gets a subscribe
            // request.
            int operateType = ChannelCache2.getInstance().isSubscribed(entity.getWxuserid()) ?
                    ProjectConstants.OperateType.CANCEL_MICRNO_RSS : ProjectConstants.OperateType.TO_MICRNO_RSS;
            toggleRss(entity, operateType);
            // Remembered so that handleOperateResult can match the reply to this account; a later
            // tap before the reply arrives replaces it.
            selectedEntity = entity;
        }
    }

    //<editor-fold desc="初始化我的公众号列表">
    /**
     * 读取传递参数
     */
    private void readArguments() {
        Bundle bundle = this.getArguments();
        // Without arguments channelId stays null, and loadMicrnoList then takes the non-"-1"
        // branch with a null channel id.
        if (TypeCheckUtils.isNull(bundle)) {
            return;
        }
        channelId = bundle.getString("KEY_CHANNEL_ID");
    }

    /**
     * 初始化视图
     */
    private void initListView(View view) {
        listView = (XListView) view.findViewById(R.id.lsv_refresh_common);
        // The list's own divider is removed.
        listView.setDividerHeight(0);
        adapter = new MicrnoItemAdapter(getActivity(),this);
        listView.setAdapter(adapter);
        listView.setXListViewListener(listViewListener);
    }
    //</editor-fold desc="初始化我的公众号列表">

    //<editor-fold desc="执行加载数据">
    /**
     * 加载公众号列表，"-1"为热门订阅
     */
    final void loadMicrnoList() {
        // Channel "-1" is requested with task type 7 and no channel id; any other channel uses
        // type 6 with its id. Both send the current page.
        if("-1".equals(channelId)){
            new RequestBuilder().setRequest(new MicrnoListTask(7, null, page)).setCallback(this).execute();
        }else{
            new RequestBuilder().setRequest(new MicrnoListTask(6, channelId, page)).setCallback(this).execute();
        }
    }

    /**
     * @param micronoEntity
     * @param operateType
     */
    private void toggleRss(MicrnoItemResEntity micronoEntity, int operateType) {
        // The loading dialog stays up until handleOperateResult dismisses it on either the success
        // path or the error path.
        LoadingDialog.show(getActivity());
        new RequestBuilder().setRequest(new ArticleOperateRequest(operateType, micronoEntity.getWxuserid())).setCallback(this).execute();
    }

    /**
     * 解析公众号列表
     */
    @SuppressWarnings("unchecked")
    private boolean parseMicrnoList(String message) {
        boolean isSuccess = false;
        // An empty or unparseable message counts as not successful and leaves the adapter
        // untouched.
        if(TypeCheckUtils.isEmpty((Object) message)){
            return isSuccess;
        }
        TypeToken<MicrnoResEntity> token = new TypeToken<MicrnoResEntity>() {};
        MicrnoResEntity entity = (MicrnoResEntity) JsonUtils.fromJson(message, token.getType());
        if (TypeCheckUtils.isNull(entity)) {
            return isSuccess;
        }
        isSuccess = entity.getSuccess();
        List<MicrnoItemResEntity> articleList = entity.getData();
        // Page 0 replaces the rows and stores the raw message as the cache for this tag. The
        // refresh label then shows the cache time that the preference store holds under the same
        // tag.
        if (0 == page) {
            adapter.setData(articleList);
            CacheLoader.saveCache(getActivity(), getTagName(), message);
            listView.setRefreshTime(DateUtils.formatTime(Long.valueOf(PreferenceUtils.getInstance("CONFIG_DATA_CACHE_TIME").getValue(getTagName()))));
        } else {
            adapter.appendData(articleList);
        }
        // Load-more stays enabled while fewer rows are shown than the server total. For example,
        // with a total of 25, 10 rows keep it on; after further pages reach 25 rows, 25 < 25 is
        // false and it turns off.
        boolean hasMore = adapter.getCount() < entity.getTotal();
        listView.setPullLoadEnable(hasMore);
        return isSuccess;
    }

    /**
     * 处理订阅操作结果
     */
    private void handleOperateResult(ResultRespEntity resultRespEntity){
        // The dialog is dismissed before any early return, so it never stays on screen when the
        // activity, the selection or the reply is missing.
        LoadingDialog.dismiss();
        FragmentActivity activity = getActivity();
        if(TypeCheckUtils.isNull(activity)||TypeCheckUtils.isNull(selectedEntity)||TypeCheckUtils.isNull(resultRespEntity)){
            return ;
        }
        // Code 300 shows the login dialog instead of a toast. selectedEntity is kept and the
        // subscription cache is left as it was.
        if(300 == resultRespEntity.getCode()) {
            LoginDialog.show(activity);
            return;
        }
        boolean success = resultRespEntity.getSuccess();
        int wxuserid = selectedEntity.getWxuserid();
        // At this point the cache still holds the state from before the request, so "subscribed"
        // here means the request was an unsubscribe. On success the account is removed from the
        // cache; on failure nothing changes and a failure toast is shown.
        if(ChannelCache2.getInstance().isSubscribed(wxuserid)){
            if(!success){
                ToastUtil.show(activity, R.drawable.ic_toast_fail, R.string.hint_my_rss_fail);
                return ;
            }
            ToastUtil.show(activity, R.drawable.ic_toast_success, R.string.hint_my_rss_success);
            ChannelCache2.getInstance().removeSubscription(wxuserid);
        }else {
            if(!success){
                ToastUtil.show(activity, R.drawable.ic_toast_fail, R.string.hint_add_rss_fail);
                return ;
            }
            ToastUtil.show(activity, R.drawable.ic_toast_success, R.string.hint_add_rss_success);
            ChannelCache2.getInstance().addSubscription(wxuserid);
        }
        // Cleared only after a successful change. Redrawing the adapter then shows the new
        // subscription state in the rows.
        this.selectedEntity = null;
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新列表界面状态
     */
    private void updateViewState(boolean isSuccess){
        // The empty or error state is used only when the first page produced no rows. A successful
        // but empty reply shows empty, and a failure shows error; any other case shows the content
        // and stops both the refresh and load-more indicators.
        if(0 == page && adapter.getCount() == 0){
            if(isSuccess){
                this.showEmpty();
            }else{
                this.showError();
            }
        }else{
            this.showContent();
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }
    /**
     * 下拉刷新和加载更多事件处理
     */
    private XListView.XListViewListener listViewListener = new XListView.XListViewListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh starts again from page 0, so the parse replaces the rows and
            // refreshes the cache.
            page = 0;
            loadMicrnoList();
        }
        @Override
        public void onLoadMore() {
            // The page index is advanced before the request, so the reply is appended as the next
            // page.
            page++;
            loadMicrnoList();
        }
    };
    //</editor-fold desc="执行加载数据">
}
