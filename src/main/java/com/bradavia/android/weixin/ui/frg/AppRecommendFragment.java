/*
 * Shows a paged list of recommended apps whose kind comes from the "KEY_APP_RECOMMEND_TYPE"
 * argument, fetching each page with AppRecommendRequest(startIndex, type) and the fragment itself
 * as the callback. initViews builds the list and adapter and sends the first request; the success
 * callback parses the JSON and passes it to showAppList, which replaces the list on page 0 and
 * appends de-duplicated items on later pages. startIndex is the page cursor that every request
 * reads and that failures roll back. A DownloadManager listener lives from onCreate to onDestroy,
 * and installed apps are re-marked on every resume and after each successful load.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.AppRecommendAdapter;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.api.request.AppRecommendRequest;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.download.DownloadListener2;
import com.bradavia.android.weixin.download.DownloadManager;
import com.bradavia.android.weixin.entity.resp.AppRecommendItemResEntity;
import com.bradavia.android.weixin.entity.resp.AppRecommendResEntity;
import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.tandy.android.fw2.utils.AppVersionUtils;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * <p>
 * 荐应用列表
 * <p>
 */
public class AppRecommendFragment extends MultiStateFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	LoadMoreListView					listView;
	AppRecommendAdapter					adapter;
	int									pageIndex	= 0;
	/**
	 * Recommendation kind from the arguments; stays 0 when the fragment has no arguments bundle.
	 */
	private int							type;
	/**
	 * Zero-based page cursor sent with each request; 0 means the list is being replaced rather
	 * than extended, which drives the empty, clear and last-page checks in showAppList.
	 */
	int									startIndex;

	//apk下载监听器
	private DownloadListener2			downloadListener	= new AppRecommendDownloadListener(this);
	//滚动监听器
	private AbsListView.OnScrollListener			scrollListener	= new AppRecommendScrollListener(this);
	//加载更多监听器
	private LoadMoreListView.OnLoadMoreListener			loadMoreListener	= new AppRecommendLoadMoreListener(this);

	/**
	 * Arguments are read here, before initViews sends the first request from onViewCreated, so
	 * that request already carries the type; the download listener registered here stays until
	 * onDestroy, not just while the view exists.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//读取推荐类型参数
		parseArguments();
		//注册apk下载监听器
		DownloadManager.getInstance().addListener(downloadListener);
	}

	@Override
	public void onDestroy() {
		//注销apk下载监听器
		DownloadManager.getInstance().removeListener(downloadListener);
		super.onDestroy();
	}

	/**
	 * Re-marks installed apps each time the page resumes; this does nothing until the adapter
	 * holds items.
	 */
	@Override
	public void onResume() {
		super.onResume();
		//刷新应用安装状态
		refreshInstallState();
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.frg_app_recommend, null, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	/**
	 * This reload sends the type read from the arguments, like loadData.
	 */
	@Override
	public void reloadContent() {
		//请求服务端获取列表
		new RequestBuilder().setRequest(new AppRecommendRequest(startIndex, type)).setCallback(this).submit();
	}

	/*
	 * 
	 * @Function: onRequestError
	 * 
	 * @Description: Request Fail
	 */
	@Override
	public boolean onRequestError(int requestType, String result, VolleyError error, Object... params) {
		// When the base class rejects the callback, this returns true without touching the views.
		if (!super.onRequestError(requestType, result, error, params)) {
			return true;
		}
		// An empty adapter means the first page failed, so the whole page switches to the error
		// state; otherwise the loaded items stay visible and only a toast is shown.
		if (adapter.getCount() == 0) {
			//列表为空，显示错误页面
			showError();
		}
		else {
			//列表不为空，显示toast提示错误信息
			ToastUtils.showRes(R.string.label_network_break);
			// Rolls the cursor back to the index of the last full page held: 40 items give 40 / 20
			// - 1 = 1, and 45 items also give 1 because the integer division truncates.
			startIndex = adapter.getCount() / 20 - 1;
			listView.stopLoadMore();
		}
		return false;
	}

	/*
	 * 
	 * @Function: onRequestSuccess()
	 * 
	 * @Description: Request Success
	 */
	@Override
	public boolean onRequestSuccess(int requestType, String result, Object... params) {
		if (!super.onRequestSuccess(requestType, result, params)) {
			return true;
		}
		// A null body or a false success flag leaves the list untouched. On the first page it
		// shows the error page, on later pages a toast, and the page is asked for again next time.
		AppRecommendResEntity data = JsonUtils.fromJson(result, new AppRecommendTypeToken(this).getType());
		if (!ObjectUtils.isNotNull(data) || !data.getSuccess()) {
			if (startIndex == 0) {
				showError();
			}
			else {
				ToastUtils.showRes(R.string.label_network_error);
				// Same rollback as in onRequestError, e.g. 60 items give 2.
				startIndex = adapter.getCount() / 20 - 1;
				listView.stopLoadMore();
			}
			return true;
		}
		//显示荐应用列表
		showAppList(data.getData(), data.getTotal());
		//刷新应用安装状态
		refreshInstallState();
		return true;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.imb_app_recommend_back:
				//返回上一页面
				goBack();
				break;
			case R.id.imb_app_recommend_download:
				//点击本按钮,跳转到下载管理页
				PageRouter.startFragment(getActivity(), ApkDownloadManagerFragment.class.getName(), null);
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions include header views, so the header count is subtracted before indexing
		// the adapter; any exception thrown while opening the detail is only logged.
		try {
			//获取点击列表项实体类，取得应用编号，并跳转详情
			AppRecommendItemResEntity entity = adapter.getItem(position - listView.getHeaderViewsCount());
			if (ObjectUtils.isNotNull(entity)) {
				PageRouter.openAppRecommendDetail(getActivity(), entity.getId());
			}
		}
		catch (Exception e) {
			ErrorLogger.log(e.toString());
		}
	}

	@Override
	protected int getAboveContentId() {
		return R.id.rel_app_recommend;
	}

	/**
	 * 
	 * <p>
	 * Function: showAppList
	 * <p>
	 * Description: 显示荐应用列表
	 * 
	 * @param appList 荐应用列表
	 * @param total 总数
	 */
	private void showAppList(List<AppRecommendItemResEntity> appList, int total) {
		// Only an empty page 0 shows the empty view; an empty later page falls into the else
		// branch and appends nothing.
		if (ObjectUtils.isEmptyList(appList) && startIndex == 0) {
			//空列表显示空页面
			showEmpty();
		}
		else {
			//列表不为空
			showContent();
			if (startIndex == 0) {
				//刷新clear列表
				adapter.clearItems();
				adapter.appendItems(appList);
			}
			else {
				//加载更多，获取原列表内容，添加到原先列表
				try {
					// On later pages, new items whose id already appears in the adapter are
					// collected in temp and then removed from appList: existing ids 1 to 20 and an
					// incoming page with ids 19 to 38 leave only 21 to 38 to append.
					LinkedList<AppRecommendItemResEntity> originList = new LinkedList<AppRecommendItemResEntity>(adapter.getItems());
					ArrayList<AppRecommendItemResEntity> temp = new ArrayList<AppRecommendItemResEntity>();
					for (AppRecommendItemResEntity itemAppEntity : appList) {
						for (AppRecommendItemResEntity originItemAppEntity : originList) {
							if (originItemAppEntity.getId() == itemAppEntity.getId()) {
								temp.add(itemAppEntity);
								break;
							}
						}
					}

					//把相同项从最新一页的全部内容中删除
					for (AppRecommendItemResEntity entity : temp) {
						// temp holds the same objects taken from appList, so each remove drops one
						// of the duplicates; if anything in this pass throws, the stack trace is
						// printed and appList is appended as it stands at that point.
						appList.remove(entity);
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}

				adapter.appendItems(appList);
			}
			listView.stopLoadMore();
			// Load-more stays enabled while fewer items than total are held: with total 45, after
			// pages of 20, 20 and 5 the size reaches 45, so load-more turns off and the last-page
			// toast shows because startIndex is not 0.
			boolean isLastPage = (adapter.getItems().size() >= total);
			// 设置启用加载更多
			listView.setPullLoadEnable(!isLastPage);
			// 非首页且已到最后一页时提示
			if (isLastPage && startIndex != 0) {
				ToastUtils.showText(getString(R.string.label_last_page));
			}
		}
	}

	/**
	 * 
	 * <p>
	 * Function: loadData
	 * <p>
	 * Description: 初始化荐应用列表
	 */
	void loadData() {
		//请求服务端获取列表
		new RequestBuilder().setRequest(new AppRecommendRequest(startIndex, type)).setCallback(this).submit();
	}

	/**
	 * 
	 * <p>
	 * Function: parseArguments
	 * <p>
	 * Description: 读取页面参数
	 */
	private void parseArguments() {
		Bundle bundle = getArguments();
		if (!ObjectUtils.isNull(bundle)) {
			//获取推荐类型
			type = bundle.getInt("KEY_APP_RECOMMEND_TYPE");
		}
	}

	/**
	 * 
	 * <p>
	 * Function: initViews
	 * <p>
	 * Description: 初始化
	 * 
	 * @param view
	 */
	private void initViews(View view) {
		//返回按钮
		view.findViewById(R.id.imb_app_recommend_back).setOnClickListener(this);
		//下载管理按钮
		view.findViewById(R.id.imb_app_recommend_download).setOnClickListener(this);
		//标题内容
		((TextView) view.findViewById(R.id.txv_app_recommend_title)).setText(getString(R.string.title_app_recommend));
		//列表，适配器
		listView = (LoadMoreListView) view.findViewById(R.id.lsv_load_more);
		// The adapter is created before the first request is sent at the end of this method,
		// because both request callbacks and refreshInstallState read it.
		adapter = new AppRecommendAdapter(getActivity());
		listView.setAdapter(adapter);
		//列表单击监听器
		listView.setOnItemClickListener(this);
		//加载更多监听器
		listView.setLoadMoreListener(loadMoreListener);
		//滚动监听器
		listView.setOnScrollListener(scrollListener);
		//列表初始化
		loadData();
	}

	/**
	 * 
	 * <p>
	 * Function: refreshInstallState
	 * <p>
	 * Description: 刷新列表中应用的安装状态
	 */
	private void refreshInstallState() {
		//判断程序是否安装
		if (!ObjectUtils.isNull(adapter) && !ObjectUtils.isEmptyList(adapter.getItems())) {
			// Only apps whose package is installed get isinstall set to 1; items whose package is
			// not found keep whatever flag they already had, and the list is redrawn once after
			// the loop.
			for (int i = 0; i < adapter.getItems().size(); i++) {
				if (AppVersionUtils.isAppInstalled(getActivity(), ((AppRecommendItemResEntity) adapter.getItems().get(i)).getPkgname())) {
					((AppRecommendItemResEntity) adapter.getItems().get(i)).setIsinstall(1);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
}
