/*
 * Shows the profile page of one account, identified by the wxUserId argument. onViewCreated sets
 * up the share service's SSO handlers, binds the views and fires two requests, both with this
 * fragment as callback: the paper-article list and the account detail. Their responses return
 * through onRequestSuccess, which switches on request code to fill the header and sections, add up
 * to four articles, or apply a subscribe/unsubscribe result. Subscription state is read from
 * CacheManager by wxUserId, falling back on the server's hasscribe flag once detail has loaded;
 * the rss button label, the click handler and the result handler all share that one lookup. A
 * scroll listener drives applyHeaderParallax, which collapses the header as the page scrolls.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.PagerArticleAdapter;
import com.bradavia.android.weixin.cache.CacheManager;
import com.bradavia.android.weixin.constants.ProjectConstants;
import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleListRespEntity;
import com.bradavia.android.weixin.entity.resp.MicrnoDetailDataResEntity;
import com.bradavia.android.weixin.entity.resp.MicrnoDetailResEntity;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.entity.resp.ResultRespEntity;
import com.bradavia.android.weixin.helper.ChannelNavigator;
import com.bradavia.android.weixin.helper.ImageLoadSettings;
import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.account.UserSession;
import com.bradavia.android.weixin.net.params.MicrnoDetailParamsBuilder;
import com.bradavia.android.weixin.net.params.MicrnoPaperParamsBuilder;
import com.bradavia.android.weixin.net.request.RssOperateRequest;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;
import com.bradavia.android.weixin.ui.popup.LoginExpiredHelper;
import com.bradavia.android.weixin.ui.popup.ToastUtil;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.widget.CircleImageView;
import com.bradavia.android.weixin.widget.NightCircleImageView;
import com.bradavia.android.weixin.widget.NightText;
import com.bradavia.android.weixin.widget.NotifyingScrollView;
import com.nineoldandroids.view.ViewHelper;
import com.tandy.android.fw2.callback.RequestCallback;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.List;

public class FindMicroNoDetailFragment extends MultiStateFragment implements View.OnClickListener,
        RequestCallback {
    /**
     * Key passed to UMServiceFactory to get the share service used for SSO login callbacks.
     */
    public static final String umengShareKey = "com.umeng.share";
    private CircleImageView iconView;
    private TextView titleView;
    private TextView categoryView;
    private Button followButton;
    private Button channelButton;
    private TextView spitView;
    private TextView summaryView;
    private ListView paperList;
    private LinearLayout likeContainer;
    private TextView spitTitleView;
    private TextView summaryTitleView;
    private TextView pagerTitleView;
    private TextView likeTitleView;

    PagerArticleAdapter adapter;

    /**
     * Read from arguments in initViews; Bundle.getInt yields 0 when the key is absent, which
     * subscribeRss treats as no account.
     */
    private int wxUserId;
    /**
     * Null until the detail response is bound; onClick, handleFollowResult and updateRssButton
     * fall back to a hasscribe of 0 while it is null.
     */
    MicrnoDetailDataResEntity detailData;
    private UMSocialService shareService = null;

    /**
     * Interpolator and the two rects are reused on every scroll callback instead of being
     * allocated per frame.
     */
    private AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    private RectF startRect = new RectF();
    private RectF endRect = new RectF();
    /**
     * Each listener gets this fragment, so one instance serves every like item and every article
     * row.
     */
    private final View.OnClickListener likeClickListener = new MicroNoDetailGuessClickListener(this);
    private final AdapterView.OnItemClickListener pagerItemClickListener = new MicroNoDetailArticleItemClickListener(
            this);


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the rss label on return to this page, e.g. after the login page opened by
        // onClick, since login state and CacheManager may have changed meanwhile.
        updateRssButton();
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        // Inflated without a parent; the base fragment attaches the returned view itself.
        return inflater.inflate(R.layout.frg_find_microno_detail, null, false);
    }

    @Override
    protected boolean isTitleBarOverlay() {
        return true;
    }

    @Override
    protected int getAboveContentId() {
        return R.id.lin_title_back;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initShareService();
        initViews(view);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The handler is looked up by requestCode among those registered in initShareService;
        // results with no matching handler are ignored.
        UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
        if (ObjectUtils.isNotNull(ssoHandler)) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onRequestSuccess(int requestCode, String result, Object... params) {
        // Responses arriving after the page is gone are swallowed here so no view is touched.
        if (!isPageActive()) {
            return true;
        }
        LoadingDialog.dismiss();
        switch (requestCode) {
            case 1107:
                // The content view is shown before parsing, so a malformed body switches straight
                // to the error view.
                showContentView();
                MicrnoDetailResEntity detailResp = JsonUtils.fromJson(
                        result, new MicroNoDetailCallback(this).getType());
                if (ObjectUtils.isNotNull(detailResp) && ObjectUtils.isNotNull(detailResp.getData())) {
                    bindDetail(detailResp.getData());
                } else {
                    showErrorView();
                }

                break;
            // Result of the subscribe/cancel request sent by subscribeRss.
            case 1208:
                ResultRespEntity followResult = JsonUtils.fromJson(result,
                        new MicroNoDetailResultCallback(this).getType());
                handleFollowResult(followResult);

                break;
            case 1008:
                ArticleListRespEntity resp = JsonUtils.fromJson(result,
                        new MicroNoDetailArticleCallback(this).getType());
                if (ObjectUtils.isNotNull(resp) && resp.getSuccess()) {
                    List<ArticleItemContaierRespEntity> entities = resp.getData();
                    if (ObjectUtils.isNotEmpty(entities)) {
                        // At most four articles are shown: a list of 6 is cut to subList(0, 4), a
                        // list of 3 is added whole.
                        adapter.appendAll(entities.size() > 4 ? entities.subList(0, 4)
                                : entities);
                        // Runs after the append so the helper works on the list with its new rows.
                        EventTracker.setListViewHeight(paperList);
                    } else {
                        // An empty list and a failed response both hide the paper section and its
                        // title.
                        pagerTitleView.setVisibility(View.GONE);
                        paperList.setVisibility(View.GONE);
                    }

                } else {
                    pagerTitleView.setVisibility(View.GONE);
                    paperList.setVisibility(View.GONE);

                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onRequestError(int requestCode, String result, VolleyError error, Object... params) {
        if (!isPageActive()) {
            return true;
        }
        LoadingDialog.dismiss();
        switch (requestCode) {
            case 1208:
                // A Builder-made entity goes through handleFollowResult, so an error on the rss
                // request reaches the same toast and state logic as a response.
                ResultRespEntity followResult = new ResultRespEntity.Builder().getResultRespEntity();
                handleFollowResult(followResult);
                break;

            default:
                break;
        }
        // Other request codes get the base class handling, whose result is returned.
        return super.onRequestError(requestCode, result, error, params);
    }

    @Override
    public void invokedDaySkin() {
        // Reapplies day colors to every themed view; needs getView() and paperList, so it must run
        // after initViews.
        super.invokedDaySkin();
        ((ImageButton) getView().findViewById(R.id.imb_microno_detail_back))
                .setImageResource(R.drawable.ic_back);
        getView().findViewById(R.id.frl_find_microno_detail).setBackgroundColor(
                getResources().getColor(android.R.color.white));
        ((TextView) getView().findViewById(R.id.txv_microno_detail_spit_title)).setTextColor(
                getResources().getColor(R.color.text_gray_dark));
        ((TextView) getView().findViewById(R.id.txv_microno_detail_spit)).setTextColor(getResources()
                .getColor(R.color.text_gray_dark));
        ((TextView) getView().findViewById(R.id.txv_microno_detail_summary_title))
                .setTextColor(getResources().getColor(R.color.text_gray_dark));
        getView().findViewById(R.id.txv_microno_detail_summary_title).setBackgroundColor(
                getResources().getColor(R.color.bg_gray_light));
        ((TextView) getView().findViewById(R.id.txv_microno_detail_summary)).setTextColor(getResources()
                .getColor(R.color.txt_article_item_title));
        ((TextView) getView().findViewById(R.id.txv_microno_detail_pager_title))
                .setTextColor(getResources().getColor(R.color.text_gray_dark));
        getView().findViewById(R.id.txv_microno_detail_pager_title).setBackgroundColor(
                getResources().getColor(R.color.bg_gray_light));
        ((TextView) getView().findViewById(R.id.txv_microno_detail_like_title)).setTextColor(
                getResources().getColor(R.color.text_gray_dark));
        getView().findViewById(R.id.txv_microno_detail_like_title).setBackgroundColor(
                getResources().getColor(R.color.bg_gray_light));
        ((Button) getView().findViewById(R.id.btn_microno_detail_follow)).setTextColor(getResources()
                .getColor(android.R.color.white));
        ((Button) getView().findViewById(R.id.btn_microno_detail_channel)).setTextColor(getResources()
                .getColor(android.R.color.white));

        paperList.setDivider(getResources().getDrawable(R.drawable.ic_divider_light));
        // Half a density-independent pixel, truncated to int: density 2.0 gives 1 px, while 1.0 or
        // 1.5 gives 0.
        int divider_height = (int) (0.5 * getResources().getDisplayMetrics().density);
        paperList.setDividerHeight(divider_height);
        // Recomputed because the divider height changed.
        EventTracker.setListViewHeight(paperList);
        if (ObjectUtils.isNotEmpty(adapter)) {
            // Rebinds the visible article rows so they pick up the new skin.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void invokedNightSkin() {
        // Night counterpart of invokedDaySkin, recoloring the same views in the same order.
        super.invokedNightSkin();
        ((ImageButton) getView().findViewById(R.id.imb_microno_detail_back))
                .setImageResource(R.drawable.ic_back_night);
        getView().findViewById(R.id.frl_find_microno_detail).setBackgroundResource(
                R.drawable.bg_article_list_item_night_normal);
        ((TextView) getView().findViewById(R.id.txv_microno_detail_spit_title)).setTextColor(
                getResources().getColor(R.color.text_black_light));
        ((TextView) getView().findViewById(R.id.txv_microno_detail_spit)).setTextColor(getResources()
                .getColor(R.color.text_black_light));
        ((TextView) getView().findViewById(R.id.txv_microno_detail_summary_title))
                .setTextColor(getResources().getColor(R.color.text_black_light));
        getView().findViewById(R.id.txv_microno_detail_summary_title)
                .setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gray_night));
        ((TextView) getView().findViewById(R.id.txv_microno_detail_summary)).setTextColor(getResources()
                .getColor(R.color.txt_article_item_title_night));
        ((TextView) getView().findViewById(R.id.txv_microno_detail_pager_title))
                .setTextColor(getResources().getColor(R.color.text_black_light));
        getView().findViewById(R.id.txv_microno_detail_pager_title).setBackgroundColor(
                getResources().getColor(R.color.bg_gray_night));
        ((TextView) getView().findViewById(R.id.txv_microno_detail_like_title)).setTextColor(
                getResources().getColor(R.color.text_black_light));
        getView().findViewById(R.id.txv_microno_detail_like_title).setBackgroundColor(
                getResources().getColor(R.color.bg_gray_night));
        ((Button) getView().findViewById(R.id.btn_microno_detail_follow)).setTextColor(getResources()
                .getColor(R.color.text_title_bar_night));
        ((Button) getView().findViewById(R.id.btn_microno_detail_channel)).setTextColor(getResources()
                .getColor(R.color.text_title_bar_night));

        paperList.setDivider(getResources().getDrawable(R.drawable.ic_divider_dark));
        // Same half-dp divider height as the day skin.
        int divider_height = (int) (0.5 * getResources().getDisplayMetrics().density);
        paperList.setDividerHeight(divider_height);
        EventTracker.setListViewHeight(paperList);
        if (ObjectUtils.isNotEmpty(adapter)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void reloadContent() {
        // Only the paper list is requested again; the account detail is not reloaded.
        loadPaperArticles();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_microno_detail_back:
                goBack();
                break;
            case R.id.btn_microno_detail_follow:
                // Following needs the loaded detail, so taps before the detail response do
                // nothing.
                if (!ObjectUtils.isNull(detailData)) {
                    EventTracker.onEvent(R.string.event_type_micro_detail,
                            R.string.event_name_micro_detail_follow);
                    ChannelNavigator.followMicroNo(getActivity(), detailData.getWxaccount(),
                            detailData.getWxuserid(),
                            detailData.getIsspider());
                }

                break;
            case R.id.btn_microno_detail_channel:
                EventTracker.onEvent(R.string.event_type_find, R.string.event_name_find_micrno_detail_rss);
                // The current state decides the operation: subscribed sends the cancel type,
                // otherwise the subscribe type; handleFollowResult later reads the same state to
                // tell which one it was answering.
                if (UserSession.isLogin()) {
                    subscribeRss(CacheManager.getInstance().isSubscribed(wxUserId,
                            ObjectUtils.isNotNull(detailData) ? detailData.getHasscribe() : 0)
                            ? ProjectConstants.OperateType.CANCEL_MICRNO_RSS
                            : ProjectConstants.OperateType.TO_MICRNO_RSS);
                } else {
                    PageRouter.openUserLogin(getActivity());
                }

                break;
            default:
                break;
        }
    }

    private void initViews(View parent) {
        // getArguments() must be non-null here; the fragment cannot start without its arguments.
        wxUserId = getArguments().getInt("KEY_MICRONO_WXUSERID");

        parent.findViewById(R.id.imb_microno_detail_back).setOnClickListener(this);
        iconView = (CircleImageView) parent.findViewById(R.id.imv_microno_detail_icon);
        titleView = (TextView) parent.findViewById(R.id.txv_microno_detail_title);
        categoryView = (TextView) parent.findViewById(R.id.txv_microno_detail_categroy);
        followButton = (Button) parent.findViewById(R.id.btn_microno_detail_follow);
        channelButton = (Button) parent.findViewById(R.id.btn_microno_detail_channel);
        spitView = (TextView) parent.findViewById(R.id.txv_microno_detail_spit);
        summaryView = (TextView) parent.findViewById(R.id.txv_microno_detail_summary);
        paperList = (ListView) parent.findViewById(R.id.lv_microno_detail_paper);
        likeContainer = (LinearLayout) parent.findViewById(R.id.lin_microno_detail_like);
        spitTitleView = (TextView) parent.findViewById(R.id.txv_microno_detail_spit_title);
        summaryTitleView = (TextView) parent.findViewById(R.id.txv_microno_detail_summary_title);
        pagerTitleView = (TextView) parent.findViewById(R.id.txv_microno_detail_pager_title);
        likeTitleView = (TextView) parent.findViewById(R.id.txv_microno_detail_like_title);

        // init views
        final NotifyingScrollView scrollView = (NotifyingScrollView) parent
                .findViewById(R.id.scl_microno_detail);
        // Scroll events and the header's global layout both feed the collapsing-header code in
        // applyHeaderParallax via these listeners.
        scrollView.setOnScrollListener(new MicroNoDetailScrollListener(this));
        parent.findViewById(R.id.rel_microno_detail_header).getViewTreeObserver()
                .addOnGlobalLayoutListener(new MicroNoDetailLayoutListener(this, parent));

        paperList.setOnItemClickListener(pagerItemClickListener);
        followButton.setOnClickListener(this);
        channelButton.setOnClickListener(this);
        iconView.setOnClickListener(this);

        View footerView = View.inflate(getActivity(), R.layout.item_find_microno_pager_footer,
                null);
        // The footer is added before setAdapter, which older ListView versions require for header
        // and footer views.
        paperList.addFooterView(footerView);
        adapter = new PagerArticleAdapter(getActivity());
        paperList.setAdapter(adapter);
        // This issues the paper request for wxUserId with this fragment as the callback.
        // reloadContent issues the same request.
        loadPaperArticles();

        // Detail request for the same account; its response reaches onRequestSuccess and
        // bindDetail.
        RequestBuilder builder = new RequestBuilder();
        builder.setParams(new MicrnoDetailParamsBuilder(String.valueOf(wxUserId), 0, 0)).setCallback(this)
                .execute();

        // Sets an initial label from cached state before the detail response arrives.
        updateRssButton();
    }

    private void initShareService() {
        // Must run before any onActivityResult, which dereferences shareService without a null
        // check.
        shareService = UMServiceFactory.getUMSocialService(umengShareKey);
        shareService.getConfig().e(false);
        // Each registered handler is later found by request code in onActivityResult.
        shareService.getConfig().setSsoHandler(new SinaSsoHandler());
        shareService.getConfig().setSsoHandler(new TencentWBSsoHandler());
        shareService.getConfig().setSsoHandler(
                new UMQQSsoHandler(getActivity(), "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY"));

    }


    /**
     * Moves the header up with the scroll until it is pinned, and moves the follow block from its
     * place toward its placeholder as the header collapses.
     */
    void applyHeaderParallax(int scrollY) {
        if (!isPageActive()) {
            return;
        }
        // Title-bar height minus header height, normally negative: a 100 px title and 300 px
        // header give -200.
        final int headerHeight = getView().findViewById(R.id.rel_microno_detail_title)
                .getHeight()
                - getView().findViewById(R.id.rel_microno_detail_header).getHeight();

        // Follows the scroll but stops at the pinned position: with -200, scrollY 50 gives -50 and
        // scrollY 300 gives -200.
        final int offset = Math.max(-scrollY, headerHeight);
        ViewHelper.setTranslationY(getView().findViewById(R.id.rel_microno_detail_header), offset);
        // Collapse progress in 0..1: scrollY 50 gives -50 / -200 = 0.25, scrollY 300 gives 1.5
        // clamped to 1.
        float multiplier = clamp(-scrollY / (float) headerHeight, 0.0f, 1.0f);
        // Accelerate-decelerate easing: progress 0.25 becomes about 0.146, so movement starts
        // slowly.
        float interpolation = interpolator.getInterpolation(multiplier);
        captureBounds(startRect, getView().findViewById(R.id.txv_microno_detail_title));
        captureBounds(endRect, getView()
                .findViewById(R.id.txv_microno_detail_title_take_space));

        // These bounds replace the title bounds taken just above; only the follow-block pair feeds
        // the maths below.
        captureBounds(startRect, getView().findViewById(R.id.lin_microno_detail_follow));
        captureBounds(endRect, getView()
                .findViewById(R.id.lin_microno_detail_follow_take_space));

        // Now that we have the two bounds, interpolate the values using
        // our interpolator and apply the values
        float x = (endRect.left + endRect.right - startRect.left - startRect.right)
                * interpolation
                * 0.5f;
        // Each axis moves by the distance between the two rect centers times the eased progress;
        // the 0.5 turns summed edges into center positions.
        float y = (endRect.top + endRect.bottom - startRect.top - startRect.bottom)
                * interpolation
                * 0.5f;
        ViewHelper.setTranslationX(getView().findViewById(R.id.lin_microno_detail_follow), x);
        // Subtracting offset (zero or negative) adds back the distance the header was moved up.
        ViewHelper.setTranslationY(getView().findViewById(R.id.lin_microno_detail_follow), y - offset);

        // 显示icon
        ViewHelper.setAlpha(getView().findViewById(R.id.rel_microno_detail_icon), 1f - interpolation);
    }

    /**
     * Limits value to [low, high], e.g. clamp(1.5f, 0f, 1f) is 1 and clamp(-0.2f, 0f, 1f) is 0.
     */
    public static float clamp(float value, float low, float high) {
        return Math.max(low, Math.min(value, high));
    }

    /**
     * Fills the given rect with the view's layout position relative to its parent and returns the
     * same rect.
     */
    private RectF captureBounds(RectF rectF, View view) {
        rectF.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rectF;
    }

    /**
     * Article list for wxUserId; also issued again by reloadContent.
     */
    private void loadPaperArticles() {
        new RequestBuilder().setParams(new MicrnoPaperParamsBuilder(wxUserId)).setCallback(this).execute();
    }


    /**
     * Applies a subscribe or cancel response by reading the subscription state from before the
     * request: subscribed means a cancel was sent, so success stores 0; otherwise success stores
     * 1.
     */
    private void handleFollowResult(ResultRespEntity resp) {
        final FragmentActivity activity = getActivity();
        // Without an activity there is nothing to show toasts on, so the result is dropped.
        if (ObjectUtils.isNull(activity)) {
            return;
        }
        if (ObjectUtils.isNull(resp)) {
            return;
        }
        // Code 300 opens the login-expired prompt and leaves the stored state and label unchanged.
        if (300 == resp.getCode()) {
            LoginExpiredHelper.showLoginExpired(activity);
            return;
        }
        boolean success = resp.getSuccess();
        if (CacheManager.getInstance().isSubscribed(wxUserId,
                ObjectUtils.isNotNull(detailData) ? detailData.getHasscribe() : 0)) {
            if (!success) {
                ToastUtil.showSuccessIcon(activity, R.drawable.ic_toast_fail,
                        EventTracker.getResultMessage(activity,
                                R.string.hint_my_rss_fail, resp));
                // Failures return before the state update and the updateRssButton call, so the
                // label keeps its previous text.
                return;
            }
            ToastUtil.showSuccessIcon(
                    activity, R.drawable.ic_toast_success,
                    EventTracker
                            .getResultMessage(activity,
                                    R.string.hint_my_rss_success,
                                    resp));

            CacheManager.getInstance().setSubscribeState(wxUserId, 0);
            EventTracker.onEvent(R.string.event_type_micro_detail,
                    R.string.event_name_micro_detail_cancel_rss);
        } else {
            if (!success) {
                ToastUtil.showSuccessIcon(activity, R.drawable.ic_toast_fail,
                        EventTracker.getResultMessage(activity,
                                R.string.hint_add_rss_fail, resp));

                return;
            }
            ToastUtil.showSuccessIcon(
                    activity, R.drawable.ic_toast_success,
                    EventTracker
                            .getResultMessage(activity,
                                    R.string.hint_add_rss_success,
                                    resp));

            CacheManager.getInstance().setSubscribeState(wxUserId, 1);


            EventTracker.onEvent(R.string.event_type_micro_detail,
                    R.string.event_name_micro_detail_add_rss);
        }
        // Relabels the button from the newly stored state.
        updateRssButton();
    }

    private void subscribeRss(int operateType) {
        // A zero id means no account was given, so no request is sent.
        if (wxUserId != 0) {
            EventTracker.onEvent(R.string.event_type_rss, R.string.event_name_rss_micrno);
            new RequestBuilder().setParams(new RssOperateRequest(operateType, wxUserId))
                    .setCallback(this).execute();
        }
    }

    private void bindDetail(MicrnoDetailDataResEntity data) {
        // Detail arriving after detach, or with no data, shows the empty view instead of binding.
        if (ObjectUtils.isNull(getActivity())) {
            showEmptyView();
            return;
        }
        if (ObjectUtils.isNull(data)) {
            showEmptyView();
            return;
        }
        // detailData must be assigned before the updateRssButton call below, so the label
        // can fall back on the server's hasscribe.
        this.detailData = data;
        // The logo loads only when a URL is present and image loading is enabled; otherwise the
        // view keeps its layout image.
        if (ObjectUtils.isNotNull(data.getLogourl()) && ImageLoadSettings.isImageLoadEnabled()) {
            com.squareup.picasso.Picasso.with(getActivity()).load(data.getLogourl())
                    .into(iconView);
        }

        titleView.setText(data.getWxalias());
        // Builds text such as "Tech | 120人关注" from category name and follower count.
        categoryView.setText(data.getCategoryname() + " | " + data.getFollowcount() + "人关注");

        // Without an editor review both the review and its title are hidden.
        if (ObjectUtils.isNotEmpty(data.getEditorreview())) {
            spitView.setText(data.getEditorreview().trim());
        } else {
            spitTitleView.setVisibility(View.GONE);
            spitView.setVisibility(View.GONE);

        }

        // The rss button is shown only when isspider is nonzero.
        channelButton.setVisibility(data.getIsspider() == 0 ? View.GONE : View.VISIBLE);
        updateRssButton();
        if (ObjectUtils.isNotEmpty(data.getDescription())) {
            // The description is rendered as HTML after trimming surrounding whitespace.
            summaryView.setText(Html.fromHtml(data.getDescription().trim()));
        } else {
            summaryView.setVisibility(View.GONE);
            summaryTitleView.setVisibility(View.GONE);
        }

        // An empty list hides the like section; otherwise one item view per entry is added.
        List<MicrnoItemResEntity> entities = data.getRefwxlist();
        if (entities.size() == 0) {
            likeTitleView.setVisibility(View.GONE);
            likeContainer.setVisibility(View.GONE);
        } else {
            NightCircleImageView likeIcon = null;
            NightText likeTitle = null;
            View likeView = null;
            MicrnoItemResEntity entity = null;
            for (int i = 0; i < entities.size(); i++) {
                likeView = View.inflate(getActivity(), R.layout.item_find_microno_like, null);
                likeView.setOnClickListener(likeClickListener);
                // Weight 1 on every item lets the entries share the container's width equally.
                likeView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                // Padding values are raw pixels, not dp.
                likeView.setPadding(5, 0, 5, 0);

                likeIcon = (NightCircleImageView) likeView.findViewById(R.id.imv_like_icon);
                likeTitle = (NightText) likeView.findViewById(R.id.txv_like_title);
                entity = entities.get(i);
                if (ObjectUtils.isNotEmpty(entity.getLogourl())
                        && ImageLoadSettings.isImageLoadEnabled()) {
                    com.squareup.picasso.Picasso.with(getActivity()).load(entity.getLogourl())
                            .into(likeIcon);
                }
                likeTitle.setText(entity.getWxalias());
                // The entity rides on the view as its tag, since one listener instance handles
                // every item.
                likeView.setTag(entity);
                likeContainer.addView(likeView);
            }
        }
    }

    /**
     * Shows cancel only for a logged-in user whose cached or server state is subscribed;
     * logged-out users always see the subscribe label.
     */
    private void updateRssButton() {
        // Guards calls made before initViews has found the button.
        if (!ObjectUtils.isNull(channelButton)) {
            if (UserSession.isLogin()) {

                if (CacheManager.getInstance().isSubscribed(wxUserId,
                        ObjectUtils.isNotNull(detailData) ? detailData.getHasscribe() : 0)) {
                    channelButton.setText(getResources().getString(
                            R.string.btn_cancel_account_rss));
                } else {
                    channelButton.setText(getResources().getString(
                            R.string.btn_add_account_rss));
                }
            } else {
                channelButton
                        .setText(getResources().getString(R.string.btn_add_account_rss));
            }

        }
    }

}
