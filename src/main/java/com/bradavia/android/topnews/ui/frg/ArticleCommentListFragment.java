/*
 * Shows an article's comments and hot comments in one list, with a bottom input box for posting a
 * new comment or replying to a chosen one. Both lists are requested together when the view is
 * created and on reload, each with its own page counter, and the request callbacks route responses
 * by request id to the matching handler. Tapping a comment stores it in selectedComment and opens
 * a popup whose reply, copy and report actions read that field. Reply mode lives in replyToId,
 * replyToUid and replyPrefix until resetInput clears them. Liking a comment sends a request and
 * raises the shown count at once.
 */
package com.bradavia.android.topnews.ui.frg;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextWatcher;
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
import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.adapter.ArticleCommentAdapter;
import com.bradavia.android.topnews.api.RequestBuilder;
import com.bradavia.android.topnews.api.UserAccount;
import com.bradavia.android.topnews.api.request.ArticleCommentListRequest;
import com.bradavia.android.topnews.api.request.CommentPostRequest;
import com.bradavia.android.topnews.api.request.CommentReplyRequest;
import com.bradavia.android.topnews.api.request.CommentSupportRequest;
import com.bradavia.android.topnews.api.request.HotCommentListRequest;
import com.bradavia.android.topnews.cache.CommentSupportCache;
import com.bradavia.android.topnews.common.DateUtils;
import com.bradavia.android.topnews.debug.Logger;
import com.bradavia.android.topnews.entity.resp.ArticleCommentItemRespEntity;
import com.bradavia.android.topnews.entity.resp.ArticleCommentListRespEntity;
import com.bradavia.android.topnews.entity.resp.ResultRespEntity;
import com.bradavia.android.topnews.impl.ArticleCommentOperateImpl;
import com.bradavia.android.topnews.ui.base.MultiStateFragment;
import com.bradavia.android.topnews.ui.dialog.LoadingDialog;
import com.bradavia.android.topnews.ui.dialog.LoginDialog;
import com.bradavia.android.topnews.ui.dialog.ReportDialog;
import com.bradavia.android.topnews.ui.dialog.ToastUtil;
import com.bradavia.android.topnews.util.ArticleNavigator;
import com.bradavia.android.topnews.widget.refresh.XListView;
import com.tandy.android.fw2.utils.DeviceIdUtils;
import com.tandy.android.fw2.utils.ToastHelper;
import com.tandy.android.fw2.utils.TypeCheckUtils;
import com.tandy.android.fw2.utils.TypeUtils;

import java.util.List;

public class ArticleCommentListFragment extends MultiStateFragment implements
		ArticleCommentOperateImpl
{

	private XListView								listView;
	Button											sendButton;
	EditText										inputEdit;
	PopupWindow										popupWindow;
	private ArticleCommentAdapter					adapter;
	/**
	 * Page of the main comment list; 0 means the next response replaces the list instead of
	 * appending.
	 */
	int												commentPage			= 0;
	/**
	 * Separate page counter for hot comments, raised by onArticleHotCommentLoadMore.
	 */
	int												hotPage				= 0;
	/**
	 * Comment last tapped; the popup's reply and copy actions and postReply read it.
	 */
	private ArticleCommentItemRespEntity			selectedComment;
	private int										articleId			= 0;
	private int										replyToId			= 0;
	private int										replyToUid			= 0;
	/**
	 * Non-empty only while replying; onSendClick sends a reply instead of a new comment whenever
	 * it holds text, and checkInputValid measures input against its length.
	 */
	String											replyPrefix			= "";
	private String									copiedContent		= "";
	private TextWatcher								textWatcher			= new CommentTextWatcher(
																				this);
	private View.OnClickListener					clickListener		= new CommentClickListener(
																				this);
	private XListView.XListViewListener			listListener		= new CommentListListener(
																				this);

	@Override
	protected int getAboveContentId()
	{

		return R.id.lin_title_back;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		if (TypeCheckUtils.isNotNull(inputEdit))
		{
			// Hides the keyboard when the fragment leaves the foreground.
			DeviceIdUtils.hideSoftInput(inputEdit);
		}

	}

	@Override
	public View createContentView(LayoutInflater inflater)
	{
		return inflater.inflate(R.layout.frg_article_comment_list, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Arguments are read first so articleId is set before the two requests go out.
		parseArguments();
		initViews(view);
		loadComments();
		loadHotComments();
	}

	@Override
	public void reloadContent()
	{
		// Both pages go back to 0 so the handlers replace the lists instead of appending to them.
		commentPage = 0;
		hotPage = 0;
		loadComments();
		loadHotComments();

	}

	@Override
	public boolean onRequestSuccess(int requestId, String url, Object... objects)
	{
		switch (requestId)
		{
		case 1010:
			// Request 1010 is handled as the main comment list; its parse result also picks the
			// empty, error or content state.
			boolean result = handleCommentList(url);
			handleListState(result);
			break;
		case 1011:
			// 设置评论发送的反馈信息
			ResultRespEntity respEntity = (ResultRespEntity) TypeUtils.fromJson(url,
					new ResultResponseType(this).getType());
			// Request 1011 is the comment-post result.
			handleSendResult(respEntity);
			break;
		case 1016:
			boolean flag = handleHotCommentList(url);
			// Request 1016 is the hot list; the adapter is only redrawn here when parsing or the
			// success flag failed, though the hot list may still have been updated.
			if (!flag)
			{
				adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public boolean onRequestError(int requestId, String url,
			VolleyError volleyError, Object... objects)
	{
		switch (requestId)
		{
		case 1010:
			handleListState(false);
			break;
		case 1011:
			// 设置评论发送的失败反馈信息
			ResultRespEntity respEntity = new ResultRespEntity.Builder()
					.getResultRespEntity();
			handleSendResult(respEntity);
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
	public void onArticleCommentClick(View view, int position)
	{
		try
		{

			ArticleCommentItemRespEntity comment = adapter.getItem(position);
			// Comments with id -1 get no popup.
			if (TypeCheckUtils.isNull(comment)
					|| -1 == comment.getId())
			{
				return;
			}
			String nickName = comment.getNickname();
			// Ownership is decided by comparing the logged-in nickname with the comment's
			// nickname.
			boolean isSelf = UserAccount.isLogin()
					&& UserAccount.getNickname()
							.equals(nickName);
			// 判断item的位置，如果点击的是第一个位置的item，则需使用特殊的背景
			boolean isFirst = false;
			// Compared with the first visible position so a comment at the top of the screen gets
			// a popup placed below it instead of above.
			if (listView.getFirstVisiblePosition() == position)
			{
				isFirst = true;
			}
			showPopup(comment, view, isFirst, isSelf);
		}
		catch (Exception e)
		{
			Logger.error(e.toString());
		}
	}

	/**
	 * item上的点赞操作
	 */
	@Override
	public void onArticleCommentUpOperate(View view, int position)
	{
		DateUtils.trackEvent(R.string.event_type_comment,
				R.string.event_name_comment_up);
		ArticleCommentItemRespEntity comment = adapter.getItem(position);
		if (TypeCheckUtils.isNull(comment))
		{
			return;
		}
		int commentId = comment.getId();
		// An id of -1 gets the same refusal toast as liking one's own comment.
		if (-1 == commentId)
		{
			ToastHelper.show(getString(R.string.hint_hit_seft));
			return;
		}
		String nickName = comment.getNickname();
		boolean isSelf = UserAccount.isLogin()
				&& UserAccount.getNickname()
						.equals(nickName);
		if (isSelf)
		{
			ToastHelper.show(getString(R.string.hint_hit_seft));
			return;
		}
		// The like is recorded in the cache and the count raised without waiting for the server,
		// e.g. 4 likes show as 5 at once.
		supportComment(commentId);
		CommentSupportCache.getInstance().markSupported(commentId);
		// 弹出点赞成功的提示
		ToastUtil.show(getActivity(), R.drawable.ic_toast_success,
				R.string.hint_hit_success);
		int support = comment.getSupportcount();
		comment.setSupportcount(support + 1);
		adapter.updateItem(comment, position);
		adapter.notifyDataSetChanged();

	}

	@Override
	public void onArticleHotCommentLoadMore()
	{
		hotPage++;
		loadHotComments();
	}

	private void initViews(View view)
	{
		listView = (XListView) view.findViewById(R.id.lsv_refresh_common);
		listView.setDividerHeight(0);
		adapter = new ArticleCommentAdapter(getActivity(), this);
		listView.setAdapter(adapter);
		listView.setXListViewListener(listListener);
		view.findViewById(R.id.imb_back)
				.setOnClickListener(clickListener);
		sendButton = (Button) view.findViewById(R.id.btn_article_comment_send);
		sendButton.setOnClickListener(clickListener);
		// Stays disabled until text is entered.
		sendButton.setEnabled(false);
		inputEdit = (EditText) view
				.findViewById(R.id.edt_article_comment_input);
		inputEdit.addTextChangedListener(textWatcher);
		((TextView) view.findViewById(R.id.txv_back_title))
				.setText(R.string.title_comment);
	}

	private void showEmptyView()
	{
		FragmentActivity activity = getActivity();
		if (TypeCheckUtils.isNull(activity))
		{
			return;
		}
		// 创建没有评论时的提示view
		View emptyView = LayoutInflater.from(activity).inflate(
				R.layout.view_empty_comment, listView, false);
		// 定义布局的参数
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		params.addRule(RelativeLayout.ABOVE, R.id.inc_comment_input);

		RelativeLayout parent = (RelativeLayout) listView.getParent();
		parent.addView(emptyView, params);
		listView.setEmptyView(emptyView);

	}

	private void parseArguments()
	{
		Bundle bundle = getArguments();
		if (!TypeCheckUtils.isNull(bundle))
		{
			articleId = bundle.getInt("KEY_ARTICLE_ID");
		}
	}

	/**
	 * Requests page commentPage of the main list for articleId, with this fragment as listener.
	 */
	final void loadComments()
	{
		new RequestBuilder().setRequest(
				new ArticleCommentListRequest(articleId, commentPage)).setListener(this)
				.execute();
	}

	/**
	 * Requests page hotPage of the hot list for articleId.
	 */
	final void loadHotComments()
	{
		new RequestBuilder().setRequest(
				new HotCommentListRequest(articleId, hotPage)).setListener(this).execute();
	}

	private void postComment(String content)
	{
		DateUtils.trackEvent(R.string.event_type_comment,
				R.string.event_name_comment_write);
		// A new comment is a reply with uid and id 0; both the write event and, inside
		// replyComment, the reply event are tracked.
		replyComment(0, 0, content);
	}

	private void replyComment(int replyToUid, int replyToId, String content)
	{
		// 统计发评论或者一级回复
		DateUtils.trackEvent(R.string.event_type_comment,
				R.string.event_name_comment_reply);
		// 没有登录就跳转到登录界面
		if (UserAccount.isLogin())
		{
			LoadingDialog.show(getActivity(), R.string.label_comment);
			CommentPostRequest request = new CommentPostRequest(articleId,
					replyToUid, replyToId, DateUtils.encodeContent(content));
			new RequestBuilder().setRequest(request).setListener(this).execute();
		}
		else
		{
			ArticleNavigator.openLogin(getActivity());
		}
	}

	private void postReply(int replyToUid, String content)
	{
		// Takes the target id from selectedComment when one exists, otherwise keeps the last
		// replyToId.
		if (TypeCheckUtils.isNotNull(selectedComment))
		{
			replyToId = selectedComment.getId();
		}
		CommentReplyRequest request = new CommentReplyRequest(
				3, replyToId, replyToUid,
				content);
		new RequestBuilder().setRequest(request).setListener(this).execute();
	}

	private void supportComment(int commentId)
	{
		CommentSupportRequest request = new CommentSupportRequest(
				3, commentId,
				1);
		new RequestBuilder().setRequest(request).setListener(this).execute();
	}

	/**
	 * 处理评论列表请求回来的数据
	 * 
	 * @return 是否解析成功
	 */
	private boolean handleCommentList(String url)
	{
		if (TypeCheckUtils.isEmpty((Object) url))
		{
			return false;
		}
		ArticleCommentListRespEntity result = (ArticleCommentListRespEntity) TypeUtils
				.fromJson(url, new CommentListResponseType(this).getType());
		if (TypeCheckUtils.isNull(result))
		{
			return false;
		}
		if (!result.getSuccess())
		{
			return false;
		}
		List<ArticleCommentItemRespEntity> comments = result.getData();
		// 得到评论列表的总的条数
		int total = result.getTotal();

		// Tells the adapter whether the total is at least 50.
		adapter.setLargeTotal(total >= 50);
		// Page 0 replaces the list and stamps the refresh time; later pages are appended.
		if (commentPage == 0)
		{
			adapter.setComments(comments);
			listView.setRefreshTime(DateUtils
					.formatTime(Long.valueOf(System.currentTimeMillis())));
		}
		else
		{
			adapter.addComments(comments);
		}
		// 如果当前的评论条数小于总数并且返回20条数据，表示可能还有更多，否则没有更多了。
		boolean hasMore = adapter.getCount() >= total ? false : (TypeCheckUtils
				.isNotEmpty(comments) ? comments.size() == 20
				: false);
		listView.setPullLoadEnable(hasMore);
		return true;
	}

	/**
	 * 处理热门评论列表请求回来的数据
	 */
	private boolean handleHotCommentList(String url)
	{
		if (TypeCheckUtils.isEmpty((Object) url))
		{
			return false;
		}
		ArticleCommentListRespEntity result = (ArticleCommentListRespEntity) TypeUtils
				.fromJson(url, new HotCommentListResponseType(this).getType());
		if (TypeCheckUtils.isNull(result))
		{
			return false;
		}
		// The hot list is updated from the data even when success is false; the flag only goes
		// back to the caller.
		boolean success = result.getSuccess();
		List<ArticleCommentItemRespEntity> comments = result.getData();
		// 如果为第一页设置评论列表数据, 否则添加到热门列表中
		if (hotPage == 0)
		{
			adapter.setHotComments(comments);
		}
		else
		{
			adapter.addHotComments(comments);
		}
		return success;
	}

	/**
	 * 处理发表评论的返回结果
	 */
	private void handleSendResult(ResultRespEntity respEntity)
	{
		// 取消loading
		LoadingDialog.dismiss();

		FragmentActivity activity = getActivity();
		if (TypeCheckUtils.isNull(activity))
		{
			return;
		}
		if (TypeCheckUtils.isNull(respEntity))
		{
			ToastUtil.show(activity, R.drawable.ic_toast_fail,
					R.string.hint_coment_fail);
		}
		else
		{
			// code=300表示未登录
			if (300 == respEntity.getCode())
			{
				LoginDialog.show(activity);
			}
			else if (!respEntity.getSuccess())
			{
				ToastUtil.show(activity, R.drawable.ic_toast_fail,
						R.string.hint_coment_fail);
			}
			else
			{
				ToastUtil.show(activity, R.drawable.ic_toast_success,
						R.string.hint_comment_success);
				// On success the reply state is cleared, the list scrolls to the top and a refresh
				// starts.
				resetInput();
				listView.setSelection(0);
				listView.startRefresh();
			}

		}
	}

	private void handleListState(boolean isSuccess)
	{
		// With no rows, success means an empty result and failure means the error screen; with
		// rows, only the refresh and load-more indicators are stopped.
		if (adapter.getCount() == 0)
		{
			if (isSuccess)
			{
				showContent();
				showEmptyView();
			}
			else
			{
				showError();
			}
		}
		else
		{
			showContent();
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	}

	private void showPopup(ArticleCommentItemRespEntity item, View anchor,
			boolean isFirst, boolean isSelf)
	{
		if (TypeCheckUtils.isNull(item) || TypeCheckUtils.isNull(anchor))
		{
			return;
		}
		// Stored before the popup view is built, so its actions act on this comment.
		selectedComment = item;
		View view = createPopupView(isSelf);
		if (TypeCheckUtils.isNull(view))
		{
			return;
		}

		final int popWidth = RelativeLayout.LayoutParams.WRAP_CONTENT;
		final int popHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;
		popupWindow = new PopupWindow(view, popWidth, popHeight);
		// 需要设置一下此参数，点击外边可消失
		popupWindow.setBackgroundDrawable(new ColorDrawable(getResources()
				.getColor(android.R.color.transparent)));
		// 设置动画效果
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		// 设置点击外边可消失
		popupWindow.setOutsideTouchable(true);
		// 设置可以获取集点
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		int location[] = new int[2];
		anchor.getLocationOnScreen(location);
		int y = location[1];
		// For the top comment the popup sits just below the anchor, e.g. an anchor at y=300 and
		// 120 px high puts it at 420; otherwise it opens at the anchor's top edge with the
		// down-pointing background.
		if (isFirst)
		{
			popupWindow.getContentView().setBackgroundResource(
					R.drawable.bg_comment_pop_up);
			y += anchor.getHeight();
		}
		else
		{
			popupWindow.getContentView().setBackgroundResource(
					R.drawable.bg_comment_pop_down);
		}
		popupWindow.update();
		popupWindow.showAtLocation(anchor, Gravity.TOP, 0, y);

	}

	private View createPopupView(boolean isSelf)
	{
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View view = inflater.inflate(R.layout.pop_article_comment_list,
				null);
		TextView replyView = (TextView) view
				.findViewById(R.id.txv_pop_article_comment_reply);
		TextView copyView = (TextView) view
				.findViewById(R.id.txv_pop_article_comment_copy);
		TextView reportView = (TextView) view
				.findViewById(R.id.txv_pop_article_comment_report);
		copyView.setOnClickListener(clickListener);
		replyView.setOnClickListener(clickListener);
		reportView.setOnClickListener(clickListener);
		// Replying to one's own comment is hidden too; copy stays visible in both cases.
		replyView.setVisibility(isSelf ? View.GONE : View.VISIBLE);
		// 如果为自己发的评论， 则不显示举报
		reportView.setVisibility(isSelf ? View.GONE : View.VISIBLE);
		return view;
	}

	/**
	 * 底部发送按钮
	 */
	private void onSendClick(View view)
	{
		FragmentActivity activity = getActivity();
		if (TypeCheckUtils.isNull(activity))
		{
			return;
		}
		String content = inputEdit.getText().toString().trim();
		// An empty replyPrefix means a new comment, otherwise a reply to the stored replyToUid and
		// replyToId.
		if (TypeCheckUtils.isEmpty((Object) replyPrefix))
		{
			postComment(content);
		}
		else
		{
			replyComment(replyToUid, replyToId, content);
		}
		// The button is disabled at once and handed to a task posted 800 ms later, so repeated
		// taps cannot send the same text again.
		view.setEnabled(false);
		view.postDelayed(new CommentSendDelayTask(this, activity, view), 800L);
	}

	final void onReportClick()
	{
		FragmentActivity activity = getActivity();
		if (TypeCheckUtils.isNull(activity))
		{
			return;
		}
		// 统计举报
		DateUtils.trackEvent(R.string.event_type_comment,
				R.string.event_name_comment_report);
		ReportDialog dialog = new ReportDialog(activity,
				R.style.CustomDialog, new ReportDialogListener(this,
						activity));
		dialog.show();
	}

	final void onCopyClick()
	{
		FragmentActivity activity = getActivity();
		if (TypeCheckUtils.isNull(activity))
		{
			return;
		}
		// Without a selected comment, whatever copiedContent already holds is copied.
		if (TypeCheckUtils.isNotNull(selectedComment))
		{
			copiedContent = selectedComment.getContent();
		}
		// 复制统计
		DateUtils.trackEvent(R.string.event_type_comment,
				R.string.event_name_comment_copy);
		DeviceIdUtils.copyToClipboard(activity, copiedContent);
		ToastUtil.show(activity, R.drawable.ic_toast_success,
				R.string.hint_copy_success);
		// Copying also clears any reply in progress.
		resetInput();
	}

	final void onReplyClick()
	{
		Activity activity = getActivity();
		if (TypeCheckUtils.isNull(activity))
		{
			return;
		}
		if (TypeCheckUtils.isNotNull(selectedComment))
		{
			replyToId = selectedComment.getId();
			replyToUid = selectedComment.getUid();
			// The prefix is written into the box with the cursor after it, e.g. a nickname of Ann
			// gives "@Ann:" and selection index 5, then the soft keyboard is toggled.
			replyPrefix = "@".concat(selectedComment.getNickname())
					.concat(":");
			inputEdit.setText(replyPrefix);
			inputEdit.setSelection(replyPrefix.length());
			InputMethodManager im = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			im.toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	final boolean checkInputValid(String content)
	{
		// 如果输入为空则直接返回
		if (TypeCheckUtils.isEmpty((Object) content)
				|| TypeCheckUtils.isEmpty((Object) content.trim()))
		{
			return false;
		}
		if (TypeCheckUtils.isNotEmpty((Object) replyPrefix))
		{
			// With prefix "@Ann:", input equal to it has no reply text and is refused, shorter
			// input means part of the prefix was deleted, so reply mode is dropped, and "@Ann:hi"
			// passes.
			if (replyPrefix.length() == content.length())
			{
				return false;
			}
			else if (replyPrefix.length() > content.length())
			{
				resetInput();
				return false;
			}
		}
		return true;
	}

	final void resetInput()
	{
		// Clears the text and every reply field, so the next send is a plain comment.
		inputEdit.setText("");
		replyToId = 0;
		replyToUid = 0;
		replyPrefix = "";
		copiedContent = "";
	}
}
