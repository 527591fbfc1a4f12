/*
 * Shows the signed-in user's collected articles in a pull-to-refresh list and cancels collection
 * for the selected ones. After the views are set up, a cache load is started, and its callback
 * ignores the cached content and requests page `page` of the list; the response comes back to
 * onSuccessResult or onFailureResult under request type 1201. Cancelling runs as a chain of type
 * 1203 requests. Each request carries its position in adapter.getSelectedItems() and the next
 * position, and onDeleteResult sends the next request until that position is -1, then updates
 * ArticleCache and removes the cancelled items. The page counter, the adapter and selectedArticles
 * are shared by all of these callbacks.
 */
package com.bradavia.android.topnews.ui.frg;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.VolleyError;
import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.adapter.CollectedArticleAdapter;
import com.bradavia.android.topnews.app.ProjectApplication;
import com.bradavia.android.topnews.cache.ArticleCache;
import com.bradavia.android.topnews.cache.loader.CacheLoader;
import com.bradavia.android.topnews.constants.ProjectConstants;
import com.bradavia.android.topnews.entity.resp.ArticleItemRespEntity;
import com.bradavia.android.topnews.entity.resp.CollectedArticleListRespEntity;
import com.bradavia.android.topnews.entity.resp.ResultRespEntity;
import com.bradavia.android.topnews.impl.CacheCallBackImpl;
import com.bradavia.android.topnews.impl.DeleteMyCollectedImpl;
import com.bradavia.android.topnews.impl.PageFragmentImpl;
import com.bradavia.android.topnews.request.RequestBuilder;
import com.bradavia.android.topnews.request.api.CancelCollectRequest;
import com.bradavia.android.topnews.request.api.CollectedArticleListRequest;
import com.bradavia.android.topnews.ui.base.MultiStateFragment;
import com.bradavia.android.topnews.ui.dialog.LoadingDialog;
import com.bradavia.android.topnews.ui.dialog.LoginDialog;
import com.bradavia.android.topnews.ui.dialog.ToastUtil;
import com.bradavia.android.topnews.ui.dialog.builder.AlertDialogBuilder;
import com.bradavia.android.topnews.util.DateUtils;
import com.bradavia.android.topnews.widget.refresh.XListView;
import com.tandy.android.fw2.utils.HintUtils;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏文章列表Fragment
 *
 */
public class MyCollectedArticleListFragment extends MultiStateFragment
        implements CacheCallBackImpl, DeleteMyCollectedImpl, PageFragmentImpl {
    /**
     * Zero-based page index sent with the list request. When it is 0, setEmptyHint replaces the
     * adapter data; any other value appends to it.
     */
    int page = 0;
    private XListView listView;
    private CollectedArticleAdapter adapter;
    /**
     * Gathers the items whose cancel request succeeded during a chain. At the end of the chain
     * they are toggled in ArticleCache and removed from the adapter together.
     */
    List<ArticleItemRespEntity> selectedArticles = new ArrayList<ArticleItemRespEntity>();

    /**
     * Used for both the OK and the Cancel button of the confirmation dialog built in
     * bindEmptyClick.
     */
    private DialogInterface.OnClickListener deleteClickListener = new DeleteClickListener(
            this);
    /**
     * Attached to the list in initViews, where it receives the list's refresh and load-more
     * events.
     */
    private XListView.XListViewListener refreshListener = new CollectedRefreshListener(
            this);

    @Override
    public String getPageTitle() {
        // Reads the title through the application context rather than the activity, so it does not
        // depend on this fragment being attached.
        Context context = ProjectApplication.getInstance();
        return context.getString(R.string.title_my_collected_article);
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.view_refresh_listview,
                null, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initViews(view);
        // initViews must run first, because the cache callback triggers the list request and its
        // response handling uses adapter and listView.
        CacheLoader.load(this.getActivity(), getCacheKey(), this);
    }

    /**
     * 缓存回调处理<br/>
     * 直接从网络上加载数据
     */
    @Override
    public void onCacheResult(String requestUrl, String result,
                              boolean onlyFromCache) {
        // The cached result and both flags are ignored, and the current page is always requested
        // from the network.
        this.bindStateViews();
    }

    /**
     * 刷新页面
     */
    @Override
    public void reloadContent() {
        // Resetting page makes the next successful response replace the list rather than append to
        // it.
        page = 0;
        this.bindStateViews();
    }

    /**
     * 删除时的响应处理，如果当前选择的收藏文章列表为空，则提示为nothing，否则进行提示对话框
     */
    @Override
    public void onDeleteMyCollectedOperate() {
        Activity activity = this.getActivity();
        if (TypeCheckUtils.isNull(activity)
                || TypeCheckUtils.isNull(adapter)) {
            return;
        }
        // With nothing selected, only a hint is shown; otherwise the confirmation dialog is
        // opened.
        if (TypeCheckUtils.isEmpty(adapter.getSelectedItems())) {
            HintUtils.show(R.string.hint_selected_nothing);
        } else {
            this.bindEmptyClick();
        }
    }

    /**
     * 成功回调
     */
    @Override
    public boolean onSuccessResult(int requestType, String result,
                                   Object... args) {
        switch (requestType) {
            // 获取收藏文章列表
            case 1201:
                // setEmptyHint fills the adapter and returns 0, 100, 300 or the server's own code,
                // and updateEmptyState uses that code to pick the screen state.
                int code = setEmptyHint(result);
                updateEmptyState(code);
                break;

            // 取消收藏
            case 1203:
                // A null or unparsable body leaves successful false, so the chain still advances
                // to the next position.
                ResultRespEntity respEntity = (ResultRespEntity) JsonUtils.fromJson(
                        result, new CancelCollectResultTypeToken(this).getType());
                // These are the two Integers passed to setArgs in cancelCollect: the current
                // position, then the next one, or -1 after the last.
                int currentPosition = (Integer) args[0];
                int nextPosition = (Integer) args[1];
                boolean successful = false;
                if (TypeCheckUtils.isNotNull(respEntity)) {
                    successful = respEntity.getSuccess();
                }
                onDeleteResult(successful, currentPosition, nextPosition);
                break;
        }
        return true;
    }

    /**
     * 失败回调
     */
    @Override
    public boolean onFailureResult(int requestType, String result,
                                   VolleyError error,
                                   Object... args) {
        switch (requestType) {
            case 1201:
                // Code 0 shows the generic error only when the list is empty; if items are already
                // shown, they stay and the refresh indicators are stopped.
                updateEmptyState(0);
                break;

            case 1203:
                int currentPosition = (Integer) args[0];
                int nextPosition = (Integer) args[1];
                // A failed cancel is not added to selectedArticles, but the chain still moves on
                // to the next position.
                onDeleteResult(false, currentPosition, nextPosition);
                break;
        }
        return false;
    }

    /**
     * 初始化视图
     *
     * @param view 当前Fragment的rootView
     */
    private void initViews(View view) {
        listView = (XListView) view.findViewById(R.id.lsv_refresh_common);
        adapter = new CollectedArticleAdapter(this.getActivity());
        listView.setAdapter(adapter);
        listView.setXListViewListener(refreshListener);
    }

    /**
     * 获取当前用户收藏的文章列表
     */
    final void bindStateViews() {
        // Only issues the list request for the current page; the response is handled under request
        // type 1201.
        new RequestBuilder()
                .setRequest(new CollectedArticleListRequest(page)).setCallBack(this)
                .execute();
    }

    /**
     * 取消收藏
     *
     * @param position 当前要取消收藏的文章在已选列表中的位置
     */
    private void cancelCollect(int position) {
        List<ArticleItemRespEntity> articleListEntities = adapter.getSelectedItems();
        // The position indexes the adapter's selected items, which are read again on every step of
        // the chain.
        int articleId = articleListEntities.get(position).getId();

        // With 3 selected items, position 0 gives 1 and position 1 gives 2, while position 2 gives
        // -1 because 3 is not less than 3; -1 tells onDeleteResult to finish.
        int nextPosition = (position + 1) < articleListEntities.size() ? (position + 1)
                : -1;
        // The order of the arguments matters, because both callbacks read args[0] as the current
        // position and args[1] as the next one.
        new RequestBuilder().setRequest(
                new CancelCollectRequest(
                        ProjectConstants.OperateType.CANCEL_COLLECT_ARTICLE,
                        articleId)).setCallBack(this)
                .setArgs(position, nextPosition).execute();
    }

    /**
     * 解析收藏文章列表并刷新列表数据
     *
     * @param result 回调结果
     * @return 结果码，请求成功时为100
     */
    private int setEmptyHint(String result) {
        FragmentActivity activity = this.getActivity();
        // A detached fragment or an empty body returns 0, which leads to the generic error state
        // when the list is empty.
        if (TypeCheckUtils.isNull(activity)
                || TypeCheckUtils.isEmpty((Object) result)) {
            return 0;
        }
        int code = 0;
        CollectedArticleListRespEntity articleRespEntity = (CollectedArticleListRespEntity) JsonUtils
                .fromJson(result, new CollectedListTypeToken(this)
                        .getType());
        if (!TypeCheckUtils.isNull(articleRespEntity)) {
            code = articleRespEntity.getCode();
            // Code 300 opens the login dialog and leaves the adapter untouched; updateEmptyState
            // then shows the login hint if the list is empty.
            if (300 == code) {
                LoginDialog.show(activity);
            } else {
                // When the success flag is set, the code becomes 100 whatever the server sent;
                // otherwise the server's code is returned as it is.
                boolean gotToken = articleRespEntity.getSuccess();
                if (gotToken) {
                    code = 100;
                }
                List<ArticleItemRespEntity> articleList = articleRespEntity
                        .getData();
                if (!TypeCheckUtils.isEmpty(articleList)) {
                    // 第一页时替换列表数据
                    if (page == 0) {
                        // The selection is cleared before the data is replaced, so it cannot refer
                        // to items that are no longer in the list.
                        adapter.clearSelected();
                        adapter.setData(articleList);
                        listView.setRefreshTime(DateUtils.formatTime(System.currentTimeMillis()));
                    } else {
                        adapter.addData(articleList);
                    }

                    int total = articleRespEntity.getTotal();
                    // Load-more stays on only while fewer items are held than the total and the
                    // last page was full. With total 45, two pages give 40 < 45 with 20 items, so
                    // it stays on; a third page of 5 brings the count to 45, which turns it off.
                    boolean refreshAble = adapter.getCount() < total && (articleList.size() == 20);
                    listView.setPullLoadEnable(refreshAble);
                } else if (page == 0 && gotToken) {
                    // An empty first page leaves nothing collected, so the old items are dropped.
                    adapter.clearSelected();
                    adapter.setData(new ArrayList<ArticleItemRespEntity>());
                }
            }
        }
        return code;
    }

    /**
     * 删除时回调结果处理
     *
     * @param successful      删除是否成功，成功后将删除的对象添加到已删除列表中
     * @param currentPosition 当前已删除的位置
     * @param nextPosition    下一次需要删除的位置，-1则表示已删除全部完毕，否则继续调用删除接口
     */
    private void onDeleteResult(boolean successful, int currentPosition,
                                int nextPosition) {
        if (successful) {
            List<ArticleItemRespEntity> articleItemEntities = this.adapter
                    .getSelectedItems();
            // currentPosition indexes the same selected list that cancelCollect read when it sent
            // this request.
            selectedArticles.add(articleItemEntities.get(currentPosition));
        }

        if (-1 == nextPosition) {
            ToastUtil.show(getActivity(),
                    R.drawable.ic_toast_success, R.string.hint_operate_complete);
            // This toggles each id: an id already in ArticleCache is removed, and any other id is
            // added.
            for (ArticleItemRespEntity articleListEntity : selectedArticles) {
                int id = articleListEntity.getId();
                if (ArticleCache.getInstance().contains(id)) {
                    ArticleCache.getInstance().remove(id);
                } else {
                    ArticleCache.getInstance().add(id);
                }
            }
            // All successful items are removed in one pass; code 100 then shows the no-collected
            // hint if the list is now empty.
            adapter.removeData(selectedArticles);
            this.updateEmptyState(100);
            LoadingDialog.dismiss();
        } else {
            // The next request is sent from inside this callback, so the cancels run one after
            // another and never in parallel.
            this.cancelCollect(nextPosition);
        }
    }

    /**
     * 更新空状态
     *
     * @param code 结果码
     */
    private void updateEmptyState(int code) {
        Activity activity = this.getActivity();
        if (TypeCheckUtils.isNull(activity)) {
            return;
        }

        // The code only matters when the list is empty: 100 shows the no-collected hint, 300 shows
        // the login-required error, and any other value shows the default error.
        if (adapter.getCount() == 0) {
            if (100 == code) {
                this.showEmpty(getString(R.string.hint_without_collect_article));
            } else if (300 == code) {
                this.showError(getString(R.string.hint_retry_after_user_login));
            } else {
                this.showError();
            }
        } else {
            // When items are present, the content is shown and both indicators are stopped,
            // whatever the code was.
            this.showContent();
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }

    /**
     * 显示删除收藏的确认对话框
     */
    private void bindEmptyClick() {
        FragmentActivity activity = this.getActivity();
        if (TypeCheckUtils.isNull(activity)) {
            return;
        }
        new AlertDialogBuilder(activity)
                .setTitle(R.string.label_delete_collect_title)
                .setMessage(R.string.label_delete_collect_message)
                .setPositiveButton(android.R.string.ok, deleteClickListener)
                .setNegativeButton(android.R.string.cancel, deleteClickListener).create().show();
    }
}
