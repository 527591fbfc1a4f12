/*
 * Shows a paged list of comment-reply items and lets the user reply to one or open its article
 * from a popup menu. Loading starts in onViewCreated and reloadContent; each sends a list request
 * for the current page with this fragment as the callback. onRequestSuccess and onRequestError
 * then route by request code, either to parseComments and finishLoading or to showCommentResult.
 * showPopup offers the menu for one item; its reply entry opens showReplyDialog, and
 * replyToComment turns an item into the ids that submitComment sends. The page field is shared by
 * loading, parsing and error handling.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.MyCommentReplyAdapter;
import com.bradavia.android.weixin.app.ProjectApplication;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.net.request.CommentSubmitRequest;
import com.bradavia.android.weixin.net.request.MyCommentListRequest;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.entity.resp.MyCommentItemResEntity;
import com.bradavia.android.weixin.entity.resp.MyCommentResEntity;
import com.bradavia.android.weixin.entity.resp.ResultRespEntity;
import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.impl.PageFragmentImpl;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;
import com.bradavia.android.weixin.ui.popup.LoginExpiredHelper;
import com.bradavia.android.weixin.ui.popup.ToastUtil;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 我的->回复我的
 * 
 */
public class MyReplyFragment extends MultiStateFragment implements PageFragmentImpl
{
	LoadMoreListView		listView;
	MyCommentReplyAdapter	commentAdapter;
	/**
	 * Page index sent with each list request; when it is 0, parseComments replaces the adapter
	 * contents, and any other value appends.
	 */
	int						page	= 0;

	/**
	 * Kept as a field so the menu listener can dismiss the popup opened most recently by
	 * showPopup.
	 */
	private PopupWindow		popupWindow;

	private LoadMoreListView.OnLoadMoreListener	loadMoreListener	= new ReplyLoadMoreListener(this);

	/**
	 * 列表点击事件
	 */
	private AdapterView.OnItemClickListener		itemClickListener	= new ReplyItemClickListener(this);

	/**
	 * @see PageFragmentImpl#getPageTitle()
	 */
	@Override
	public String getPageTitle()
	{
		return ProjectApplication.getInstance().getString(
				R.string.title_my_reply_indicator);
	}

	/**
	 * @see Fragment#onDestroy()
	 */
	@Override
	public void onDestroy()
	{
		// Hides the soft keyboard if a view in the activity still has focus; both the activity and
		// the focused view may be null here.
		Activity activity = getActivity();
		if (ObjectUtils.isNotNull(activity))
		{
			View currentFocus = activity.getCurrentFocus();
			if (ObjectUtils.isNotNull(currentFocus))
			{
				((InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(
								currentFocus.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		super.onDestroy();
	}

	@Override
	public View createContentView(LayoutInflater inflater)
	{
		// Supplies the list layout that initViews later searches for the load-more list by id.
		return inflater.inflate(R.layout.view_listview, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)

	{
		super.onViewCreated(view, savedInstanceState);
		// Views must exist before loading, because parsing and finishLoading use listView and
		// commentAdapter.
		initViews(view);

		loadData();
	}

	@Override
	public void reloadContent()
	{
		loadData();
	}

	@Override
	public boolean onRequestSuccess(int reqCode, String respStr, Object... attachs)
	{
		// Results that arrive after the page stops being active are ignored.
		if (isPageActive())
		{
			switch (reqCode)
			{
				case 1211:
					// The list response's success flag decides between the empty hint and the
					// error state when nothing is loaded.
					finishLoading(parseComments(respStr));
					break;

				case 1011:
					// Parsed with a generic type token; showCommentResult then dismisses the
					// loading dialog and shows a toast or a login prompt.
					ResultRespEntity resp = JsonUtils.fromJson(respStr, new ResultResponseType(this).getType());
					showCommentResult(resp);
					break;
			}
		}
		return true;
	}

	@Override
	public boolean onRequestError(int reqCode, String respStr, VolleyError error, Object... attach)
	{
		if (!isPageActive())
		{
			return true;
		}
		switch (reqCode)
		{
			case 1211:
				// Steps the page back by one so the failed index is not kept; it stays at 0 when
				// already there.
				if (page > 0)
				{
					page--;
				}
				finishLoading(false);
				break;

			case 1011:
				// A null result gives the failure toast after the loading dialog is dismissed.
				showCommentResult(null);
				break;
		}

		return false;
	}

	private void initViews(View view)

	{
		listView = (LoadMoreListView) view.findViewById(R.id.lsv_load_more);
		commentAdapter = new MyCommentReplyAdapter(getActivity());
		listView.setAdapter(commentAdapter);
		listView.setLoadMoreListener(loadMoreListener);
		listView.setOnItemClickListener(itemClickListener);
	}

	final void loadData()
	{
		// Sends the request for the current page; its outcome comes back through onRequestSuccess
		// or onRequestError.
		new RequestBuilder()
				.setRequest(new MyCommentListRequest(page, 2))
				.setCallback(this)
				.execute();
	}

	/**
	 * 评论文章
	 */
	private void submitComment(int articleId, int uId, int replyId, String content)
	{
		// Shows a loading hint, which showCommentResult dismisses whether the submit succeeds or
		// fails.
		LoadingDialog.showWithHint(getActivity(), R.string.label_comment);
		new RequestBuilder()
				.setRequest(new CommentSubmitRequest(articleId, uId, replyId, EventTracker.encode(content)))
				.setCallback(this)
				.execute();
	}

	/**
	 * Returns the response's success flag, or false when the activity is gone, the body is empty
	 * or it does not parse; items are applied to the adapter even when the flag is false.
	 */
	private boolean parseComments(String respStr)
	{
		if (ObjectUtils.isNull(getActivity()) || ObjectUtils.isEmpty(respStr))
		{
			return false;
		}

		boolean result = false;
		MyCommentResEntity commentResEntity = JsonUtils.fromJson(respStr, new MyCommentResponseType(this).getType());
		if (!ObjectUtils.isNull(commentResEntity))
		{
			result = commentResEntity.getSuccess();
			List<MyCommentItemResEntity> commentList = commentResEntity.getData();
			if (!ObjectUtils.isEmpty(commentList))
			{
				// More pages are assumed only while the adapter holds fewer items than the
				// reported total and this batch is a whole multiple of 20. For example, with 20
				// held, a total of 45 and a batch of 20, load-more stays on; a batch of 5 turns it
				// off.
				boolean isEnd = !(commentAdapter.getCount() < commentResEntity.getTotal()
						&& commentList.size() % 20 == 0);

				listView.setPullLoadEnable(!isEnd);
				if (page == 0)
				{
					commentAdapter.replaceAll(commentList);
				} else
				{
					try
					{
						// Drops incoming items whose id already appears in the adapter, so
						// overlapping pages do not show duplicates; the separate delete list keeps
						// commentList from changing while it is being iterated.
						LinkedList<MyCommentItemResEntity> itemList = new LinkedList<MyCommentItemResEntity>(commentAdapter.getItems());
						ArrayList<MyCommentItemResEntity> deleteItemList = new ArrayList<MyCommentItemResEntity>();
						for (MyCommentItemResEntity item : commentList)
						{
							for (MyCommentItemResEntity inside : itemList)
							{
								if (inside.getId() == item.getId())
								{
									deleteItemList.add(item);
									break;
								}
							}
						}
						for (MyCommentItemResEntity item : deleteItemList)
						{
							commentList.remove(item);
						}
					} catch (Exception e)
					{
						e.printStackTrace();
					}
					commentAdapter.appendAll(commentList);
				}
			}
		}
		return result;
	}

	private void finishLoading(boolean result)
	{
		// Content is always shown first; the empty hint (on success) or the error state (on
		// failure) replaces it only when the adapter is empty, so a failed later page keeps the
		// rows already shown.
		if (!ObjectUtils.isNull(getActivity()))
		{
			showContent();
			listView.stopLoadMore();
			int count = commentAdapter.getCount();
			if (result)
			{
				if (count == 0)
				{
					showEmptyWithHint(getString(R.string.hint_empty_reply));
				}
			} else
			{
				if (count == 0)
				{
					showError();
				}
			}
		}
	}

	/**
	 * Builds a new popup each time for one item, with both menu entries sharing a listener bound
	 * to that item.
	 */
	void showPopup(View view, final MyCommentItemResEntity item)
	{
		FragmentActivity activity = getActivity();
		if (ObjectUtils.isNull(activity) || ObjectUtils.isNull(view) || ObjectUtils.isNull(item))
		{
			return;
		}

		View popView = LayoutInflater.from(activity).inflate(R.layout.pop_reply_comment_list, null);
		popView.findViewById(R.id.txv_pop_my_comment_reply)
				.setOnClickListener(new ReplyMenuClickListener(item));
		popView.findViewById(R.id.txv_pop_my_comment_browser)
				.setOnClickListener(new ReplyMenuClickListener(item));

		popupWindow = new PopupWindow(popView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// A background is set alongside the outside-touchable and focusable flags, so a touch
		// outside or the back key can dismiss the popup.
		popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int y = location[1];

		popupWindow.getContentView().setBackgroundResource(R.drawable.bg_comment_pop_down);
		popupWindow.update();
		// 20dp converted to pixels; on a density of 2.0, the popup sits 40 px above the anchor's
		// top edge on screen.
		int offsetY = (int) (20 * getActivity().getResources().getDisplayMetrics().density);
		popupWindow.showAtLocation(view, Gravity.TOP, 0, y - offsetY);
	}

	private void showReplyDialog(MyCommentItemResEntity item)
	{
		FragmentActivity activity = getActivity();
		// The item's replycomment is required because its nickname seeds the input.
		if (ObjectUtils.isNull(activity) || ObjectUtils.isNull(item) || ObjectUtils.isNull(item.getReplycomment()))
		{
			return;
		}

		Dialog dialog = new Dialog(activity, R.style.CustomDialog);
		// requestFeature must be called before setContentView, which is why it comes before the
		// layout is set.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		View layout = LayoutInflater.from(activity).inflate(R.layout.view_comment_input, null);
		int padding = (int) (8 * this.getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		EditText editText = (EditText) layout.findViewById(R.id.edt_article_comment_input);

		// Prefills "@nickname:" and places the cursor after it, so typing continues after the
		// mention.
		String def = "@".concat(item.getReplycomment().getNickname()).concat(":");
		editText.setText(def);
		editText.setSelection(def.length());
		// Posted with a 200 ms delay, so it runs after dialog.show() below.
		editText.postDelayed(new ShowKeyboardRunnable(this, activity, editText), 200);

		layout.findViewById(R.id.btn_article_comment_send)
				.setOnClickListener(new ReplySendClickListener(this, editText, dialog, item));
		dialog.setOnDismissListener(new ReplyDialogDismissListener(this, editText));

		dialog.setContentView(layout);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);

		// Stretches the dialog to the full screen width and docks it at the bottom.
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.width = this.getResources().getDisplayMetrics().widthPixels;
		dialog.getWindow().setAttributes(p);
		dialog.getWindow().setGravity(Gravity.BOTTOM);

		dialog.show();
	}

	/**
	 * Handles both popup entries for one item; it dismisses the shared popup first, then branches
	 * on which entry was clicked.
	 */
	private class ReplyMenuClickListener implements View.OnClickListener
	{
		private MyCommentItemResEntity	entity;

		public ReplyMenuClickListener(MyCommentItemResEntity entity)
		{
			this.entity = entity;
		}

		@Override
		public void onClick(View view)
		{
			if (ObjectUtils.isNotNull(popupWindow) && popupWindow.isShowing())
			{
				popupWindow.dismiss();
			}
			switch (view.getId())
			{
			// 回复评论
				case R.id.txv_pop_my_comment_reply:
					showReplyDialog(entity);
					break;

				// 浏览评论中的文章
				case R.id.txv_pop_my_comment_browser:
					if (ObjectUtils.isNotNull(entity))
					{
						PageRouter.openArticleDetail(getActivity(), entity.getArticleid());
					}
					break;

				default:
					break;
			}

		}
	}

	/**
	 * The article id comes from the item itself, while the target uid and the reply id come from
	 * its nested replycomment, which must be present.
	 */
	void replyToComment(MyCommentItemResEntity myItem, String content)
	{
		if (ObjectUtils.isNull(myItem) || ObjectUtils.isNull(myItem.getReplycomment()))
		{
			return;
		}

		submitComment(myItem.getArticleid(), myItem.getReplycomment().getUid(), myItem.getReplycomment().getId(), content);
	}

	private void showCommentResult(ResultRespEntity resp)
	{
		// Dismissed before the activity check, so the dialog closes even when the activity is
		// gone.
		LoadingDialog.dismiss();
		FragmentActivity activity = getActivity();
		if (ObjectUtils.isNull(activity))
		{
			return;
		}

		if (ObjectUtils.isNull(resp))
		{
			ToastUtil.showSuccessIcon(
					activity,
					R.drawable.ic_toast_fail,
					EventTracker.formatString(activity, R.string.hint_coment_fail, resp));
		} else
		{
			// Code 300 is checked before the success flag and shows the login-expired prompt
			// instead of a toast.
			if (300 == resp.getCode())
			{
				LoginExpiredHelper.showLoginExpired(activity);
			} else
			{
				if (!resp.getSuccess())
				{
					ToastUtil.showSuccessIcon(
							activity,
							R.drawable.ic_toast_fail,
							EventTracker.formatString(activity, R.string.hint_coment_fail, resp));
				} else
				{
					ToastUtil.showSuccessIcon(
							activity,
							R.drawable.ic_toast_success,
							EventTracker.formatString(activity, R.string.hint_comment_success, resp));
				}
			}
		}

	}
}
