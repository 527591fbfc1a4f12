/*
 * Shows the comments of one article, whose id comes from the "KEY_ARTICLE_ID" argument, as a paged
 * list plus a separately paged hot-comment section, both held by one ArticleCommentAdapter.
 * onViewCreated reads the arguments, builds the views and sends both list requests; responses come
 * back through onRequestSuccess or onRequestError, which handle request types 1010, 1011 and 1016
 * as the comment list, a submit result and the hot list. Tapping a row opens a popup and stores
 * the row in selectedComment, which the copy, reply and report actions then read. Replying writes
 * an "@nickname:" prefix into the input and records the target ids; submitComment posts a plain
 * comment or a reply depending on that prefix, and resetInput clears all of this state.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.ArticleCommentAdapter;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.account.UserSession;
import com.bradavia.android.weixin.api.request.CommentListRequest;
import com.bradavia.android.weixin.net.request.CommentSubmitRequest;
import com.bradavia.android.weixin.api.request.HotCommentListRequest;
import com.bradavia.android.weixin.request.api.OperateRequest;
import com.bradavia.android.weixin.api.request.ReportRequest;
import com.bradavia.android.weixin.cache.CommentCache;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.entity.resp.ArticleCommentItemRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleCommentListRespEntity;
import com.bradavia.android.weixin.entity.resp.ResultRespEntity;
import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.helper.PlusOneAnimator;
import com.bradavia.android.weixin.impl.ArticleCommentOperateImpl;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;
import com.bradavia.android.weixin.ui.popup.LoginExpiredHelper;
import com.bradavia.android.weixin.ui.popup.ReportDialog;
import com.bradavia.android.weixin.ui.popup.ToastUtil;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.tandy.android.fw2.utils.AppVersionUtils;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.ToastUtils;

import java.util.List;

/**
 * 
 * <pre>
 * 文章评论列表
 * </pre>
 */
public class ArticleCommentListFragment extends MultiStateFragment implements ArticleCommentOperateImpl {

	private LoadMoreListView			listView;
	private SwipeRefreshLayout			refreshLayout;
	Button								sendButton;
	EditText							inputEditText;

	PopupWindow							popupWindow;
	private ArticleCommentAdapter		adapter;
	/**
	 * Row last opened in the popup menu; it stays set after the popup closes, so copy, reply and
	 * report act on the latest row tapped.
	 */
	private ArticleCommentItemRespEntity	selectedComment;
	/**
	 * Placeholder added beside the list when it has no comments; set back to null once a
	 * successful post removes it.
	 */
	private View						emptyCommentView;

	/**
	 * Zero-based page of the main list; 0 makes parseCommentList replace the comments instead of
	 * appending them.
	 */
	int									commentPage				= 0;
	/**
	 * Zero-based page of the hot list, raised by onArticleHotCommentLoadMore; 0 makes
	 * parseHotCommentList replace the hot comments instead of appending them.
	 */
	int									hotCommentPage			= 0;
	private int							articleId				= 0;
	/**
	 * Ids of the comment and user being answered, set by replyToComment and cleared by resetInput;
	 * replyToId is also reused by reportComment as the reported comment's id.
	 */
	private int							replyToId				= 0;
	private int							replyToUid				= 0;

	String								replyPrefix				= "";
	private String						copyContent				= "";

	/**
	 * 输入改变观察者
	 */
	private TextWatcher					inputWatcher			= new ArticleCommentTextWatcher(this);
	/**
	 * 文章评论视图单击监听器
	 */
	private View.OnClickListener				clickListener			= new CommentMenuClickListener(this);
	/**
	 * 文章评论视图刷新监听器
	 */
	private SwipeRefreshLayout.OnRefreshListener			refreshListener			= new CommentRefreshListener(this);
	/**
	 * 文章评论视图加载更多监听器
	 */
	private LoadMoreListView.OnLoadMoreListener			loadMoreListener		= new CommentLoadMoreListener(this);

	@Override
	protected int getAboveContentId() {
		return R.id.lin_title_back;
	}

	// ========================================================
	// Override Methods
	// ========================================================
	@Override
	public void onPause() {
		// inputEditText is null until initViews runs, hence the null check before hiding the
		// keyboard.
		super.onPause();
		// 关闭软键盘
		if (ObjectUtils.isNotNull(inputEditText)) {
			AppVersionUtils.hideSoftInput(inputEditText);
		}
	}

	@Override
	public View createContentView(LayoutInflater inflate) {
		return inflate.inflate(R.layout.frg_article_comment_list, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Arguments must be read first, because both list requests send articleId.
		parseArguments();
		initViews(view);
		loadComments();
		loadHotComments();
	}

	@Override
	public void reloadContent() {
		// Both page counters go back to 0 so the coming responses replace the lists rather than
		// append to them.
		commentPage = 0;
		hotCommentPage = 0;
		loadComments();
		loadHotComments();
	}

	// ========================================================
	// Implements Methods
	// ========================================================
	@Override
	public boolean onRequestSuccess(int requestType, String result, Object... params) {
		// Responses that arrive once the page is no longer active are dropped but still reported
		// as handled.
		if (!isPageActive()) {
			return true;
		}

		switch (requestType) {
			case 1010:
				boolean hasMore = parseCommentList(result);
				handleListState(hasMore);
				break;
			case 1011:
				ResultRespEntity resultEntity = JsonUtils.fromJson(result, new CommentResultTypeToken(this).getType());
				handlePostResult(resultEntity);
				break;
			case 1016:
				boolean hasHot = parseHotCommentList(result);
				// parseHotCommentList returns the response's success flag, not whether items were
				// stored; the adapter is notified here only when that flag is false or the body
				// could not be parsed.
				if (!hasHot) {
					adapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
		}

		return true;
	}

	@Override
	public boolean onRequestError(int requestType, String result, VolleyError error, Object... params) {
		if (!isPageActive()) {
			return true;
		}
		switch (requestType) {
			case 1010:
				// A network failure of the main list is handled like a response that did not
				// parse, so an empty list shows the error page.
				handleListState(false);
				break;
			case 1011:
				// A failed submit still goes through handlePostResult with a builder-made entity,
				// so the loading dialog is dismissed and the same result handling runs.
				ResultRespEntity resultEntity = new ResultRespEntity.Builder().getResultRespEntity();
				handlePostResult(resultEntity);
				break;
			case 1016:
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
		}

		return false;
	}

	@Override
	// ========================================================
	// ArticleCommentOperateImpl
	// ========================================================
	public void onArticleCommentClick(View view, int position) {
		try {
			// 根据选择项获取文章编号
			ArticleCommentItemRespEntity entity = adapter.getItem(position);

			if (ObjectUtils.isNull(entity) || -1 == entity.getId()) {
				return;
			}

			// Ownership is decided by comparing nicknames with the logged-in user, so a logged-out
			// user owns nothing and reply and report stay in the menu; the row counts as on top
			// when it is the first visible one, which places the popup below it.
			String nickname = entity.getNickname();
			// 昵称是不是自己
			boolean isMine = false;
			if (UserSession.isLoggedIn()) {//用户是否登录
				isMine = UserSession.getNickname().equals(nickname);
			}

			// 弹出菜单
			showCommentPopup(entity, view, (listView.getFirstVisiblePosition() == position), isMine);
		}
		catch (Exception e) {
			ErrorLogger.log(e.toString());
		}
	}

	@Override
	public void onArticleCommentUpOperate(View view, int position) {
		// The event is recorded before any check, so rejected likes are tracked too.
		EventTracker.onEvent(R.string.event_type_comment, R.string.event_name_comment_up);
		// 根据点击项获取文章评论实体类
		ArticleCommentItemRespEntity entity = adapter.getItem(position);
		if (ObjectUtils.isNull(entity)) {
			return;
		}
		// 根据点击项获取评论编号
		int commentId = entity.getId();
		// Both an id of -1 and the user's own comment are answered with the same hint_hit_seft
		// toast and send no request.
		if (-1 == commentId) {
			ToastUtils.showText(getString(R.string.hint_hit_seft));
			return;
		}
		String nickname = entity.getNickname();
		if (UserSession.isLoggedIn() && UserSession.getNickname().equals(nickname)) {
			ToastUtils.showText(getString(R.string.hint_hit_seft));
		}
		else {
			// 用于解析标题栏高度
			TypedValue value = new TypedValue();
			Activity activity = getActivity();
			if (ObjectUtils.isNull(activity)) {
				return;
			}
			// 计算出应用程序标题栏高度
			int topbarHeight = 0;
			// The action bar height comes from the theme's actionBarSize attribute and stays 0
			// when the theme does not resolve it.
			if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
				topbarHeight = TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());
			}
			int[] location = new int[2];
			//view相对于屏幕坐标的位置
			view.getLocationOnScreen(location);

			// 计算出加一动画动画到文章评论列表的距离
			float fx = location[0] + view.getWidth() / 2;
			// The plus-one starts at the horizontal centre of the tapped view, one view height
			// above it, less the bar height: a view at (100, 600) sized 80 by 40 with a 56 px bar
			// gives fx = 100 + 40 = 140 and fy = 600 - 56 - 40 = 504.
			float fy = location[1] - topbarHeight - view.getHeight();

			PlusOneAnimator.showPlusOne(getActivity(), refreshLayout, view, fx, fy);

			// 向服务器发送赞的请求
			likeComment(commentId);
			// 设置请求提交时间戳缓存
			CommentCache.getInstance().putTimestamp(commentId);

			// The toast and the raised count appear right after the request is sent, without
			// waiting for its response.
			ToastUtils.showText(getString(R.string.hint_hit_success));
			// 赞数加一
			entity.setSupportcount(entity.getSupportcount() + 1);
			adapter.updateItem(entity, position);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onArticleHotCommentLoadMore() {
		// The counter is raised before the request, so parseHotCommentList appends this page
		// instead of replacing the hot list.
		hotCommentPage++;
		loadHotComments();
	}

	// ========================================================
	// Methods
	// ========================================================
	/**
	 * 
	 * 
	 * <p>
	 * Function: initViews
	 * <p>
	 * Description: 初始化界面
	 * 
	 * @param view
	 */
	private void initViews(View view) {
		// 点评视图
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swl_refresh);
		listView = (LoadMoreListView) view.findViewById(R.id.lsv_load_more);
		listView.setDividerHeight(0);
		adapter = new ArticleCommentAdapter(getActivity(), this);
		listView.setAdapter(adapter);
		refreshLayout.setOnRefreshListener(refreshListener);
		listView.setLoadMoreListener(loadMoreListener);
		// =====================
		// 返回按钮监听
		// =====================
		view.findViewById(R.id.imb_back).setOnClickListener(clickListener);
		// =====================
		// 发送按钮
		// =====================
		sendButton = (Button) view.findViewById(R.id.btn_article_comment_send);
		sendButton.setOnClickListener(clickListener);
		sendButton.setEnabled(false);
		// 点评录入
		inputEditText = (EditText) view.findViewById(R.id.edt_article_comment_input);
		inputEditText.addTextChangedListener(inputWatcher);
		// =====================
		// 标题
		// =====================
		((TextView) view.findViewById(R.id.txv_back_title)).setText(R.string.title_comment);
	}

	/**
	 * 
	 * <p>
	 * Function: addEmptyCommentView
	 * <p>
	 * Description: 添加无评论视图
	 * 
	 */
	private void addEmptyCommentView() {
		// The placeholder is inflated against the list only for its layout params, then added to
		// the RelativeLayout around refreshLayout, centred and kept above the comment input; each
		// call adds another view and keeps a reference only to the latest.
		FragmentActivity activity = getActivity();
		if (!ObjectUtils.isNull(activity)) {
			// 点评列表为空视图
			emptyCommentView = LayoutInflater.from(activity).inflate(R.layout.view_empty_comment, listView, false);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			layoutParams.addRule(RelativeLayout.ABOVE, R.id.inc_comment_input);
			((RelativeLayout) refreshLayout.getParent()).addView(emptyCommentView, layoutParams);
		}
	}

	/**
	 * 
	 * <p>
	 * Function: parseArguments
	 * <p>
	 * Description: 读取文章编号参数
	 * 
	 */
	private void parseArguments() {
		Bundle bundle = getArguments();
		if (!ObjectUtils.isNull(bundle)) {
			articleId = bundle.getInt("KEY_ARTICLE_ID");
		}
	}

	/**
	 * Sends the current commentPage, so callers set the page before calling.
	 */
	final void loadComments() {
		// 提交获取评论列表
		new RequestBuilder().setRequest(new CommentListRequest(articleId, commentPage)).setCallback(this).submit();
	}

	/**
	 * Sends the current hotCommentPage, so callers set the page before calling.
	 */
	final void loadHotComments() {
		// 提交获取热评论列表
		new RequestBuilder().setRequest(new HotCommentListRequest(articleId, hotCommentPage)).setCallback(this).submit();
	}

	/**
	 * A new comment is sent as a reply with receiver and target ids of 0; because it goes through
	 * replyComment, both the write and the reply events are recorded.
	 */
	private void postComment(String comment) {
		EventTracker.onEvent(R.string.event_type_comment, R.string.event_name_comment_write);
		// 提交新评论
		replyComment(0, 0, comment);
	}

	/**
	 * 
	 * <p>
	 * Function: replyComment
	 * <p>
	 * Description: 提交评论，未登录时跳转至登录页面
	 * 
	 * @param receiveUid 被回复用户编号
	 * @param replyId 被回复评论编号
	 * @param comment 评论内容
	 */
	private void replyComment(int receiveUid, int replyId, String comment) {
		EventTracker.onEvent(R.string.event_type_comment, R.string.event_name_comment_reply);
		// Logged-out users are sent to the login page and no request is made; submitComment still
		// disables the send button for 800 ms in that case.
		if (UserSession.isLoggedIn()) {
			// 显示确认中提示
			LoadingDialog.showWithHint(getActivity(), R.string.label_comment);
			new RequestBuilder().setRequest(new CommentSubmitRequest(articleId, receiveUid, replyId, EventTracker.encodeContent(comment))).setCallback(this).submit();
		}
		else {
			PageRouter.openUserLogin(getActivity());
		}
	}

	/**
	 * 
	 * <p>
	 * Function: likeComment
	 * <p>
	 * Description: 点赞评论
	 * 
	 * @param commentId
	 */
	private void likeComment(int commentId) {
		new RequestBuilder().setRequest(new OperateRequest(3, commentId, 1)).setCallback(this).submit();
	}

	/**
	 * 
	 * <p>
	 * Function: reportComment
	 * <p>
	 * Description: 举报评论
	 * 
	 * @param reportType 举报类型
	 * @param reason 更多原因
	 */
	void reportComment(int reportType, String reason) {
		// The report target comes from selectedComment and is written into replyToId, replacing
		// any pending reply target; with no selection, the current replyToId is sent.
		if (ObjectUtils.isNotNull(selectedComment)) {
			replyToId = selectedComment.getId();
		}
		new RequestBuilder().setRequest(new ReportRequest(3, replyToId, reportType, reason)).setCallback(this).submit();
	}

	private boolean parseCommentList(String result) {
		// Returns false for an empty or unparsable body or a false success flag.
		if (!ObjectUtils.isEmpty(result)) {
			ArticleCommentListRespEntity response = JsonUtils.fromJson(result, new CommentListTypeToken(this).getType());
			if (!ObjectUtils.isNull(response)) {
				if (!response.getSuccess()) {
					return false;
				}
				List<ArticleCommentItemRespEntity> items = response.getData();
				int total = response.getTotal();

				// 总数达到50时设置标记
				adapter.setHasManyComments(total >= 50);

				// 如果是第一页
				if (commentPage == 0) {
					// Page 0 replaces the comments and later pages append; a true return means the
					// page was stored, even when it held no items.
					adapter.setComments(items);
				}
				else {
					adapter.addComments(items);
				}

				// 是否可以继续加载更多
				boolean hasMore = (adapter.getCount() < total) && ObjectUtils.isNotEmptyList(items) && items.size() == 20;
				// Load-more stays on only while the adapter count is below total and the page came
				// back full with 20 items: pages of 20 keep it on, and a page of 5 turns it off
				// even if the count is still below total.
				listView.setPullLoadEnable(hasMore);

				return true;
			}
		}

		return false;
	}

	private boolean parseHotCommentList(String result) {
		if (ObjectUtils.isEmpty(result)) {
			return false;
		}

		ArticleCommentListRespEntity response = JsonUtils.fromJson(result, new HotCommentListTypeToken(this).getType());
		if (ObjectUtils.isNull(response)) {
			return false;
		}

		// The flag is read first, but the items are stored whatever its value, and the flag is
		// what the method returns.
		boolean success = response.getSuccess();
		List<ArticleCommentItemRespEntity> items = response.getData();

		if (hotCommentPage == 0) {
			adapter.setHotComments(items);
		}
		else {
			adapter.addHotComments(items);
		}

		return success;
	}

	/**
	 * 
	 * <p>
	 * Function: handlePostResult
	 * <p>
	 * Description: 处理评论提交
	 * 
	 * @param resultEntity
	 */
	private void handlePostResult(ResultRespEntity resultEntity) {
		// The loading dialog is closed first so it goes away even when the activity is gone and
		// nothing else runs.
		LoadingDialog.dismiss();

		FragmentActivity activity = getActivity();
		if (ObjectUtils.isNull(activity)) {
			return;
		}
		if (ObjectUtils.isNull(resultEntity)) {
			ToastUtils.showText(getString(R.string.hint_coment_fail));
		}
		else {
			// Code 300 shows the login-expired dialog instead of any success or failure toast.
			if (300 == resultEntity.getCode()) {
				LoginExpiredHelper.showLoginExpired(activity);
			}
			else {
				if (resultEntity.getSuccess()) {
					ToastUtils.showText(getString(R.string.hint_comment_success));
					// 清除原有的空白视图
					if (!ObjectUtils.isEmpty(emptyCommentView)) {
						// After a successful post the placeholder is removed and its reference
						// cleared, then the list is scrolled to the top and reloaded by calling
						// the refresh listener directly.
						RelativeLayout parent = (RelativeLayout) refreshLayout.getParent();
						parent.removeView(emptyCommentView);
						emptyCommentView = null;
					}

					// Clearing the input also leaves reply mode, so the next send is a plain
					// comment unless a reply is started again.
					resetInput();

					// 滚动到顶部
					listView.setSelection(0);
					// 手动请求
					refreshListener.onRefresh();
				}
				else {
					ToastUtils.showText(getString(R.string.hint_coment_fail));
				}
			}
		}
	}

	/**
	 * 
	 * <p>
	 * Function: handleListState
	 * <p>
	 * Description: 根据评论列表解析结果切换视图状态
	 * 
	 * @param hasMore
	 */
	private void handleListState(boolean hasMore) {
		//状态视图
		if (adapter.getCount() == 0) {
			//刷新视图状态停止
			refreshLayout.setRefreshing(false);
			//停止加载更多
			listView.stopLoadMore();
			// The flag passed here is the parse result, not a has-more flag: an empty list whose
			// response parsed shows content with the empty-comment placeholder, while an empty
			// list after a failed or rejected response shows the error page.
			if (hasMore) {
				showContent();
				addEmptyCommentView();
			}
			else {
				//显示错误
				showError();
			}
		}
		else {
			//状态视图
			showContent();
			//刷新视图状态停止
			refreshLayout.setRefreshing(false);
			//停止加载更多
			listView.stopLoadMore();
		}
	}

	private void showCommentPopup(ArticleCommentItemRespEntity entity, View view, boolean isOnTop, boolean isMine) {
		if (ObjectUtils.isNull(entity)) {
			return;
		}
		if (ObjectUtils.isNull(view)) {
			return;
		}

		// Stored before the popup is built, because the copy, reply and report methods read
		// selectedComment rather than taking the row as a parameter.
		selectedComment = entity;

		View popupContentView = createPopupView(isMine);
		if (ObjectUtils.isNull(popupContentView)) {
			return;
		}
		popupWindow = new PopupWindow(popupContentView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// A background drawable together with outside-touchable lets a touch outside the popup
		// dismiss it, and the transparent color leaves the content's own background visible.
		ColorDrawable d = new ColorDrawable(getResources().getColor(android.R.color.transparent));
		popupWindow.setBackgroundDrawable(d);
		//动画效果  
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);

		int[] location = new int[2];
		view.getLocationOnScreen(location);
		//View中坐标系统的原点是在屏幕的左上方

		int y = location[1];
		// For the first visible row the popup sits at the row's bottom edge with the "up"
		// background: a row at y = 300 and 120 px high gives y = 420; other rows place the popup
		// at the row's top y with the "down" background.
		if (isOnTop) {
			popupWindow.getContentView().setBackgroundResource(R.drawable.bg_comment_pop_up);
			y = y + view.getHeight();
		}
		else {
			popupWindow.getContentView().setBackgroundResource(R.drawable.bg_comment_pop_down);
		}

		popupWindow.update();

		popupWindow.showAtLocation(view, Gravity.TOP, 0, y);
	}

	/**
	 * 
	 * <p>
	 * Function: createPopupView
	 * <p>
	 * Description: 创建文章评论菜单
	 */
	private View createPopupView(boolean isMine) {
		View layout = LayoutInflater.from(getActivity()).inflate(R.layout.pop_article_comment_list, null);
		// 回复
		TextView replyTextView = (TextView) layout.findViewById(R.id.txv_pop_article_comment_reply);
		// 复制
		TextView copyTextView = (TextView) layout.findViewById(R.id.txv_pop_article_comment_copy);
		// 举报
		TextView reportTextView = (TextView) layout.findViewById(R.id.txv_pop_article_comment_report);
		// Copy stays visible for every comment; only reply and report depend on ownership.
		copyTextView.setOnClickListener(clickListener);
		replyTextView.setOnClickListener(clickListener);
		reportTextView.setOnClickListener(clickListener);

		// 自己评论不能回复自己
		replyTextView.setVisibility(isMine ? View.GONE : View.VISIBLE);
		// 自己评论不能举报自己
		reportTextView.setVisibility(!isMine ? View.VISIBLE : View.GONE);

		return layout;
	}

	/**
	 * 
	 * <p>
	 * Function: submitComment
	 * <p>
	 * Description: 提交评论
	 * 
	 * @param view
	 */
	void submitComment(final View view) {
		FragmentActivity activity = getActivity();
		if (ObjectUtils.isNull(activity)) {
			return;
		}
		// The text sent includes any "@nickname:" prefix still in the input; more than 240
		// characters after trimming shows a failure toast and leaves the button enabled.
		String comment = inputEditText.getText().toString().trim();
		if (comment.length() > 240) {
			ToastUtil.showSuccessRes(activity, R.drawable.ic_toast_fail, R.string.hint_coment_fail_sum);
			return;
		}

		// Reply mode is chosen only by a non-empty replyPrefix, and the reply then uses the ids
		// stored by replyToComment.
		if (ObjectUtils.isEmpty(replyPrefix)) {
			postComment(comment);
		}
		else {
			replyComment(replyToUid, replyToId, comment);
		}

		// The view is disabled and SendButtonRestoreRunnable is posted to run after 800 ms on both
		// branches, including when the user is sent to log in.
		view.setEnabled(false);
		view.postDelayed(new SendButtonRestoreRunnable(this, activity, view) , 800);
	}

	/**
	 * 
	 * <p>
	 * Function: showReportDialog
	 * <p>
	 * Description: 显示举报对话框
	 * 
	 */
	final void showReportDialog() {
		FragmentActivity activity = getActivity();
		if (ObjectUtils.isNull(activity)) {
			return;
		}
		EventTracker.onEvent(R.string.event_type_comment, R.string.event_name_comment_report);
		ReportDialog dialog = new ReportDialog(activity, R.style.CustomDialog, new ReportDialogListener(this, activity));
		dialog.show();
	}

	final void copyComment() {
		FragmentActivity activity = getActivity();
		if (ObjectUtils.isNull(activity)) {
			return;
		}
		// Without a selection, the previously stored copyContent is what gets copied.
		if (ObjectUtils.isNotNull(selectedComment)) {
			copyContent = selectedComment.getContent();
		}

		EventTracker.onEvent(R.string.event_type_comment, R.string.event_name_comment_copy);
		AppVersionUtils.copyToClipboard(activity, copyContent);
		ToastUtil.showSuccessRes(activity, R.drawable.ic_toast_success, R.string.hint_copy_success);
		//把回复内容从输入框中去除
		resetInput();
	}

	final void replyToComment() {
		final Activity activity = getActivity();
		if (ObjectUtils.isNull(activity) || !ObjectUtils.isNotNull(selectedComment)) {
			return;
		}
		replyToId = selectedComment.getId();
		replyToUid = selectedComment.getUid();
		// For the nickname "Ann" the prefix is "@Ann:", five characters, and the cursor is placed
		// after it so typing continues the reply.
		replyPrefix = "@".concat(selectedComment.getNickname()).concat(":");
		inputEditText.setText(replyPrefix);
		inputEditText.setSelection(replyPrefix.length());
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard's visibility, so it opens the keyboard only when it
		// was hidden.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	final boolean checkInputValid(String content) {
		if (ObjectUtils.isEmpty(content) || ObjectUtils.isEmpty(content.trim())) {
			return false;
		}
		if (ObjectUtils.isNotEmpty(replyPrefix)) {
			if (replyPrefix.length() == content.length()) {
				return false;
			}
			else if (replyPrefix.length() > content.length()) {
				resetInput();
				return false;
			}

			return true;
		}

		return true;
	}

	/**
	 * Returns the box to plain-comment mode: empty text, reply ids of 0, no prefix and no stored
	 * copy text.
	 */
	final void resetInput() {
		inputEditText.setText("");
		replyToId = 0;
		replyToUid = 0;
		replyPrefix = "";
		copyContent = "";
	}
}
