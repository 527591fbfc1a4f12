/*
 * Shows a list of jokes with pull-to-refresh and load-more, and lets the user send an up operation
 * on a joke. The raw JSON of each page response is cached under the tag name plus a page id, and
 * the ids are kept in pageHistory and saved to preferences as a comma list. On start,
 * restorePageHistory reads that list and loads one recorded page from the cache; onCacheResult
 * shows it and requests page 0 afresh. parseJokeList filters new items against the shown ones,
 * prepends or appends them and updates the history. The up operation plays an animation, sends an
 * OperateRequest and, on success, adds the joke id to FavoriteCache.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.ArticleListAdapter2;
import com.bradavia.android.weixin.cache.FavoriteCache;
import com.bradavia.android.weixin.cache.store.CacheManager;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.entity.resp.JokeItemRespEnitty;
import com.bradavia.android.weixin.entity.resp.ResultRespEntity;
import com.bradavia.android.weixin.entity.resp.TopArticleItemContainerRespEntity;
import com.bradavia.android.weixin.helper.ArticleListHelper;
import com.bradavia.android.weixin.helper.BackTopHelper;
import com.bradavia.android.weixin.helper.PlusOneAnimator;
import com.bradavia.android.weixin.impl.ArticleListItemImpl;
import com.bradavia.android.weixin.impl.CacheCallBackImpl;
import com.bradavia.android.weixin.impl.JokeOperateImpl;
import com.bradavia.android.weixin.impl.OnClickRefreshImpl;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.request.api.ListRequest;
import com.bradavia.android.weixin.request.api.OperateRequest;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.ui.popup.TipPopup;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.PrefsManager;
import com.tandy.android.fw2.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Package：com.bradavia.android.weixin.ui.frg
 * @Description：加载段子列表页 段子列表页
 */
public class JokeListFragment extends MultiStateFragment implements
        CacheCallBackImpl, JokeOperateImpl, OnClickRefreshImpl {

    private SwipeRefreshLayout refreshLayout;
    private LoadMoreListView listView;
    /**
     * Stays null until initViews runs, which the skin callbacks check before touching the list.
     */
    private ArticleListAdapter2 adapter;


    /**
     * page is the index sent to ListRequest and, added to baseOffset, forms the id a page is
     * cached and recorded under.
     */
    int page = 0;
    /**
     * loadIndex picks which restored id is loaded from cache and gates history updates on
     * load-more; baseOffset is the count of restored ids, so new ids start after them.
     */
    int loadIndex = 0;
    int baseOffset = 0;
    /**
     * pageIds holds the ids read back from preferences; pageHistory is the ordered list written
     * back, with refreshed pages at the front and load-more pages at the back.
     */
    List<Integer> pageIds = new ArrayList<Integer>();
    private LinkedList<Integer> pageHistory = new LinkedList<Integer>();
    /**
     * Picks prepend (refresh) or append (load-more) in parseJokeList; it starts true, so the first
     * load is handled as a refresh.
     */
    boolean isRefresh = true;

    /**
     * Both listeners hold this fragment; refreshListView also calls the refresh one directly.
     */
    private LoadMoreListView.OnLoadMoreListener loadMoreListener = new JokeLoadMoreListener(
            this);

    private android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener refreshListener = new JokeRefreshListener(
            this);

    // FragmentLifeCycle

    @Override
    protected View createContentView(LayoutInflater inflater){
        View view = inflater.inflate(R.layout.view_refresh_listview, null);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views and adapter must exist before restorePageHistory, whose cache and network
        // callbacks write into the adapter.
        initViews(view);
        changeSkinMode();
        restorePageHistory();
    }
    @Override
    protected void reloadContent() {
        // The field is reset as well because requestPage does not set it, and parseJokeList reads
        // the field to treat the response as page 0.
        page = 0;
        requestPage(page);
    }
    // Interface and abstract method

    @Override
    public boolean onRequestSuccess(int dataId, String data, Object... extras) {
        // Responses are routed by data id: 1030 goes to the list parser, 1307 to the operate
        // handler, and other ids are ignored.
        switch (dataId) {
        case 1030:
            onLoadFinished(parseJokeList(data));
            break;
        case 1307:
            handleOperateResult(data, extras);
            break;
        }
        return true;
    }

    @Override
    public boolean onRequestError(int dataId, String data, VolleyError error,
            Object... extras) {
        // A failed list request passes false, so the error state appears only when nothing is
        // listed; a failed operate request still goes through handleOperateResult, which shows the
        // failure toast.
        switch (dataId) {
        case 1030:
            onLoadFinished(false);
            break;
        case 1307:
            handleOperateResult(data, extras);
            break;

        }
        return false;
    }

    @Override
    public void invokedDaySkin() {
        super.invokedDaySkin();

        // notifyDataSetChanged makes the rows redraw in the new skin; with no adapter there are no
        // views to repaint yet.
        if (!ObjectUtils.isNull(adapter)) {
            adapter.notifyDataSetChanged();
            listView.setBackgroundColor(this.getResources().getColor(
                    R.color.bg_gray_light));
        }
    }

    @Override
    public void invokedNightSkin() {
        super.invokedNightSkin();
        if (!ObjectUtils.isNull(adapter)) {
            adapter.notifyDataSetChanged();
            listView.setBackgroundDrawable(this
                    .getResources()
                    .getDrawable(R.drawable.bg_list_view_night));
        }
    }

    @Override
    public void onJokeUpOperate(View view, int position) {
        this.showOperateMenu(view, position);
    }

    /**
     * A cached page resets the page bookkeeping and requests fresh data. The cached data is still
     * shown right away through parseJokeList.
     */
    @Override
    public void onCacheResult(String data, String cacheKey, boolean isCache) {
        // Example: after a restore, the cache for id 3 arrives with isCache true. History and
        // baseOffset are cleared, page 0 is requested, and parsing the cached JSON as a page 0
        // refresh adds id 0 and saves the data under id 0. The fresh page 0 then finds 0 in
        // history and is not recorded twice. With isCache false, nothing is requested here.
        if (isCache) {
            pageIds.clear();
            pageHistory.clear();
            baseOffset = 0;
            this.requestPage(page);
        }
        onLoadFinished(parseJokeList(data));
    }

    @Override
    public void refreshListView() {
        // The spinner is turned on first because calling onRefresh directly does not make
        // SwipeRefreshLayout show it.
        refreshLayout.setRefreshing(true);
        refreshListener.onRefresh();
    }

    private void initViews(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swl_refresh);
        listView = (LoadMoreListView) view.findViewById(R.id.lsv_load_more);
        listView.addEmptyHeader();
        int padding = (int) getResources().getDimension(
                R.dimen.article_list_padding);
        int divider = (int) (getResources().getDimension(
                R.dimen.article_list_divider) * 2);
        listView.setPadding(padding, 0, padding, 0);
        // setDivider(null) resets the divider height to 0, so the height must be set after it; the
        // result is an empty gap of twice the dimension between rows.
        listView.setDivider(null);
        listView.setDividerHeight(divider);
        adapter = new ArticleListAdapter2(getActivity(), this);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this.refreshListener);
        listView.setLoadMoreListener(this.loadMoreListener);

        // Attaches a back-to-top button tied to refreshLayout and listView.
        BackTopHelper.attachBackTopButton(getActivity(), refreshLayout,
                listView, "\u6bb5\u5b50");
    }

    private void restorePageHistory() {
        FragmentActivity activity = getActivity();
        if (!ObjectUtils.isNull(activity)) {
            // Example: a stored "3,x,1" gives pageIds [3, 1], and the bad entry is only logged. An
            // empty value, only commas, or no parsable id falls back to requesting page 0.
            String pageRequestIdsString = PrefsManager.getInstance().getString(
                    "KEY_JOKE_LIST", "");
            if (ObjectUtils.isEmpty(pageRequestIdsString)) {
                this.requestPage(0);
                return;
            }

            String[] ids = pageRequestIdsString.split(",");
            if (ObjectUtils.isEmpty(ids)) {
                this.requestPage(0);
                return;
            }

            pageIds.clear();
            for (int i = 0; i < ids.length; i++) {
                try {
                    int pageId = Integer.parseInt(ids[i]);
                    pageIds.add(pageId);

                } catch (Exception e) {
                    ErrorLogger.log(e.toString());
                }
            }
            if (ObjectUtils.isEmpty(pageIds)) {
                this.requestPage(0);
                return;
            }
            // The restored ids seed the history that later saves extend; e.g. three restored ids
            // make a new page 2 get id 5.
            pageHistory.addAll(pageIds);
            baseOffset = pageIds.size();
            // Only the one page at loadIndex is read from cache; its contents arrive later in
            // onCacheResult.
            int pageId = pageIds.get(loadIndex);
            CacheManager.loadCache(activity, this.getTagName() + pageId, this);
        }
    }

    private boolean parseJokeList(String data) {
        JSONObject resp = null;
        // Returns false without touching views when the page is inactive, the body is empty or the
        // JSON is malformed, so an empty list shows the error state.
        if (!isPageActive()) {
            return false;
        }
        if (ObjectUtils.isEmpty(data)) {
            return false;
        }

        try {
            resp = new JSONObject(data);
        } catch (Exception e) {
            ErrorLogger.log(e.toString());
        }
        boolean success = false;
        if (!ObjectUtils.isNull(resp)) {
            success = resp.optBoolean("success");
            JSONArray jsonArray = resp.optJSONArray("data");
            // An empty or missing data array adds nothing, and a refresh over a non-empty list
            // shows a busy hint; the result is still the response's success field, so an empty
            // list then shows the empty state.
            if (ObjectUtils.isEmpty(jsonArray)) {
                if (isRefresh && ObjectUtils.isNotNull(adapter)) {
                    if (adapter.getCount() != 0) {
                        TipPopup.show(refreshLayout,
                                getString(R.string.hint_system_is_busy_now));
                    }
                }
            } else {
                List<ArticleListItemImpl> list = ArticleListHelper
                        .parseArticleItems(jsonArray);
                // Items are filtered against those already in the adapter before being counted or
                // shown: a refresh puts them in front of the list, load-more appends them.
                list = ArticleListHelper.removeFilteredItems(adapter.getItems(),
                        list);

                // Example: a refresh of page 2 with 4 items left after filtering shows a hint with
                // the count 4, and with 0 items a not-found hint; page 0 shows no hint.
                if (isRefresh) {
                    if (page != 0) {
                        if (list.size() == 0) {
                            TipPopup.show(refreshLayout,
                                    getString(R.string.hint_not_find_article_recommend));
                        } else {
                            TipPopup.show(refreshLayout,
                                    getString(R.string.hint_fun_word_recommend_number,
                                            list.size()));
                        }
                    }

                    adapter.prependAll(list);

                    listView.setSelection(0);
                    // A refreshed page is cached and put first in history as id baseOffset + page;
                    // page 0 is recorded only if absent, so a fresh page 0 following its cached
                    // copy adds no duplicate.
                    if (page != 0 || (page == 0 && !pageHistory.contains(page))) {
                        int pageId = baseOffset + page;
                        pageHistory.addFirst(pageId);
                        String cacheKey = this.getTagName() + pageId;
                        CacheManager.saveCache(getActivity(), cacheKey, data);
                    }
                } else {
                    adapter.addItems(list);
                    // A load-more page goes to the end of history, e.g. with baseOffset 0 and page
                    // 3 it is saved as id 3.
                    if (loadIndex >= baseOffset || loadIndex == 0) {
                        int pageId = baseOffset + page;
                        pageHistory.addLast(pageId);
                        String cacheKey = this.getTagName() + pageId;
                        CacheManager.saveCache(getActivity(), cacheKey, data);
                    }
                }
                // Reached for any non-empty data array, even if filtering removed every item, so
                // the spinner always stops and load-more is re-enabled.
                refreshLayout.setRefreshing(false);
                listView.setPullLoadEnable(true);
                String key = "";

                // Builds a comma list in history order, e.g. [3,0,1] becomes "3,0,1".
                // restorePageHistory reads it back.
                for (int i = 0; i < pageHistory.size(); i++) {
                    if (i == 0) {
                        key = String.valueOf(pageHistory.get(i));
                    } else {
                        key += ("," + String.valueOf(pageHistory.get(i)));
                    }
                }
                // Rewritten on each non-empty response, so the stored list matches the in-memory
                // history.
                PrefsManager.getInstance().putString("KEY_JOKE_LIST",
                        key);
            }

        }
        return success;

    }

    private void onLoadFinished(boolean result) {
        // With an empty adapter, result decides between the empty and error states; once items are
        // shown, a failure only ends the spinners and keeps the list.
        if (adapter.getCount() == 0) {
            if (result) {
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

    private void handleOperateResult(String data, Object... extras) {
        // An empty body counts as a failed operation.
        if (ObjectUtils.isEmpty(data)) {
            ToastUtils.show(getString(R.string.hint_hit_fail));
            return;
        }
        ResultRespEntity resp = JsonUtils.fromJson(data,
                (new JokeListResultResponseHandler(this)).getType());
        if (ObjectUtils.isNull(resp)) {
            ToastUtils.show(getString(R.string.hint_hit_fail));
            return;
        } else {
            boolean success = resp.getSuccess();

            if (success) {
                ToastUtils.show(getString(R.string.hint_hit_success));

                // extras is the [item, position] array set in showOperateMenu; a wrong shape or
                // type throws, which is caught and logged after the success toast has already
                // shown.
                if (ObjectUtils.isNotEmpty(extras)) {
                    try {
                        TopArticleItemContainerRespEntity articleItem = (TopArticleItemContainerRespEntity) extras[0];
                        int position = (Integer) extras[1];
                        JokeItemRespEnitty jokeItem = articleItem.getJoke();
                        if (ObjectUtils.isNotNull(jokeItem)) {
                            // The joke id is recorded in FavoriteCache and the rows are redrawn.
                            FavoriteCache.getInstance()
                                    .add(jokeItem.getId());
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(e.toString());
                    }
                }
                return;
            } else {
                ToastUtils.show(getString(R.string.hint_hit_fail));
                return;
            }

        }

    }

    /**
     * The parameter shadows the field, so this never changes page; results come back through
     * onRequestSuccess or onRequestError.
     */
    void requestPage(int page) {
        new RequestBuilder().setRequest(new ListRequest(page)).setCallback(this).execute();
    }

    private void showOperateMenu(View view, int position) {
        TopArticleItemContainerRespEntity articleItem = (TopArticleItemContainerRespEntity) adapter
                .getItem(position);
        if (ObjectUtils.isNull(articleItem)) {
            return;
        }
        JokeItemRespEnitty jokeItem = articleItem.getJoke();
        if (ObjectUtils.isNull(jokeItem)) {
            return;
        }
        TypedValue tv = new TypedValue();
        Activity activity = getActivity();
        if (ObjectUtils.isNull(activity)) {
            return;
        }
        // Stays 0 if the theme defines no action bar size.
        int actionBarHeight = 0;
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize,
                tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(
                    tv.data, getResources().getDisplayMetrics());
        }
        int[] positions = new int[2];
        view.getLocationOnScreen(positions);
        // Example: a view 40 px wide and 40 px high at x 100, y 500, with a 56 px action bar,
        // starts the animation at x 120 and y 500 - 56 - 80 = 364.
        float startX = positions[0] + view.getWidth() / 2;
        float startY = positions[1] - actionBarHeight - view.getHeight() * 2;
        // The animation plays before the request is sent, so it shows whether or not the operation
        // succeeds.
        PlusOneAnimator.showPlusOne(this.getActivity(), refreshLayout, view,
                startX, startY);

        // Passed through the request as extras and read back as extras[0] and extras[1] in
        // handleOperateResult.
        Object[] info = new Object[] { articleItem, position };
        new RequestBuilder().setRequest(
                new OperateRequest(4, jokeItem
                        .getId(), 1)).setCallback(this).setExtras(info).execute();
    }

}
