/*
 * Shows the signed-in user's collected articles as a paged list with pull-to-refresh, load-more
 * and an edit mode for removing selected items. Startup inflates the views and asks CacheManager
 * for cached data, and that callback only starts the network fetch for pageIndex. List responses
 * go through parseCollectedList, which fills the adapter and returns a code that updateListState
 * turns into the content, empty or error view. Removal sends one cancel request per selected item
 * in turn, with each response starting the next. The last response removes everything gathered in
 * removedItems and refreshes the list state.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.ArticleListAdapter;
import com.bradavia.android.weixin.app.ProjectApplication;
import com.bradavia.android.weixin.cache.store.CacheManager;
import com.bradavia.android.weixin.constants.ProjectConstants;
import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.weixin.entity.resp.CollectedArticleListRespEntity;
import com.bradavia.android.weixin.entity.resp.ResultRespEntity;
import com.bradavia.android.weixin.impl.CacheCallBackImpl;
import com.bradavia.android.weixin.impl.DeleteMyCollectedImpl;
import com.bradavia.android.weixin.impl.PageFragmentImpl;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.net.request.CancelCollectRequest;
import com.bradavia.android.weixin.net.request.CollectedArticleListRequest;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;
import com.bradavia.android.weixin.ui.popup.LoginExpiredHelper;
import com.bradavia.android.weixin.ui.popup.MessageDialog;
import com.bradavia.android.weixin.ui.popup.ToastUtil;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Page : 我的收藏
 *
 */
public class MyCollectedArticleListFragment extends MultiStateFragment implements CacheCallBackImpl, DeleteMyCollectedImpl, PageFragmentImpl {
	private SwipeRefreshLayout			refreshLayout;
	private LoadMoreListView			listView;
	private ArticleListAdapter			adapter;

	/**
	 * Zero-based page requested by loadCollectedList; refresh and reload set it to 0, and
	 * load-more sets it from the item count.
	 */
	int									pageIndex	= 0;
	/**
	 * Selected items whose cancel request succeeded during the removal chain; handleCancelResult
	 * fills it and hands it to the adapter once the chain ends.
	 */
	List<ArticleItemContaierRespEntity>	removedItems= new ArrayList<ArticleItemContaierRespEntity>();
	/**
	 * Whether the title bar shows the delete button instead of the edit text; toggleEditMode keeps
	 * the adapter in step with it.
	 */
	private boolean						editMode	= false;

	@Override
	public String getPageTitle() {
		return ProjectApplication.getInstance().getString(R.string.title_my_collected_article);
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.frg_my_collected_article_list, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		// Cached data is requested first and onCacheResult starts the network load, so the first
		// list request only goes out after the cache callback.
		CacheManager.loadCache(getActivity(), getTagName(), this);
	}

	@Override
	protected int getAboveContentId() {
		return R.id.rel_my_collected_title;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void invokedDaySkin() {
		super.invokedDaySkin();
		// Both skin methods assume the view exists, restyle the title bar and list, then notify
		// the adapter so visible rows redraw in the new skin.
		View parent = getView();
		parent.findViewById(R.id.rel_my_collected_title).setBackgroundResource(R.drawable.bg_title_bar_normal);
		((ImageButton) parent.findViewById(R.id.imb_my_collected_back)).setImageResource(R.drawable.ic_back);
		((TextView) parent.findViewById(R.id.txv_my_collected_back_title)).setTextColor(getResources().getColor(
				android.R.color.white));
		((TextView) parent.findViewById(R.id.txv_my_collected_edit)).setTextColor(getResources().getColor(android.R.color.white));
		((ImageButton) parent.findViewById(R.id.imb_my_collected_delete)).setImageResource(R.drawable.ic_delete_my_collected);
		listView.setBackgroundColor(getResources().getColor(R.color.bg_gray_light));
		if (ObjectUtils.isNotNull(adapter)) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void invokedNightSkin() {
		super.invokedNightSkin();
		View parent = getView();
		parent.findViewById(R.id.rel_my_collected_title).setBackgroundResource(R.drawable.bg_title_bar_normal_night);
		((ImageButton) parent.findViewById(R.id.imb_my_collected_back)).setImageResource(R.drawable.ic_back_night);
		((TextView) parent.findViewById(R.id.txv_my_collected_back_title)).setTextColor(getResources()
				.getColor(R.color.text_title_bar_night));
		((TextView) parent.findViewById(R.id.txv_my_collected_edit)).setTextColor(getResources().getColor(
				R.color.text_title_bar_night));
		((ImageButton) parent.findViewById(R.id.imb_my_collected_delete)).setImageResource(R.drawable.ic_delete_my_collected_night);
		listView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_list_view_night));
		if (ObjectUtils.isNotNull(adapter)) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCacheResult(String cacheData, String cacheKey, boolean isExpired) {
		// The cached data, key and expiry flag are unused; the list always comes from a fresh
		// request for the current pageIndex.
		loadCollectedList();
	}

	@Override
	public void onDeleteMyCollectedOperate() {
		FragmentActivity activity = getActivity();
		if (ObjectUtils.isNull(activity)) {
			return;
		}
		if (ObjectUtils.isNull(adapter)) {
			return;
		}
		// With nothing selected this goes through toggleEditMode; otherwise it asks for
		// confirmation before the removal chain starts.
		if (ObjectUtils.isEmpty(adapter.getSelectedItems())) {
			toggleEditMode();
		} else {
			showDeleteDialog();
		}
	}

	@Override
	public void reloadContent() {
		pageIndex = 0;
		loadCollectedList();
	}

	@Override
	public boolean onRequestSuccess(int requestId, String result, Object... extras) {
		// Responses that arrive after the page is no longer active are swallowed without touching
		// any views.
		if (!isPageActive()) {
			return true;
		}
		switch (requestId) {
			case 1201:
				// Id 1201 is handled as the collected-list response; the parsed code decides which
				// state view updateListState shows.
				updateListState(parseCollectedList(result));
				break;
			case 1203:
				// The extras carry the index of the item just cancelled and the index of the next
				// one, or -1 after the last, as set by cancelCollect.
				handleCancelResult(JsonUtils.fromJson(result, new ResultTypeToken(this).getType()), (Integer) extras[0], (Integer) extras[1]);
				break;
		}
		return true;
	}

	@Override
	public boolean onRequestError(int requestId, String result, VolleyError error, Object... extras) {
		if (!isPageActive()) {
			return true;
		}
		switch (requestId) {
			case 1201:
				// Code 0 makes updateListState show the error view when the list is empty.
				updateListState(0);
				break;
			case 1203:
				int operatePosition = (Integer) extras[0];
				int operateId = (Integer) extras[1];
				// A failed request still continues the chain, using a default-built result in
				// place of a parsed one; that result's success flag decides whether the item
				// counts as removed.
				handleCancelResult(new ResultRespEntity.Builder().getResultRespEntity(), operatePosition, operateId);
				break;
		}
		return false;
	}

	private void initViews(View view) {
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swl_refresh);
		listView = (LoadMoreListView) view.findViewById(R.id.lsv_load_more);
		listView.addEmptyHeader();
		adapter = new ArticleListAdapter(getActivity());
		listView.setAdapter(adapter);
		refreshLayout.setOnRefreshListener(refreshListener);
		listView.setLoadMoreListener(loadMoreListener);
		view.findViewById(R.id.imb_my_collected_back).setOnClickListener(clickListener);
		view.findViewById(R.id.imb_my_collected_delete).setOnClickListener(clickListener);
		view.findViewById(R.id.txv_my_collected_edit).setOnClickListener(clickListener);
		int padding = (int) getResources().getDimension(R.dimen.article_list_padding);
		int divideHeight = (int) getResources().getDimension(R.dimen.article_list_divider);
		// The built-in divider is removed but its height is kept, so rows are separated by empty
		// gaps of article_list_divider.
		listView.setDivider(null);
		listView.setDividerHeight(divideHeight);
		listView.setPadding(padding, 0, padding, 0);
		// Sets the initial button visibility, since editMode starts false.
		updateEditModeViews();
	}

	private void updateEditModeViews() {
		FragmentActivity activity = getActivity();
		if (ObjectUtils.isNull(activity)) {
			return ;
		}
		// Edit mode shows only the delete button and normal mode shows only the edit text; the
		// adapter is notified so rows can reflect the mode.
		if (editMode) {
			getView().findViewById(R.id.imb_my_collected_delete).setVisibility(View.VISIBLE);
			getView().findViewById(R.id.txv_my_collected_edit).setVisibility(View.GONE);

		} else {
			getView().findViewById(R.id.txv_my_collected_edit).setVisibility(View.VISIBLE);
			getView().findViewById(R.id.imb_my_collected_delete).setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}

	final void toggleEditMode() {
		FragmentActivity activity = getActivity();
		if (ObjectUtils.isNull(activity)) {
			return ;
		}
		// Entering edit mode on an empty list only shows a toast and leaves the mode unchanged.
		if (!editMode && adapter.getCount() == 0 && adapter.getCount() == 0) {
			ToastUtils.show("\u6ca1\u6709\u6536\u85cf");
		} else {
			editMode = !editMode;
			// Leaving edit mode first runs onDeleteMyCollectedOperate. With a selection, that call
			// opens the confirm dialog, and the flip back keeps edit mode on. With no selection,
			// that call re-enters this method, which turns edit mode on, so the flip back here
			// ends with it off.
			if(!editMode){
				onDeleteMyCollectedOperate();//operate delete
				editMode = !editMode;
			}
			updateEditModeViews();
			adapter.setEditMode(editMode);
		}
	}

	final void loadCollectedList() {
		new RequestBuilder().setRequest(new CollectedArticleListRequest(pageIndex)).setCallback(this).execute();
	}

	/**
	 * 取消收藏
	 * 
	 * @param position
	 *            :操作位置
	 */
	private void cancelCollect(int position) {
		List<ArticleItemContaierRespEntity> dataSource = adapter.getSelectedItems();
		// position indexes the selected items, not the whole list.
		int articleId = dataSource.get(position).getArticleinfo().getId();
		// Next selected index, or -1 when this is the last; e.g. with 3 selected, position 1 gives
		// 2 and position 2 gives -1.
		int shiftPosition = position + 1 < dataSource.size() ? (position + 1) : -1;
		// Both indexes travel as request extras and come back to handleCancelResult, which
		// continues the chain.
		new RequestBuilder().setRequest(new CancelCollectRequest(ProjectConstants.OperateType.CANCEL_COLLECT_ARTICLE, articleId)).setCallback(this)
				.setExtras(position, shiftPosition).execute();
	}

	/**
	 * 解析收藏列表并返回结果码
	 */
	private int parseCollectedList(String result) {
		FragmentActivity activity = getActivity();
		// Returns 0 when the fragment is detached, the body is empty or parsing fails, and
		// updateListState treats 0 as an error.
		if (ObjectUtils.isNull(activity) || ObjectUtils.isEmpty(result)) {
			return 0;
		}
		CollectedArticleListRespEntity entity = JsonUtils.fromJson(result, new CollectedListTypeToken(this).getType());
		if (ObjectUtils.isNull(entity)) {
			return 0;
		}
		int code = entity.getCode();
		// Code 300 shows the login-expired prompt and is returned unchanged, so an empty list can
		// show the login hint.
		if (300 == code) {
			LoginExpiredHelper.showLoginExpired(activity);
		} else {
			if (entity.getSuccess()) {
				// A successful response is normalised to 100, the code updateListState reads as
				// success.
				code = 100;
			}

			List<ArticleItemContaierRespEntity> data = entity.getData();
			// An empty later page changes neither the list nor the load-more state.
			if (!ObjectUtils.isEmpty(data)) {
				if (pageIndex == 0) {
					adapter.replaceAll(data);
				} else {
					adapter.appendAll(data);
				}
				// More pages exist only while fewer items are shown than the total and this page
				// was full; e.g. with total 45, 20 items shown and a page of 20 gives true, while
				// a final page of 5 leaves 45 < 45 false.
				boolean hasMore = adapter.getCount() < entity.getTotal() && data.size() == 20;
				listView.setPullLoadEnable(hasMore);
			} else if (pageIndex == 0 && entity.getSuccess()) {
				// An empty first page leaves nothing collected, so the old items are dropped.
				adapter.replaceAll(data);
			}
		}
		return code;
	}

	private void handleCancelResult(ResultRespEntity response, int operatePosition, int operateId) {
		if (ObjectUtils.isEmpty(response)) {
			return ;
		}
		if (response.getSuccess()) {
			// The item is read from the selection by operatePosition; the selection itself is only
			// changed when the chain ends, so the indexes stay valid throughout.
			removedItems.add(adapter.getSelectedItems().get(operatePosition));
		}
		// -1 marks the last selected item, so the chain ends here.
		if (-1 == operateId) {
			// 操作完成
			ToastUtil.showSuccessIcon(getActivity(), R.drawable.ic_toast_success, EventTracker.getResultMessage(getActivity(), R.string.hint_operate_complete,
					response));
			// Items leave the list only after every request has returned, and the state is then
			// refreshed as a success.
			adapter.removeSelectedItems(removedItems);
			updateListState(100);
			LoadingDialog.dismiss();
		} else {
			// 取消收藏,操作下一篇文章
			cancelCollect(operateId);
		}
	}

	private void updateListState(int code) {
		FragmentActivity activity = getActivity();
		if (ObjectUtils.isNull(activity)) {
			return ;
		}
		// With an empty list the code picks the view: 100 gives the empty hint, 300 the login
		// hint, and anything else the generic error.
		if (adapter.getCount() == 0) {
			if (100 == code) {
				showEmptyWithHint(getString(R.string.hint_without_collect_article));
			} else if (300 == code) {
				showErrorWithHint(getString(R.string.hint_retry_after_user_login));
			} else {
				showError();
			}
		} else {
			// Only the non-empty branch stops the refresh and load-more indicators.
			showContent();
			refreshLayout.setRefreshing(false);
			listView.stopLoadMore();
		}
	}

	private SwipeRefreshLayout.OnRefreshListener	refreshListener		= new SwipeRefreshLayout.OnRefreshListener() {

																			public void onRefresh() {
																				// Refresh always restarts at page 0, which
																				// parseCollectedList replaces rather than appends.
																				pageIndex = 0;
																				loadCollectedList();
																			}
																		};

	private LoadMoreListView.OnLoadMoreListener		loadMoreListener	= new LoadMoreListView.OnLoadMoreListener() {

																			@Override
																			public void onLoadMore() {
																				// Derives the next page from the items shown at 20
																				// per page; e.g. 40 items gives page 2, and 45 also
																				// gives 2.
																				pageIndex = adapter.getCount() / 20;
																				loadCollectedList();
																			}
																		};

	private View.OnClickListener					clickListener		= new View.OnClickListener() {

																			@Override
																			public void onClick(View view) {
																				if (view.getId() == R.id.imb_my_collected_back) {
																					goBack();
																				} else if (view.getId() == R.id.txv_my_collected_edit || view.getId() == R.id.imb_my_collected_delete) {
																					// 切换编辑状态,退出编辑时删除选中的收藏
																					toggleEditMode();
																				}
																			}
																		};

	private void showDeleteDialog() {
		FragmentActivity activity = getActivity();
		if (ObjectUtils.isNull(activity)) {
			return;
		}
		MessageDialog dialog = new MessageDialog.Builder(activity).setTitleRes(R.string.label_delete_collect_title)
				.setMessageRes(R.string.label_delete_collect_message).setPositiveButtonRes(android.R.string.ok, dialogListener)
				.setNegativeButtonRes(android.R.string.cancel, dialogListener).create();
		dialog.show();
	}

	private DialogInterface.OnClickListener	dialogListener	= new DialogInterface.OnClickListener() {

																@Override
																public void onClick(DialogInterface dialog, int which) {
																	// Only the positive button starts removal; the
																	// dialog closes on either button.
																	if (which == DialogInterface.BUTTON_POSITIVE) {
																		// 从第一篇选中的文章开始逐篇取消收藏
																		cancelCollect(0);
																	}
																	dialog.dismiss();
																}
															};
}
