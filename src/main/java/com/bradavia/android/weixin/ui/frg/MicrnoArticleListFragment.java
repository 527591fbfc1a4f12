/*
 * Shows one account's article list under a header with the account's details, a subscribe toggle
 * and a shortcut action. onViewCreated reads the ids from the arguments, then sends a detail
 * request (1107) and a list request (1008). The responses come back through onRequestSuccess or
 * onRequestError by request type, and subscribe operations return as 1208. The parsed detail is
 * kept in microno, and rssButton is found only when the detail binds, so refreshRssButton does
 * nothing until then. Subscription state is read from and toggled in ChannelCache2, keyed by
 * micronoId.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.ArticleListAdapter;
import com.bradavia.android.weixin.cache.ChannelCache2;
import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleListRespEntity;
import com.bradavia.android.weixin.entity.resp.MicrnoDetailDataResEntity;
import com.bradavia.android.weixin.entity.resp.MicrnoDetailResEntity;
import com.bradavia.android.weixin.entity.resp.ResultRespEntity;
import com.bradavia.android.weixin.account.UserSession;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.net.params.MicrnoPaperParamsBuilder;
import com.bradavia.android.weixin.net.request.RssOperateRequest;
import com.bradavia.android.weixin.net.params.MicrnoDetailParamsBuilder;
import com.bradavia.android.weixin.helper.ConnectivityMonitor;
import com.bradavia.android.weixin.ui.act.MainActivity;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;
import com.bradavia.android.weixin.ui.popup.LoginExpiredHelper;
import com.bradavia.android.weixin.ui.popup.ToastUtil;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.widget.CircleImageView;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.util.List;

/**
 * 微信公众号文章Fragment
 *
 */
public class MicrnoArticleListFragment extends MultiStateFragment {
    /**
     * Zero-based page index for the list request. When it is 0, a response replaces the adapter
     * data; otherwise it is appended.
     */
    int page = 0;
    /**
     * Account id taken from the arguments, or 0 if there are none. It keys the requests, the
     * ChannelCache2 lookups and the shortcut extras.
     */
    int micronoId;
    /**
     * Any nonzero value hides the account info row, and a value of 1 also sets a fixed title and
     * hides the shortcut button.
     */
    private int systemMicrnoId;
    private LoadMoreListView listView;
    private SwipeRefreshLayout refreshLayout;
    private ArticleListAdapter adapter;
    /**
     * Stays null until a detail response is parsed. addShortcut and the subscriber line in
     * refreshRssButton depend on it.
     */
    private MicrnoDetailDataResEntity microno;
    /**
     * Assigned only in bindMicrnoDetail, which also attaches its click listener.
     */
    private TextView rssButton;

    private ListRefreshListener refreshListener = new ListRefreshListener(this);
    private View.OnClickListener clickListener = new ActionClickListener(this);

    @Override
    protected int getAboveContentId() {
        return R.id.wxaccount_header;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button depends on the login state and on ChannelCache2, and both are read afresh
        // here, so returning to this screen shows their current values.
        this.refreshRssButton();

        if (TypeCheckUtils.isNotNull(adapter)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.frg_wxaccount_article_list, null, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // readArguments must run first. initViews reads systemMicrnoId, and both requests below
        // read micronoId.
        this.readArguments();
        this.initViews(view);
        this.loadMicrnoDetail();
        this.loadArticleList();
    }

    /**
     * 刷新页面
     */
    @Override
    public void reloadContent() {
        page = 0;
        this.loadArticleList();
    }

    /**
     * 成功回调
     */
    @Override
    public boolean onRequestSuccess(int requestType, String result, Object... args) {
        switch (requestType) {
            // 获取文章列表
            case 1008:
                // The returned flag is the server's success flag, not whether more pages exist;
                // showListState uses it to choose between the empty and the error state.
                boolean refreshAble = parseArticleList(result);
                showListState(refreshAble);
                break;

            // 获取微信公众号详情
            case 1107:
                bindMicrnoDetail(result);
                break;

            // 订阅或者取消订阅
            case 1208:
                ResultRespEntity respEntity = JsonUtils.fromJson(
                        result, new MicrnoRssResultTypeToken(this).getType());
                handleRssResult(respEntity);
                break;
        }
        return true;
    }

    /**
     * 失败回调
     */
    @Override
    public boolean onRequestError(int requestType, String result, VolleyError error, Object... args) {
        switch (requestType) {
            case 1008:
                // The error state appears only on the first page with an empty list; otherwise the
                // current items stay.
                showListState(false);
                break;

            case 1107:
                // The failure body is also passed to bindMicrnoDetail, so a parsable error body
                // still binds details, and a null or empty one changes nothing.
                bindMicrnoDetail(result);
                break;

            case 1208:
                // handleRssResult runs here as well, and it dismisses the loading dialog before
                // anything else.
                ResultRespEntity respEntity = new ResultRespEntity.Builder().getResultRespEntity();
                handleRssResult(respEntity);
                break;
        }

        return false;
    }

    /**
     * 绑定启动的bundle数据
     */
    private void readArguments() {
        Bundle data = getArguments();
        if (!TypeCheckUtils.isNull(data)) {
            // Without arguments both ids stay 0, and loadArticleList then fails at once without
            // sending a request.
            micronoId = data.getInt("KEY_MICRONO_ID");
            systemMicrnoId = data.getInt("KEY_SYSTEM_MICRNO_ID", 0);
        }
    }

    /**
     * 初始化视图
     *
     * @param view 当前Fragment的rootView
     */
    private void initViews(View view) {
        listView = (LoadMoreListView) view.findViewById(R.id.lsv_refresh_common);
        listView.setDividerHeight(0);
        adapter = new ArticleListAdapter(this.getActivity());

        listView.setAdapter(adapter);
        listView.setLoadMoreListener(refreshListener);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swl_refresh);
        refreshLayout.setOnRefreshListener(refreshListener);
        view.findViewById(R.id.imb_microno_article_list_back).setOnClickListener(clickListener);
        view.findViewById(R.id.txv_microno_article_list_short_cut).setOnClickListener(clickListener);
        view.findViewById(R.id.rel_wxuser_article_list_info).setOnClickListener(clickListener);
        // The info row is visible only for ordinary accounts, that is, when systemMicrnoId is 0.
        view.findViewById(R.id.rel_wxuser_article_list_info).setVisibility(systemMicrnoId == 0 ? View.VISIBLE : View.GONE);

        if (systemMicrnoId == 1) {
            ((TextView) view.findViewById(R.id.txv_microno_article_list_title)).setText("微信技巧");
            view.findViewById(R.id.txv_microno_article_list_short_cut).setVisibility(View.GONE);
        }
        // On first creation rssButton is still null at this point, so this call returns early; the
        // button is set up when the detail response binds.
        refreshRssButton();
    }

    /**
     * 加载文章列表，没有公众号时直接按失败处理
     */
    final void loadArticleList() {
        // With no account, onRequestError is called directly under type 1008, so the error state
        // shows without any network call.
        if (micronoId == 0 && systemMicrnoId == 0) {
            onRequestError(1008, null, null);
        } else {
            new RequestBuilder()
            .setRequest(new MicrnoPaperParamsBuilder(String.valueOf(micronoId), systemMicrnoId, page)).setCallBack(this).execute();
        }
    }

    /**
     * 获取微信公众号详情
     */
    private void loadMicrnoDetail() {
        // The detail request uses only micronoId and is sent even when that id is 0.
        new RequestBuilder()
        .setRequest(new MicrnoDetailParamsBuilder(String.valueOf(micronoId), 0, 0)).setCallBack(this).execute();
    }

    /**
     * 发送订阅相关的操作请求
     *
     * @param type       操作类型
     *
     */
    void sendArticleOperate(int type) {
        boolean condition = (micronoId == 0);
        if (TypeCheckUtils.isNull(condition)) {
            return;
        }
        // The loading dialog shown here is dismissed in handleRssResult, whether the request
        // succeeds or fails.
        LoadingDialog.show(this.getActivity());
        new RequestBuilder()
        .setRequest(new RssOperateRequest(type,micronoId)).setCallBack(this).execute();
    }

    /**
     * 解析文章列表并刷新列表数据
     *
     * @param result 回调结果
     * @return 请求是否成功
     */
    private boolean parseArticleList(String result) {
        boolean refreshAble = false;
        if (!TypeCheckUtils.isEmpty(result)) {
            ArticleListRespEntity respEntity = null;
            respEntity = JsonUtils.fromJson(
                    result, new ArticleListTypeToken2(this).getType());
            if (!TypeCheckUtils.isNull(respEntity)) {
                refreshAble = respEntity.getSuccess();
                List<ArticleItemContaierRespEntity> articles = respEntity.getData();
                // An empty data list leaves both the adapter and the load-more setting as they
                // were.
                if (!TypeCheckUtils.isEmpty(articles)) {
                    // 第一页时替换列表数据
                    if (page == 0) {
                        adapter.replaceAll(articles);
                    } else {
                        adapter.appendAll(articles);
                    }

                    int size = adapter.getCount();
                    int total = respEntity.getTotal();

                    // 是否可继续加载
                    boolean loadMoreAble = size < total;
                    listView.setPullLoadEnable(loadMoreAble);
                }
            }
        }
        return refreshAble;
    }

    /**
     * 显示listView的状态
     *
     * @param hasData true表示请求成功，列表为空时显示empty状态；false表示请求失败，列表为空时显示error状态
     */
    private void showListState(boolean hasData) {
        // Only the first page with an empty list picks the empty or error state; later pages keep
        // showing content and stop both indicators.
        if (page == 0
                && (adapter.getCount() == 0)) {
            if (hasData) {
                showEmpty();
            } else {
                showError();
            }
        } else {
            showContent();
            listView.stopLoadMore();
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 设置微信公众号数据
     *
     * @param result 成功或者失败的返回结果内容
     */
    private void bindMicrnoDetail(String result) {
        if (!TypeCheckUtils.isEmpty(result)) {
            MicrnoDetailResEntity detailResEntity = null;
            MicrnoDetailDataResEntity detailEntity = null;

            detailResEntity = (MicrnoDetailResEntity) JsonUtils
                    .fromJson(result,
                            new MicrnoDetailTypeToken(this).getType());
            if (!TypeCheckUtils.isNull(detailResEntity)) {
                detailEntity = detailResEntity.getData();

                // microno is overwritten even when the data is null, which clears any detail bound
                // earlier.
                microno = detailEntity;
                if (!TypeCheckUtils.isNull(detailEntity)) {
                    View view = getView();
                    // If the view is gone, the detail is still kept in microno but no widget is
                    // touched.
                    if (!TypeCheckUtils.isNull(view)) {
                        CircleImageView mWxaccountAvatar = (CircleImageView) view.findViewById(R.id.imv_wxaccount_article_list_wxaccount_avatar);
                        TextView mNickname = (TextView) view.findViewById(R.id.txv_wxaccount_article_list_nickname);
                        TextView mOtherInfo = (TextView) view.findViewById(R.id.txv_wxaccount_article_list_info);
                        rssButton = (TextView) view.findViewById(R.id.txv_wxaccount_article_list_rss);

                        // 设置微信公众号头像
                        if (TypeCheckUtils.isNotEmpty(detailEntity.getLogourl())
                                && ConnectivityMonitor.getInstance(getActivity()).isConnected()) {
                            com.squareup.picasso.Picasso.with(this.getActivity()).load(detailEntity.getLogourl()).into(mWxaccountAvatar);
                        }
                        mNickname.setText(detailEntity.getWxalias());
                        // This shows subcount + 1. If the user is logged in, refreshRssButton
                        // rewrites the line right away: with subcount 10 it shows 11 for a
                        // subscribed account and 10 otherwise. If not logged in, the 11 set here
                        // remains.
                        mOtherInfo
                        .setText(detailEntity.getCategoryname().concat(" | ")
                                .concat(String.valueOf(detailEntity.getSubcount() + 1)).concat("人订阅"));

                        rssButton.setOnClickListener(clickListener);
                        //标题
                        ((TextView) view.findViewById(R.id.txv_microno_article_list_title)).setText(detailEntity.getWxalias());
                        this.refreshRssButton();
                    }
                }
            }
        }
    }

    /**
     * 处理订阅或者取消订阅的结果
     *
     * @param respEntity 订阅或者取消订阅的返回结果
     */
    private void handleRssResult(ResultRespEntity respEntity) {
        // Runs before the guards, so the dialog is closed even when the method returns early.
        LoadingDialog.dismiss();
        FragmentActivity activity = this.getActivity();
        if (TypeCheckUtils.isNull(activity)
                || TypeCheckUtils.isNull(respEntity)) {
            return;
        }
        // Code 300 shows the login-expired prompt and leaves the cache and the button unchanged.
        if (300 == respEntity.getCode()) {
            LoginExpiredHelper.showLoginExpired(activity);
            return;
        }
        boolean resultSucceessful = respEntity.getSuccess();

        // Cache membership decides whether this was an unsubscribe or a subscribe. The cache entry
        // is toggled only when the server reported success.
        if (ChannelCache2.getInstance().contains(micronoId)) {
            if (resultSucceessful) {
                ToastUtil.showSuccessRes(activity,
                        R.drawable.ic_toast_success,
                        R.string.hint_my_rss_success);
            } else {
                ToastUtil.showSuccessRes(activity,
                        R.drawable.ic_toast_fail, R.string.hint_my_rss_fail);
            }
            if (resultSucceessful) {
                ChannelCache2.getInstance().remove(micronoId);
            }
        } else {
            if (resultSucceessful) {
                ToastUtil.showSuccessRes(activity,
                        R.drawable.ic_toast_success,
                        R.string.hint_add_rss_success);
            } else {
                ToastUtil
                .showSuccessRes(activity, R.drawable.ic_toast_fail, R.string.hint_add_rss_fail);
            }
            if (resultSucceessful) {
                ChannelCache2.getInstance().add(micronoId);
            }
        }
        this.refreshRssButton();
    }

    /**
     * 刷新订阅按钮<br/>
     * 已登录的状态下，如果当前频道已经订阅了 ， 状态为取消订阅，否则为订阅状态<br/>
     * 未登录的状态下，显示订阅
     */
    private void refreshRssButton() {
        Activity activity = this.getActivity();
        if (TypeCheckUtils.isNull(activity) || TypeCheckUtils.isNull(rssButton)
                || TypeCheckUtils.isNull(getView())) {
            return;
        }
        boolean isLogin = UserSession.isLogin();
        // When logged out, the button always offers to subscribe, and the subscriber line is left
        // as it is.
        if (isLogin) {
            if (ChannelCache2.getInstance().contains(micronoId)) {
                rssButton.setText(getResources().getString(R.string.btn_cancel_account_rss));
                rssButton.setBackgroundResource(R.drawable.btn_gray);
                if (TypeCheckUtils.isNotNull(microno)) {
                    ((TextView) getView().findViewById(R.id.txv_wxaccount_article_list_info)).setText(microno.getCategoryname().concat(" | ").concat(String.valueOf(microno.getSubcount() + 1)).concat("人订阅"));
                }
            } else {
                rssButton.setText(getResources().getString(R.string.btn_add_account_rss));
                rssButton.setBackgroundResource(R.drawable.bg_channel_added);
                if (TypeCheckUtils.isNotNull(microno)) {
                    ((TextView) getView().findViewById(R.id.txv_wxaccount_article_list_info)).setText(microno.getCategoryname().concat(" | ").concat(String.valueOf(microno.getSubcount())).concat("人订阅"));
                }
            }
        } else {
            rssButton.setText(getResources().getString(R.string.btn_add_account_rss));
            rssButton.setBackgroundResource(R.drawable.bg_channel_added);
        }
        // Setting a background resource can replace the padding with the drawable's own, so
        // padding is applied again afterwards. The dp values become pixels through the density: at
        // 2.0, that is 8 px vertically and 24 px horizontally.
        int paddingTop = (int) (4 * getResources().getDisplayMetrics().density);
        int paddingLeft = (int) (12 * getResources().getDisplayMetrics().density);
        this.rssButton.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
    }

    /**
     * 添加快捷方式
     */
    final void addShortcut() {
        Activity activity = this.getActivity();
        // A shortcut needs the bound detail and a logo URL; without them nothing happens.
        if (TypeCheckUtils.isNull(activity) || TypeCheckUtils.isNull(microno)
                || TypeCheckUtils.isEmpty(microno.getLogourl())) {
            return;
        }
        // Asks the launcher, through a broadcast, to install a home-screen shortcut.
        Intent addShortcutIntent = new Intent(
                "com.android.launcher.action.INSTALL_SHORTCUT");
        addShortcutIntent.putExtra("duplicate", false);// 不允许重复创建
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,microno.getWxalias());// 快捷方式的标题

        ImageView v = (ImageView) getView().findViewById(R.id.imv_wxaccount_article_list_wxaccount_avatar);
        v.setDrawingCacheEnabled(true);
        // The bitmap is copied before the drawing cache is disabled, because disabling it releases
        // the cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache()); // 拷贝图片
        v.setDrawingCacheEnabled(false);

        // If no bitmap is available, the app's launcher icon resource is used instead.
        Parcelable icon = TypeCheckUtils.isNotNull(bitmap) ? bitmap : Intent.ShortcutIconResource.fromContext(
                activity, R.drawable.ic_launcher);
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
        Intent myIntent = new Intent();
        myIntent.setAction(activity.getPackageName());// 以包名作为intent的action
        myIntent.setClassName(activity,
                MainActivity.class.getName());
        myIntent.putExtra("KEY_FRAGMENT_NAME",
                MicrnoArticleListFragment.class.getName());
        // These keys match the ones read in readArguments, so the shortcut reopens this fragment
        // for the same account.
        myIntent.putExtra("KEY_MICRONO_ID", micronoId);
        myIntent.putExtra("KEY_SYSTEM_MICRNO_ID", systemMicrnoId);

        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent); // extra存放启动的内容
        activity.sendBroadcast(addShortcutIntent);
        // The toast is shown right after the broadcast is sent, without any reply from the
        // launcher.
        ToastUtil.showSuccessMessage(activity, "已添加");
    }
}
