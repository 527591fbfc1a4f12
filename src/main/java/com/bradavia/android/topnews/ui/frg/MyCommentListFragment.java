/*
 * Shows the user's own comments as a paged list; tapping a row opens the article the comment
 * belongs to. initViews sets up the list and requests page 0. onLoadMore advances pageIndex and
 * requests the next page, and reloadContent starts again from page 0. onRequestSuccess and
 * onRequestError parse the reply, show the login dialog on code 300, and then either fill the
 * adapter through handleCommentList or step pageIndex back. pageIndex is the state these callbacks
 * share: 0 replaces the list, a higher value extends it.
 */
package com.bradavia.android.topnews.ui.frg;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.adapter.MyCommentAdapter;
import com.bradavia.android.topnews.app.ProjectApplication;
import com.bradavia.android.topnews.log.Logger;
import com.bradavia.android.topnews.entity.resp.MyCommentItemResEntity;
import com.bradavia.android.topnews.entity.resp.MyCommentResEntity;
import com.bradavia.android.topnews.impl.PageFragmentImpl;
import com.bradavia.android.topnews.request.RequestBuilder;
import com.bradavia.android.topnews.request.api.MyCommentListRequest;
import com.bradavia.android.topnews.shake.ArticleNavigator;
import com.bradavia.android.topnews.ui.base.MultiStateFragment;
import com.bradavia.android.topnews.ui.dialog.LoginDialog;
import com.bradavia.android.topnews.widget.refresh.XListView;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ToastHelper;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MyCommentListFragment extends MultiStateFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, PageFragmentImpl,XListView.XListViewListener {

	private XListView listView;

	private MyCommentAdapter adapter;

	// 页面数
	private int pageIndex = 0;

	@Override
	public String getPageTitle() {
		return ProjectApplication.getInstance().getString(R.string.title_my_comment);
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.view_refresh_listview, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	@Override
	public boolean onRequestSuccess(int requestId, String resultString,
			Object... requestParams) {
		super.onRequestSuccess(requestId, resultString, requestParams);
		MyCommentResTypeToken myCommentResTypeToken = new MyCommentResTypeToken(
				this);
		// A body that parses to null leaves no code to inspect, so the error state is shown and
		// handling stops here.
		MyCommentResEntity myCommentResEntity = (MyCommentResEntity) JsonUtils.fromJson(resultString,
				myCommentResTypeToken.getType());
		if (TypeCheckUtils.isNull(myCommentResEntity)){
			showError();
			return true;
		}
		
		// 300 表示需要登录
		int code=myCommentResEntity.getCode();
		// The login dialog appears for code 300 on any page, before the success flag is checked.
		if(300==code){
			LoginDialog.show(getActivity());
		}
		
		if (TypeCheckUtils.isNotNull(myCommentResEntity)) {
			if (myCommentResEntity.getSuccess()) {
				// 处理评论列表
				handleCommentList(myCommentResEntity.getData(),
						myCommentResEntity.getTotal());
			}else{
				// On a failed first page, code 300 shows a login hint and any other code shows the
				// generic error. On a later page the current list stays visible: a toast is shown
				// and the increment is undone. For example, a failure on page 2 sets pageIndex
				// back to 1, so the next onLoadMore asks for page 2 again.
				if(300==code&&pageIndex==0){
					showError(getString(R.string.hint_retry_after_user_login));
				}else if(pageIndex==0&&myCommentResEntity.getSuccess()){
					showEmpty();
				}else if(pageIndex==0&&!myCommentResEntity.getSuccess()){
					showError();
				}else{
					ToastHelper.show(R.string.label_network_error);
					pageIndex--;
					listView.stopLoadMore();
				}
			}
		}
		return true;
	}

	@Override
	public boolean onRequestError(int requestId, String resultString,
			VolleyError error, Object... requestParams) {
		// An empty adapter means nothing is on screen yet, so the full error state is shown.
		// Otherwise the loaded items stay, and the failed page increment is rolled back.
		if (adapter.getCount() == 0) {
			showError();
		} else {
			ToastHelper.show(R.string.label_network_break);
			pageIndex--;
			listView.stopLoadMore();
		}

		return super.onRequestError(requestId, resultString, error, requestParams);
	}

	
	/************************************ >OVERRIDE METHOD< ****************************************/
	/**
	 * @Description: 监听“面板控件”内的按钮，实现返回到上一级的功能
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imb_back:
			finishActivity();
			break;
		}
	}
	
	@Override
	public void reloadContent() {
		// Resetting to 0 makes handleCommentList clear the adapter instead of appending to it.
		pageIndex = 0;
		loadComments();
	}

	@Override
	protected int getAboveContentId() {
		return R.id.lin_title_back;
	}
	
	/************************************* >INNER METHOD< ***************************************/
	private void initViews(View view) {
		showContent();
		listView = (XListView) view.findViewById(R.id.lsv_refresh_common);
		// Pull-to-refresh stays off and only load-more paging is used, which is why onRefresh is
		// empty.
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		
		listView.setPullRefreshEnable(false);
		adapter = new MyCommentAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		// First request, for page 0. Its reply arrives in onRequestSuccess or onRequestError.
		loadComments();
	}

	private void loadComments() {
		new RequestBuilder()
				.setRequest(new MyCommentListRequest(pageIndex))
				.setCallback(this).execute();
	}

	/**
	 * @Description: 处理列表，即一个一个地添加评论 ，改变分页情况
	 */
	private void handleCommentList(List<MyCommentItemResEntity> commentItems,
			int totalCount) {
		Activity activity = getActivity();
		// A reply can arrive after the fragment has detached. In that case nothing is updated.
		if (TypeCheckUtils.isNull(activity)) {
			return;
		}
		
		// Only an empty first page shows the empty hint. An empty later page adds nothing and just
		// recomputes the load-more flag.
		if (TypeCheckUtils.isEmpty(commentItems)&&pageIndex==0) {
			showEmpty(getString(R.string.hint_empty_my_comment));
		} else {
			showContent();
			if (pageIndex == 0) {
				adapter.clear();
				adapter.addItems(commentItems);
				
			} else {
				//已经加载之后的判断：去掉已在列表中的评论
				try{
					// Drops new items whose id is already displayed, so no comment appears twice.
					// For example, with ids 1–10 shown and a later page returning 9–18, ids 9 and
					// 10 are dropped and 11–18 are added. Matches are collected first and removed
					// after the loops, so commentItems is not changed while it is being iterated.
					List<MyCommentItemResEntity> origin=new LinkedList<MyCommentItemResEntity>(adapter.getItems());
					List<MyCommentItemResEntity> remove=new ArrayList<MyCommentItemResEntity>();
					for(MyCommentItemResEntity newItem:commentItems){
						for(MyCommentItemResEntity oldItem:origin){
							if(oldItem.getId()==newItem.getId()){
								remove.add(newItem);
								break;
							}
						}
					}
					for(MyCommentItemResEntity _remove:remove){
						commentItems.remove(_remove);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				
				adapter.addItems(commentItems);
			}
			listView.stopRefresh();
			listView.stopLoadMore();

			// Load-more stays enabled while fewer items are shown than the server's total. With a
			// total of 25 it is on at 20 items and off at 25.
			boolean isPullLoadEnable = adapter.getItems().size() < totalCount;
			listView.setPullLoadEnable(isPullLoadEnable);
		}
	}

	@Override
	public void onLoadMore() {
		// pageIndex advances before the request. The failure paths in the request callbacks
		// decrement it again.
		pageIndex++;
		loadComments();
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// List positions count header rows, so the header count is subtracted to get the
			// adapter index. Taps on rows outside the adapter's range are caught and logged.
			MyCommentItemResEntity myComment = adapter.getItem(position
					- listView.getHeaderViewsCount());
			if (TypeCheckUtils.isNotNull(myComment)) {
				ArticleNavigator.openArticle(getActivity(), 
						myComment.getArticleid());
			}
		} catch (IndexOutOfBoundsException e) {
			Logger.log(e.toString());
		}
	}
}
