package com.bradavia.android.weixin.ui.frg;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.RssAccountAdapter;
import com.bradavia.android.weixin.cache.CacheManager;
import com.bradavia.android.weixin.cache.store.CacheManager.DiskCacheHelper;
import com.bradavia.android.weixin.constants.ProjectConstants;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.entity.resp.MicrnoResEntity;
import com.bradavia.android.weixin.entity.resp.ResultRespEntity;
import com.bradavia.android.weixin.impl.CacheCallBackImpl;
import com.bradavia.android.weixin.impl.RssMicrnoOperateImpl;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.net.param.GetMicrnoListBuilder;
import com.bradavia.android.weixin.net.request.RssOperateRequest;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;
import com.bradavia.android.weixin.ui.popup.LoginExpiredHelper;
import com.bradavia.android.weixin.ui.popup.ToastUtil;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.tandy.android.fw2.utils.NetParam;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.List;

/**
 * Lists accounts for one channel, shows the cached first page, pages through more, and subscribes
 * or unsubscribes per row.
 */
public class RssMicrnoListFragment extends MultiStateFragment implements CacheCallBackImpl,
                                                                         RssMicrnoOperateImpl {

  // ~ Instance fields
  // --------------------------------------------------------------------------------------------
  private String                        channelId;
  // SwipeRefreshLayout that wrap ListView
  private SwipeRefreshLayout            refreshLayout;
  // ListView with pull up loading more extensions
  private LoadMoreListView              listView;
  // ListView adapter
  private RssAccountAdapter             adapter;
  // The requested page number
  int                                   page  = 0;
  // Pending rss channel data from adapter
  private MicrnoItemResEntity           pendingItem = null;
  // SwipeRefreshLayout callback
  private SwipeRefreshLayout.OnRefreshListener refreshListener      = new RssMicrnoRefreshListener2(this);
  // ListView pull up callback
  private LoadMoreListView.OnLoadMoreListener  loadMoreListener     = new RssMicrnoLoadMoreListener(this);

  // ~ Override methods
  // --------------------------------------------------------------------------------------------

  @Override
  protected String getDefaultTag() {
    // The channel id is appended so each channel gets its own name, e.g. "<class name>_12". With
    // no channel id the bare class name is used.
    return ObjectUtils.isNotEmpty(channelId) ? (RssMicrnoListFragment.class.getName().concat("_")
        .concat(String.valueOf(channelId)))
        : RssMicrnoListFragment.class.getName();
  }

  /**
   * Rebinds rows when the fragment is shown again, so subscription marks changed while hidden are
   * redrawn. The adapter is null until onViewCreated.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden && ObjectUtils.isNotNull(adapter)) {
      adapter.notifyDataSetChanged();
    } // if
  }

  @Override
  public void onResume() {
    super.onResume();
    if (ObjectUtils.isNotNull(adapter)) {
      adapter.notifyDataSetChanged();
    } // if
  }

  @Override
  public View createContentView(LayoutInflater inflater) {
    return inflater.inflate(R.layout.view_refresh_listview, null, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Arguments must be read before the cache load so that channelId is set when the page name and
    // any later request are built.
    super.onViewCreated(view, savedInstanceState);
    // Read arguments
    readArguments();
    // Init views
    initViews(view);
    // Load cache
    DiskCacheHelper.load(getActivity(), getTagName(), this);
  }

  /**
   * Cached data is parsed while page is still 0, so it replaces the list. A successful,
   * unexpired cache result triggers no network request; otherwise the first page is requested.
   */
  @Override
  public void onCacheResult(String cacheData, String cacheKey, boolean isExpired) {
    // Parsing also refills the adapter and re-saves the data to disk.
    boolean isSuccess = parseMicrnoList(cacheData);
    if (isSuccess && !isExpired) {
      // Show content
      showContent();
      // Show empty error or refresh done
      showEmptyOrRefreshDone(isSuccess);
    } else {
      // Request data from the network
      loadMicrnoList();
    } // if
  }

  /**
   * Responses that arrive after the page is no longer active are dropped. The "url" argument holds
   * the response body that is parsed as JSON.
   */
  @Override
  public boolean onRequestSuccess(int what, String url, Object... args) {
    if (!isPageActive()) {
      return true;
    } // if
    switch (what) {
      case 1103:
        // 展示空布局
        showEmptyOrRefreshDone(parseMicrnoList(url));
        break;
      case 1208:
        // 处理响应的数据
        RssMicrnoResultCallback rssCallback = new RssMicrnoResultCallback(this);
        ResultRespEntity rssResultRespEntity = (ResultRespEntity) NetParam.fromJson(url, rssCallback.getType());
        // 处理订阅结果
        handleRssResult(rssResultRespEntity);
        break;

      default:
        break;
    } // switch
    return true;
  }

  /**
   * Unlike the success path, handled errors return false.
   */
  @Override
  public boolean onRequestError(int what, String url, VolleyError errorCode,
      Object... args) {
    if (!isPageActive()) {
      return true;
    } // if
    switch (what) {
      case 1103:
        // 展示空的view
        showEmptyOrRefreshDone(false);
        break;
      case 1208:
        // 处理订阅结果--网络错误的时候
        ResultRespEntity resultRespEntity = new ResultRespEntity.Builder().getResultRespEntity();
        handleRssResult(resultRespEntity);
        break;

      default:
        break;
    } // switch
    return false;
  }

  /**
   * Resets to the first page so the response replaces the list and is cached instead of being
   * appended.
   */
  @Override
  public void reloadContent() {
    // Reload from the first page
    page=0;
    loadMicrnoList();
  }

  /**
   * A null entity is ignored. pendingItem is what the reply is matched against. A second tap
   * before the reply overwrites it, so that reply is applied to the newer row.
   */
  @Override
  public void onMicrnoRssOperate(MicrnoItemResEntity entity) {
    if (!ObjectUtils.isNull(entity)) {
      // 已订阅则取消订阅,否则加入订阅
      int operationType = (CacheManager.getInstance().isSubscribed(entity.getWxuserid(), entity.getHasscribe()) ?
          ProjectConstants.OperateType.CANCEL_MICRNO_RSS : ProjectConstants.OperateType.TO_MICRNO_RSS);
      // 取消或订阅
      operateRss(entity, operationType);
      // current rss item
      pendingItem = entity;
    } // if
  }


  // ~ Methods
  // --------------------------------------------------------------------------------------------

  private void readArguments() {
    // Get arguments
    Bundle args = getArguments();
    if (!ObjectUtils.isNull(args)) {
      // Channel id
      channelId = args.getString("KEY_CHANNEL_ID");
    } // end if
  } // end readArguments()

  /**
   * Init views
   * 
   * @param view
   */
  private void initViews(View view) {
    // Pull down to refresh views
    refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swl_refresh);
    listView = (LoadMoreListView) view.findViewById(R.id.lsv_load_more);
    //列表头
    listView.addEmptyHeader();
    // Set the interval between each item
    listView.setDividerHeight(0);
    // Create ListView adapter
    adapter = new RssAccountAdapter(getActivity(), this);
    listView.setAdapter(adapter);
    // Pull down to refresh callback
    refreshLayout.setOnRefreshListener(refreshListener);
    // Pull up load more callback
    listView.setLoadMoreListener(loadMoreListener);
  } // end initViews(View view)

  // Request the list data of the current page
  final void loadMicrnoList() {
    // Channel "-1" is requested with type 7 and no channel id. Every other channel uses type 6
    // with its id. Both use the current page.
    if("-1".equals(channelId)){
      // Send request
      new RequestBuilder().setParam(new GetMicrnoListBuilder(
        7,null,page)).setCallback(this).send();
    }else{
      // Send request
      new RequestBuilder().setParam(new GetMicrnoListBuilder(
          6, channelId, page)).setCallback(this).send();
    }
  } // end loadMicrnoList()

  /**
   * Subscribe related
   * // 订阅功能调用
   * @param entity
   *          entity
   * @param operateType
   *          type
   */
  private void operateRss(MicrnoItemResEntity entity, int operateType) {
    // Show loading dialog
    LoadingDialog.show(getActivity());
    // Post data
    new RequestBuilder().setParam(new RssOperateRequest(operateType,entity.getWxuserid())).setCallback(this).send();
  } // end operateRss(MicrnoItemResEntity entity, int operateType)
  
  /**
   * Parse the list data and fill the adapter
   * 
   * @param url
   */
  private boolean parseMicrnoList(String url) {
    // Returns the server's success flag. Null or empty input returns false and leaves the adapter
    // and pull-up state untouched. This method never changes page.
    boolean isShow = false;
    if (!ObjectUtils.isEmpty(url)) {
      // Parse json data
      MicrnoResEntity resultRespEntity = (MicrnoResEntity) NetParam.fromJson(url, new RssMicrnoPageResultCallback(this).getType());
      if (!ObjectUtils.isNull(resultRespEntity)) {
        // Is parse successful
        isShow = resultRespEntity.getSuccess();
        // Get data list
        List<MicrnoItemResEntity> items = resultRespEntity.getData();
        // The first time to request data
        if (page == 0) {
          // Only the first page is written to the disk cache, as the raw JSON. Later pages are
          // appended in memory only.
          adapter.replaceAll(items);
          DiskCacheHelper.save(getActivity(), getTagName(), url);
        } // if
        else {
          adapter.appendAll(items);
        } // if
          // Setting whether the pull up to load more
        boolean isFetchMore = (adapter.getCount() < resultRespEntity.getTotal());
        listView.setPullLoadEnable(isFetchMore);
      } // if
    } // if
    return isShow;
  }
  
  /**
   * Subscription from the back operation
   * 
   * @param resultRespEntity
   */
  private void handleRssResult(ResultRespEntity resultRespEntity) {
    // Close the loading dialog
    LoadingDialog.dismiss();
    // Current Activity requirements
    FragmentActivity activity = getActivity();
    // The dialog is dismissed before these checks, so an early return never leaves it showing.
    if (ObjectUtils.isNull(activity)) {
      return;
    } // if
    if (ObjectUtils.isNull(pendingItem)) {
      return;
    } // if
    if (!ObjectUtils.isNull(resultRespEntity)) {
      // Login expired
      if (300 == resultRespEntity.getCode()) {
        LoginExpiredHelper.showLoginExpired(activity);
        return;
      } // if
      boolean isSuccess = resultRespEntity.getSuccess();
      int wxuserid=pendingItem.getWxuserid();
      // The cached state has not changed yet, so "subscribed" here means the request sent was an
      // unsubscribe.
      if (CacheManager.getInstance().isSubscribed(wxuserid,pendingItem.getHasscribe())) {
        // A failed unsubscribe or subscribe returns before pendingItem is cleared, so the cached
        // state and rows stay as they were.
        if (!isSuccess) {
          // If failed to unsubscribe
          ToastUtil.showSuccessIcon(activity, R.drawable.ic_toast_fail,
              EventTracker.getResultMessage(activity, R.string.hint_my_rss_fail, resultRespEntity));
          return;
        } // if
          // Unsubscribed successfully
        ToastUtil.showSuccessIcon(activity, R.drawable.ic_toast_success,
            EventTracker.getResultMessage(activity, R.string.hint_my_rss_success, resultRespEntity));
        CacheManager.getInstance().setRssState(wxuserid,0);
      } else {
        if (!isSuccess) {
          // If failed to subscribe
          ToastUtil.showSuccessIcon(activity, R.drawable.ic_toast_fail,
              EventTracker.getResultMessage(activity, R.string.hint_add_rss_fail, resultRespEntity));
          return;
        } // if
          // Subscribed successfully
        ToastUtil.showSuccessIcon(activity, R.drawable.ic_toast_success,
            EventTracker.getResultMessage(activity, R.string.hint_add_rss_success, resultRespEntity));
        CacheManager.getInstance().setRssState(wxuserid,1);
      } // if
      pendingItem = null;
      // Notifiy dataset changed
      adapter.notifyDataSetChanged();
    } // if
  } // end handleRssResult(ResultRespEntity resultRespEntity)
  
  /**
   * Show empty view or close refresh animation
   * 
   * @param isSuccess
   */
  private void showEmptyOrRefreshDone(boolean isSuccess) {
    // The empty or error view is shown only for the first page with no rows. Otherwise both the
    // pull-down and pull-up indicators are stopped.
    if (page == 0 && adapter.getCount() == 0) {
      if (isSuccess) {
        showEmpty();
      } // if
      else {
        showError();
      } // if
    } // if
    else {
      // Show content
      showContent();
      // Stop refresh
      refreshLayout.setRefreshing(false);
      // Stop on load
      listView.stopLoadMore();
    } // if
  }// end showEmptyOrRefreshDone(boolean isSuccess)

}
