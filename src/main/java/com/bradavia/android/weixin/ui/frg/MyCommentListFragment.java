/*
 * Shows the user's comments as a paged list and loads the first page as soon as the views exist.
 * onRequestSuccess parses each response and either passes the items to showComments or picks an
 * empty, error or login view from the response code and pageIndex. showComments replaces the list
 * on page 0 and appends later pages after dropping comments already shown. When a later page
 * fails, pageIndex is set back to the last full page. Tapping a row opens its article.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.MyCommentAdapter;
import com.bradavia.android.weixin.app.ProjectApplication;
import com.bradavia.android.weixin.entity.resp.MyCommentItemResEntity;
import com.bradavia.android.weixin.entity.resp.MyCommentResEntity;
import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.impl.PageFragmentImpl;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.net.request.MyCommentListRequest;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.ui.popup.LoginExpiredHelper;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Page :我的评论Fragment
 *
 */
public class MyCommentListFragment extends MultiStateFragment implements View.OnClickListener, AdapterView.OnItemClickListener, PageFragmentImpl {
	private LoadMoreListView					listView;
	private MyCommentAdapter					adapter;
	/**
	 * Zero-based page sent by loadComments; on page 0 the list is replaced rather than extended.
	 */
	int									pageIndex	= 0;

	@Override
	public String getPageTitle() {
		return ProjectApplication.getInstance().getString(R.string.title_my_comment);
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.view_listview, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	@Override
	protected int getAboveContentId() {
		return R.id.lin_title_back;
	}

	@Override
	public boolean onRequestSuccess(int requestId, String result, Object... extras) {
		if (!isPageActive()) {
			return true;
		}
		super.onRequestSuccess(requestId, result, extras);
		MyCommentResEntity mcre = JsonUtils.fromJson(result, new CommentListTypeToken(this).getType());
		if (ObjectUtils.isNull(mcre)) {
			showError();
			return true;
		}
		int code = mcre.getCode();
		// Code 300 shows the login-expired prompt whatever the success flag says.
		if (300 == code) {
			LoginExpiredHelper.showLoginExpired(getActivity());
		}
		if (ObjectUtils.isNotEmpty(mcre) && mcre.getSuccess()) {
			List<MyCommentItemResEntity> data = mcre.getData();
			int toral = mcre.getTotal();
			showComments(data,toral);
		} else {
			// On the first page a failure picks a state view; on later pages the loaded list stays
			// and only a toast is shown.
			if (300 == code && pageIndex == 0) {
				showErrorWithHint(getString(R.string.hint_retry_after_user_login));
				return true;
			} else if (pageIndex == 0 && mcre.getSuccess()) {
				// 空视图
				showEmpty();
			} else if (pageIndex == 0 && !mcre.getSuccess()) {
				// 错误视图
				showError();
			} else {
				ToastUtils.show(R.string.label_network_error);
				// Sets pageIndex to the last full page; e.g. 40 items at 20 per page gives 1.
				pageIndex = adapter.getCount() / 20 - 1;
				listView.stopLoadMore();
			}
		}
		return true;
	}

	@Override
	public boolean onRequestError(int requestId, String result, VolleyError error, Object... extras) {
		if (!isPageActive()) {
			return true;
		}
		// With nothing loaded, the error view replaces the list; otherwise the loaded items stay
		// and only the page index is rewound.
		if (adapter.getCount() == 0) {
			showError();
		} else {
			ToastUtils.show(R.string.label_network_break);
			pageIndex = adapter.getCount() / 20 - 1;
			listView.stopLoadMore();
		}
		return super.onRequestError(requestId, result, error, extras);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.imb_back) {
			goBack();
		}
	}

	@Override
	public void reloadContent() {
		pageIndex = 0;
		loadComments();
	}

	private void initViews(View view) {
		listView = (LoadMoreListView) view.findViewById(R.id.lsv_load_more);
		listView.setLoadMoreListener(loadMoreListener);
		adapter = new MyCommentAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		loadComments();
	}

	final void loadComments() {
		// Requests the current page. The result comes back through onRequestSuccess or onRequestError.
		new RequestBuilder().setRequest(new MyCommentListRequest(pageIndex)).setCallback(this).execute();
	}

	private void showComments(List<MyCommentItemResEntity> comments, int totle) {
		FragmentActivity activity = getActivity();
		if (ObjectUtils.isNull(activity)) {
			return;
		}
		// Only an empty first page shows the empty hint; an empty later page still reaches the
		// append branch.
		if (ObjectUtils.isEmpty(comments) && pageIndex == 0) {
			showEmptyWithHint(getString(R.string.hint_empty_my_comment));
		} else {
			showContent();
			if (pageIndex == 0) {
				adapter.clearItems();
				adapter.appendAll(comments);
			} else {
				try {
					// A later page can repeat comments already shown, so any comment whose id
					// matches a loaded item is dropped before appending. Matches are gathered
					// first so that comments is not changed while it is being iterated.
					LinkedList<MyCommentItemResEntity> items = new LinkedList<MyCommentItemResEntity>(adapter.getItems());
					ArrayList<MyCommentItemResEntity> duplicateItems = new ArrayList<MyCommentItemResEntity>();
					for (MyCommentItemResEntity target : comments) {
						for (MyCommentItemResEntity item : items) {
							if (item.getId() == target.getId()) {
								duplicateItems.add(target);
								break;
							}
						}
					}
					for (MyCommentItemResEntity item : duplicateItems) {
						comments.remove(item);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				adapter.appendAll(comments);
			}
			listView.stopLoadMore();
			// Paging stays on while fewer items are shown than the total; e.g. with total 25 and
			// 25 shown, paging stops.
			boolean hasMore = adapter.getItems().size() < totle;
			listView.setPullLoadEnable(hasMore);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Row positions include list headers, so the header count is subtracted to get the
			// adapter index.
			MyCommentItemResEntity comment = adapter.getItem(position - listView.getHeaderViewsCount());
			if (ObjectUtils.isNotEmpty(comment)) {
				PageRouter.openArticleDetail(getActivity(), comment.getArticleid());
			}
		} catch (IndexOutOfBoundsException e) {
			ErrorLogger.log(e.toString());
		}
	}

	private LoadMoreListView.OnLoadMoreListener	loadMoreListener	= new CommentLoadMoreListener2(this);

}
