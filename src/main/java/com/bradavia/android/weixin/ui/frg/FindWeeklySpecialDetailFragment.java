/*
 * Shows the detail page of one weekly special: it reads the special id from the fragment
 * arguments, requests its detail, fills a list header with the special's data and fills the list
 * rows from the reply. The header image sits in the fragment layout behind the list. An empty list
 * header is sized to match that image, and a scroll listener moves the image up and fades in the
 * title bar as the list scrolls. Day and night skin methods restyle the title bar, header and
 * dividers. The description toggle and the back button share one click handler.
 */
package com.bradavia.android.weixin.ui.frg;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.ItemListAdapter;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.entity.resp.WeeklySpecialDetailRespEntity;
import com.bradavia.android.weixin.entity.resp.WeeklySpecialDetailsRespEntity;
import com.bradavia.android.weixin.entity.resp.WeeklySpecialItemRespEntity;
import com.bradavia.android.weixin.entity.resp.WeeklySpecialTitleEntity;
import com.bradavia.android.weixin.helper.ImageLoadSettings;
import com.bradavia.android.weixin.impl.ItemEntityImp;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.request.api.WeeklySpecialDetailRequest;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.ui.item.MicrnoItemViewProvider;
import com.bradavia.android.weixin.ui.item.WeeklySpecialItemProvider;
import com.bradavia.android.weixin.ui.item.WeeklySpecialTitleProvider;
import com.bradavia.android.weixin.util.EventTracker;
import com.tandy.android.fw2.callback.RequestCallback;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.TypeReference;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:周刊专辑详情
 */
public class FindWeeklySpecialDetailFragment extends MultiStateFragment implements View.OnClickListener, RequestCallback {
    private ListView detailListView;
    private ItemListAdapter adapter;
    ImageView headerIcon;
    private LinearLayout headerLayout;
    private View dividerLine;
    private TextView titleView;
    private TextView timeView;
    private TextView editorView;
    private TextView hitCountView;
    private TextView descView;
    private TextView switchView;

    /**
     * Read from the "KEY_MICRONO_SPECIEAL_ID" argument and sent with every detail request; stays 0
     * when the fragment has no arguments.
     */
    private int specialId;

    /**
     * Backing list handed to the adapter; bindDetail clears and refills it, so each successful
     * load replaces the rows rather than adding to them.
     */
    private ArrayList<ItemEntityImp> items = new ArrayList<>();
    /**
     * Whether the description shows all its lines; starts false, matching the two-line collapsed
     * state set in onClick.
     */
    private boolean expanded = false;

    @Override
    protected int getAboveContentId() {
        return R.id.lin_title_back;
    }

    @Override
    protected boolean isTitleBarOverlay() {
        return true;
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_find_weekly_special_detail, null, false);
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
        headerLayout.setBackgroundResource(R.drawable.bg_white_gray);
        titleView.setTextColor(getResources().getColor(R.color.txt_article_item_title));
        dividerLine.setBackgroundResource(R.drawable.ic_divider_light);
        detailListView.setDivider(getResources().getDrawable(R.drawable.ic_divider_light));
        // Half a dp is converted to pixels and truncated: density 1.0 and 1.5 give 0, while 2.0
        // and 3.0 give 1.
        float thickness = 0.5f;
        int dividerHeight = (int) (thickness * getResources().getDisplayMetrics().density);
        detailListView.setDividerHeight(dividerHeight);
        // Rows already drawn are rebound so that item views can pick up the new skin.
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
        headerLayout.setBackgroundResource(R.drawable.bg_dark_gray);
        titleView.setTextColor(getResources().getColor(R.color.txt_article_item_title_night));
        dividerLine.setBackgroundResource(R.drawable.ic_divider_dark);
        detailListView.setDivider(getResources().getDrawable(R.drawable.ic_divider_dark));
        float thickness = 0.5f;
        // Same half-dp truncation as in the day skin.
        int dividerHeight = (int) (thickness * getResources().getDisplayMetrics().density);

        detailListView.setDividerHeight(dividerHeight);
        if (ObjectUtils.isNotEmpty(adapter)) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化界面
     *
     * @param view
     */
    private void initViews(View view) {
        // Without arguments specialId keeps its default of 0.
        if (ObjectUtils.isNotNull(getArguments())) {
            specialId = getArguments().getInt("KEY_MICRONO_SPECIEAL_ID");
        }
        //数据模型
        List itemTypes = new ArrayList<>();
        itemTypes.add(MicrnoItemViewProvider.class);
        itemTypes.add(WeeklySpecialTitleProvider.class);
        itemTypes.add(WeeklySpecialItemProvider.class);

        // The icon belongs to the fragment's own layout, not to the list; the list header built
        // below only reserves the same space, so the first row of the list lies over the icon.
        headerIcon = (ImageView) getView().findViewById(R.id.imv_weekly_special_header_icon);

        //头部
        final View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_find_weekly_special_header, null);
        headerLayout = (LinearLayout) headerView.findViewById(R.id.lin_weekly_header);
        dividerLine = headerView.findViewById(R.id.view_horizontal_line);
        titleView = (TextView) headerView.findViewById(R.id.txv_weekly_special_header_title);
        timeView = (TextView) headerView.findViewById(R.id.txv_weekly_special_header_time);
        editorView = (TextView) headerView.findViewById(R.id.txv_weekly_special_header_editor);
        hitCountView = (TextView) headerView.findViewById(R.id.txv_weekly_special_header_hitcount);
        descView = (TextView) headerView.findViewById(R.id.txv_weekly_special_header_desc);
        switchView = (TextView) headerView.findViewById(R.id.txv_weekly_special_header_switch);
        getView().findViewById(R.id.imb_back).setOnClickListener(this);
        switchView.setOnClickListener(this);

        // The icon's size is only known after layout, so the header is sized on the first global
        // layout pass. The listener then removes itself so that later layouts do not reset the
        // header; the removal method has a different name from JELLY_BEAN on.
        headerIcon.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int headerViewHeight = headerIcon.getHeight();
                        headerView.setLayoutParams(
                                new AbsListView.LayoutParams(headerIcon.getWidth(), headerViewHeight));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            headerIcon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            headerIcon.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                    }
                });
        detailListView = (ListView) view.findViewById(R.id.lv_find_weekly_special_detail);
        // The header is not selectable. On platform versions before KitKat, addHeaderView must
        // come before setAdapter, so keep this order.
        detailListView.addHeaderView(headerView, null, false);

        adapter = new ItemListAdapter(getActivity(), items, itemTypes);
        detailListView.setAdapter(adapter);
        // The request goes out as soon as the list is set up; the reply arrives in
        // onRequestSuccess or onRequestError.
        loadDetail();
        detailListView.setOnScrollListener(new ListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem counts the header, which is position 0.
                updateHeaderScroll(firstVisibleItem);
            }
        });

        // The title bar starts fully transparent with its title hidden; updateHeaderScroll fades
        // both in as the list scrolls.
        getView().findViewById(R.id.lin_title_back).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        com.nineoldandroids.view.ViewHelper.setAlpha(getView().findViewById(R.id.txv_back_title), 0.0F);
    }

    /**
     * 更新头部滚动
     *
     * @param position
     */
    private void updateHeaderScroll(int position) {
        // Scroll callbacks can still arrive after the page has become inactive.
        if (!isPageActive()) {
            return;
        }
        View childAt = detailListView.getChildAt(position);

        if (childAt != null) {
            int imagePartVisibleHeight = childAt.getTop();
            int backButtonVisibleHeight = getView().findViewById(R.id.imb_back).getHeight();
            // The fade distance is 40% of the screen width, for example 432 px on a 1080 px wide
            // screen. With a 144 px back button, maxSpan is 144 - 432 = -288, which is the
            // furthest the icon moves up.
            int scrollHeight = (int) (0.4f * getResources().getDisplayMetrics().widthPixels);
            int maxSpan = backButtonVisibleHeight - scrollHeight;
            int imageHeight = childAt.getHeight();
            // For position 0 with the child's top at -100, scrollUp is 100. For position 1 and
            // above, a full fade distance is added, so the bar is then fully opaque.
            int scrollUp = -imagePartVisibleHeight + imageHeight * position;
            if (position >= 1) {
                //滚动入数量
                scrollUp += scrollHeight;
            }
            int span = -scrollUp;

            // span is -scrollUp, limited so that it goes no lower than maxSpan. With the numbers
            // above, a top of -100 moves the icon by -100, while a top of -400 stops it at -288.
            span = Math.max(span, maxSpan);
            com.nineoldandroids.view.ViewHelper.setTranslationY(getView().findViewById(R.id.imv_weekly_special_header_icon), span);
            // scrollUp is clamped to 0..scrollHeight and scaled to 0..1. A scrollUp of 100 with a
            // distance of 432 gives a ratio of about 0.23 and a background alpha of 59.
            int alpha = Math.min(Math.max(scrollUp, 0), scrollHeight);
            float ratio = (alpha / (float) scrollHeight);
            Drawable colorDrawable = new ColorDrawable(getTitleBarColor());
            colorDrawable.setAlpha((int) (255 * ratio));
            getView().findViewById(R.id.lin_title_back).setBackgroundDrawable(colorDrawable);
            com.nineoldandroids.view.ViewHelper.setAlpha(getView().findViewById(R.id.txv_back_title), ratio);
        }

    }

    @Override
    public void reloadContent() {
        // A reload re-sends the detail request.
        loadDetail();
    }

    @Override
    public boolean onRequestSuccess(int requestTag, String json, Object... params) {
        // Replies that arrive after the page is inactive are dropped.
        if (!isPageActive()) {
            return true;
        }
        super.onRequestSuccess(requestTag, json, params);

        WeeklySpecialDetailRespEntity detailRespEntity = JsonUtils.fromJson(json,
                new TypeReference<WeeklySpecialDetailRespEntity>() {
                }.getType());

        // A reply that cannot be parsed shows the error state.
        if (ObjectUtils.isNotNull(detailRespEntity)) {
            bindDetail(detailRespEntity.getData());
        } else {
            showError();
        }
        return true;
    }

    /**
     * 请求详情数据
     */
    private void loadDetail() {
        new RequestBuilder().setRequest(new WeeklySpecialDetailRequest(specialId)).setCallback(this).execute();
    }

    /**
     * 绑定详情
     *
     * @param detail 详情实体
     */
    private void bindDetail(WeeklySpecialDetailsRespEntity detail) {
        // With no data, nothing is bound and the page state is left as it is.
        if (ObjectUtils.isNull(detail)) {
            return;
        }
        ((TextView) (getView().findViewById(R.id.txv_back_title))).
                setText(detail.getTitle());
        titleView.setText(detail.getTitle());
        // The header image loads only when the URL is non-empty and image loading is enabled;
        // otherwise the icon keeps its current drawable.
        if (ObjectUtils.isNotEmpty(detail.getLargepic()) && ImageLoadSettings.isImageLoadEnabled()) {
            com.squareup.picasso.Picasso.with(getActivity()).load(detail.getLargepic()).into(headerIcon);
        }

        timeView.setText(EventTracker.formatDate((detail.getPublishdate())));
        editorView.setText(detail.getEditor());
        hitCountView.setText(detail.getHitcount() + "人看过");
        // Concatenating the Spanned with a String turns it into plain text, so only the text of
        // the HTML reaches the view, after five leading spaces.
        descView.setText("     " + Html.fromHtml(detail.getDescription()));
        showContent();
        List<MicrnoItemResEntity> mainList = detail.getWxuserlist();
        List<WeeklySpecialItemRespEntity> subList = detail.getPreviouslist();
        // Rows are rebuilt in this order: the main list, then a title row followed by the previous
        // specials, but only if there are any. For example, 5 users and 3 past specials give 9
        // rows.
        items.clear();
        items.addAll(mainList);
        if (subList.size() != 0) {
            WeeklySpecialTitleEntity titleEntity = new WeeklySpecialTitleEntity();
            titleEntity.title = "往期专辑";
            items.add(titleEntity);
            items.addAll(subList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onRequestError(int requestTag, String json, VolleyError volleyError, Object... params) {
        if (!isPageActive()) {
            return true;
        }
        // The base class is called after the active-page check, as in onRequestSuccess.
        super.onRequestError(requestTag, json, volleyError, params);
        showError();
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txv_weekly_special_header_switch:   //展开或收缩
                // A collapsed description is limited to 2 lines; an expanded one has no limit, and
                // the arrow and label change to match.
                expanded = !expanded;
                if (expanded) {
                    descView.setMaxLines(Integer.MAX_VALUE);
                    switchView.setText("收起");
                    switchView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expend_arrow_up, 0);
                } else {
                    descView.setMaxLines(2);
                    switchView.setText("展开");
                    switchView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expend_arrow_down, 0);
                }
                break;
            case R.id.imb_back:
                goBack();
                break;
        }
    }

}
