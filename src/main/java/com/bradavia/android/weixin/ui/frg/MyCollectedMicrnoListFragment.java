/*
 * Lists the WeChat public accounts the user has collected, with paging, swipe refresh and batch
 * removal of selected entries. After the view is created, CacheManager.load runs, and its callback
 * starts the first list request. Replies with request id 1202 go through parseCollectResponse and
 * then updateViewState. Removal runs one request at a time: cancelCollect sends a request for one
 * selected item and carries that item's position and the next position as request params. Each
 * reply, id 1204, goes to handleCancelResult, which records successes in collectedItems and sends
 * the next request until nextPosition is -1. At that point the cache and the adapter are updated
 * once.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.MicrnoCollectAdapter;
import com.bradavia.android.weixin.app.ProjectApplication;
import com.bradavia.android.weixin.cache.MicrnoCache;
import com.bradavia.android.weixin.cache.store.CacheManager;
import com.bradavia.android.weixin.constants.ProjectConstants;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.entity.resp.MicrnoResEntity;
import com.bradavia.android.weixin.entity.resp.ResultRespEntity;
import com.bradavia.android.weixin.impl.CacheCallBackImpl;
import com.bradavia.android.weixin.impl.DeleteMyCollectedImpl;
import com.bradavia.android.weixin.impl.PageFragmentImpl;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.request.api.CancelCollectRequest2;
import com.bradavia.android.weixin.request.api.MicrnoListRequest;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;
import com.bradavia.android.weixin.ui.popup.LoginExpiredHelper;
import com.bradavia.android.weixin.ui.popup.ToastUtil;
import com.bradavia.android.weixin.ui.popup.MessageDialog;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ToastHelper;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 我的收藏中的微信公众号部分
 */

public class MyCollectedMicrnoListFragment extends MultiStateFragment implements CacheCallBackImpl , DeleteMyCollectedImpl ,
		PageFragmentImpl {

	/**
	 * Page sent with the next list request. At 0, parseCollectResponse replaces the adapter
	 * contents and the cache; higher values append.
	 */
	int pageIndex=0 ;
	/**
	 * Gathers the entries whose cancel request succeeded during one removal chain. It is cleared
	 * when the chain ends.
	 */
	List<MicrnoItemResEntity> collectedItems = new ArrayList<MicrnoItemResEntity>();
	//对话框监听器
	private DialogInterface.OnClickListener deleteListener = new CollectedDeleteClickListener(this);
	/**
	 * A single listener object serves both the list's load-more and the swipe-to-refresh gesture.
	 */
	private CollectedRefreshListener2 refreshListener = new CollectedRefreshListener2(
			this);
	//成员变量
	private LoadMoreListView listView ;
	private SwipeRefreshLayout refreshLayout;

	private MicrnoCollectAdapter adapter;
	
	@Override
	public String getPageTitle() {
		return ProjectApplication.getInstance().getString(
				R.string.title_my_collected_wxaccount);
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.view_refresh_listview, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		CacheManager.load(getActivity(), getTagName(), this);
	}

	@Override
	public void onCacheResult(String cacheData, String cacheKey,
			boolean isExpired) {
		// The cached data and the expiry flag are not used here. The callback only starts the
		// network request for the current page.
		loadCollectedList();
	}

	@Override
	public void reloadContent() {
		pageIndex=0;
		loadCollectedList();
	}

	@Override
	public void onDeleteMyCollectedOperate() {
		// A detached fragment or an adapter that does not exist yet returns without doing
		// anything.
		if (TypeCheckUtils.isNull(getActivity())
				|| TypeCheckUtils.isNull(adapter)) {
			return;
		}
		// With nothing selected the user gets a hint, and no confirmation dialog is shown.
		if (TypeCheckUtils.isEmpty(adapter.getSelectedItems())) {
			ToastHelper.show(R.string.hint_selected_nothing);
		} else {
			// 显示删除确认框
			showDeleteConfirm();
		}
	}

	
	@Override
	public boolean onRequestSuccess(int requestId, String resultString, Object... requestParams) {
		switch (requestId) {
		case 1202://查询公众号列表
			// The parser returns 100 for success, 300 for login needed, 0 for an unusable body, or
			// the server's own code. updateViewState turns that code into a screen state.
			int resultCode = parseCollectResponse(resultString);
			updateViewState(resultCode);
			break;
		case 1204://取消收藏
			CollectedMicrnoResultTypeToken collectResultType = new CollectedMicrnoResultTypeToken(
					this);
			ResultRespEntity collectResEntity = JsonUtils.fromJson(resultString,
					collectResultType.getType());
			// The positions cancelCollect passed through setParams: an index into the selected
			// items, and the next index or -1.
			int wxUserPosition=(Integer) requestParams[0];
			int nextPosition=(Integer) requestParams[1];
			// Success requires both a parsed body and a true success flag. A failure still moves
			// the chain on to the next item.
			handleCancelResult(
					TypeCheckUtils.isNotNull(collectResEntity)
							&& collectResEntity.getSuccess(), wxUserPosition,nextPosition);
			break;
		}
		
		return true;
	}

	
	@Override
	public boolean onRequestError(int requestId, String resultString, VolleyError error,
			Object... requestParams) {
		switch (requestId) {
		case 1202:
			// 0 matches neither 100 nor 300, so an empty list shows the generic error.
			updateViewState(0);
			break;
		case 1204:
			int wxUserPosition=(Integer) requestParams[0];
			int nextPosition=(Integer) requestParams[1];
			// A network failure counts as an unsuccessful cancel, so the chain still continues.
			handleCancelResult(false, wxUserPosition,nextPosition);
			break;
		}
		return false;
	}
	
	/************************************* >INNER METHOD< ***************************************/
	/**
	 * @Description:初始化控件
	 */
	private void initViews(View view) {
		listView = (LoadMoreListView) view
				.findViewById(R.id.lsv_load_more);
		// 为XListView设置适配器（没有数据，也没有注册点击事件）
		adapter = new MicrnoCollectAdapter(getActivity());
		listView.setAdapter(adapter);
		// 为XListView注册各种事件
		listView.setLoadMoreListener(refreshListener);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swl_refresh);
		refreshLayout.setOnRefreshListener(refreshListener);
	}

	/**
	 * @Description: 加载列表
	 */
	final void loadCollectedList() {
		new RequestBuilder()
				.setRequest(new MicrnoListRequest(
						pageIndex)).setCallback(this).execute();
	}

	/**
	 * @Description: 取消收藏
	 */
	void cancelCollect(int position) {
		List<MicrnoItemResEntity> wxAccountItems = adapter.getSelectedItems();
		// position indexes the adapter's selected items, not the full list.
		int wxUserId = wxAccountItems.get(position).getWxuserid();
		// For example, with 3 items selected, position 1 gives a next position of 2, and position
		// 2 gives -1, which ends the chain.
		int nextPosition=position+1<wxAccountItems.size()?position+1:-1;
		new RequestBuilder().setRequest(new CancelCollectRequest2(
				ProjectConstants.OperateType.CANCEL_COLLECT_MICRONO, wxUserId)).setCallback(this).setParams(position,nextPosition).execute();
	}

	/**
	 * @Description: 解析收藏列表的响应，将内容更新到收藏列表
	 * 返回结果码：100 表示成功，300 表示需要登录
	 */
	private int parseCollectResponse(String resultString) {

		// 0 is returned for a detached fragment, an empty body or an unparsable body.
		int resultCode = 0;
		FragmentActivity activity = getActivity();
		if (TypeCheckUtils.isNull(activity)
				|| TypeCheckUtils.isEmpty(resultString)){
			return resultCode;
		}

		MicrnoResTypeToken collectionResultType = new MicrnoResTypeToken(
				this);

		MicrnoResEntity collectionResEntity = JsonUtils.fromJson(
				resultString, collectionResultType.getType());
		if (TypeCheckUtils.isNull(collectionResEntity)) {
			return resultCode;
		}

		resultCode = collectionResEntity.getCode();
		// Code 300 returns before the adapter is touched, so the current list stays as it is.
		if (300 == resultCode) {
			LoginExpiredHelper.showLoginExpired(activity);
		} else {
			// Success is mapped to 100; any other server code is returned unchanged. A non-empty
			// data list is applied either way.
			if (collectionResEntity.getSuccess()) {
				resultCode = 100;
			}

			List<MicrnoItemResEntity> articleItems = collectionResEntity
					.getData();
			if (!TypeCheckUtils.isEmpty(articleItems)) {
				// The first page replaces the adapter and the cache. Later pages are appended and
				// are not written to the cache.
				if (pageIndex == 0) {
					adapter.clear();// 清空原来的元素
					adapter.addItems(articleItems);
					//缓存新的列表
					MicrnoCache.getInstance().saveAll(articleItems);
				} else {
					adapter.appendItems(articleItems);
				}

				// The load-more flag changes only when the page carried items.
				boolean isPullLoadEnable = adapter.getCount() < collectionResEntity.getTotal();
				listView.setPullLoadEnable(isPullLoadEnable);
			}
		}

		return resultCode;
	}

	/**
	 * @Description: 处理取消收藏的结果，全部处理完后更新列表
	 */
	private void handleCancelResult(boolean successful, int position,int nextPosition) {
		if (successful) {
			// Reads the selected items again by position, so the selection has to stay the same
			// while the chain runs.
			collectedItems.add(adapter.getSelectedItems().get(position));
		}
		// -1 marks the reply to the last request. The toast is shown however many cancels
		// succeeded. For example, if 2 of 3 succeed, only those 2 are removed from the cache and
		// the adapter.
		if(-1==nextPosition){
			ToastUtil.showSuccessRes(getActivity(),
					R.drawable.ic_toast_success, R.string.hint_fav_cancel);
			
			for(MicrnoItemResEntity item:collectedItems){
				int wxUserId = item.getWxuserid();
				// 更新本地收藏状态
				if(MicrnoCache.getInstance().contains(wxUserId)){
					MicrnoCache.getInstance().remove(wxUserId);
				}
			}
			
			adapter.removeItems(collectedItems);
			collectedItems.clear();
			// Passing 100 means a list emptied by removal shows the "no collection" hint instead
			// of an error.
			updateViewState(100);
			//消失
			LoadingDialog.dismiss();
		}else{
			// Sends the next cancel request. Its reply comes back here, so the chain proceeds one
			// item at a time.
			cancelCollect(nextPosition);
		}
	}

	/**
	 * @Description:将请求数据到响应界面的状态进行更新
	 */
	private void updateViewState(int resultCode) {

		if (TypeCheckUtils.isNull(getActivity())) {
			return;
		}

		// Full-screen states are used only when nothing is listed. Otherwise the list stays and
		// the refresh and load-more indicators are stopped.
		if (adapter.getCount() == 0) {
			if (100 == resultCode) {
				showEmptyWithHint(getString(R.string.hint_without_collect_microno));
			} else if (300 == resultCode) {
				showErrorWithHint(getString(R.string.hint_retry_after_user_login));
			} else {
				showError();
			}
		} else {
			showContent();
			refreshLayout.setRefreshing(false);
			listView.stopLoadMore();
		}
	}

	private void showDeleteConfirm() {
		FragmentActivity activity = getActivity();
		if (TypeCheckUtils.isNull(activity)) {
			return;
		}

		// Both buttons report to the same deleteListener.
		MessageDialog.Builder dialog = new MessageDialog.Builder(activity)
				.setTitleRes(R.string.label_delete_collect_title)
				.setMessageRes(R.string.label_delete_collect_message)
				.setPositiveButtonRes(android.R.string.ok, deleteListener)
				.setNegativeButtonRes(android.R.string.cancel, deleteListener);
		dialog.create().show();
	}

}
