/*
 * Lists comment entries fetched page by page and lets a tapped row open a popup that either
 * replies to the entry or opens its article. The list request and the reply post both use this
 * fragment as callback, so handleEvent and handleError route each response by its action code. The
 * shared page field moves forward on load-more and back on a failed page. In setEmptyHint it
 * decides whether a result replaces the adapter list or extends it. A reply runs popup, then input
 * dialog, then sendReply and submitComment, and ends in showCommentResult, which closes the
 * loading dialog.
 */
package com.bradavia.android.topnews.ui.frg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.android.volley.VolleyError;
import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.adapter.CommentReplyAdapter;
import com.bradavia.android.topnews.app.ProjectApplication;
import com.bradavia.android.topnews.entity.resp.MyCommentItemResEntity;
import com.bradavia.android.topnews.entity.resp.MyCommentResEntity;
import com.bradavia.android.topnews.entity.resp.ResultRespEntity;
import com.bradavia.android.topnews.impl.PageFragmentImpl;
import com.bradavia.android.topnews.request.RequestBuilder;
import com.bradavia.android.topnews.request.api.CommentPostRequest;
import com.bradavia.android.topnews.request.api.MyCommentsRequest;
import com.bradavia.android.topnews.shake.ArticleNavigator;
import com.bradavia.android.topnews.ui.base.MultiStateFragment;
import com.bradavia.android.topnews.ui.dialog.LoadingDialog;
import com.bradavia.android.topnews.ui.dialog.LoginDialog;
import com.bradavia.android.topnews.ui.dialog.ToastUtil;
import com.bradavia.android.topnews.util.DateUtils;
import com.bradavia.android.topnews.widget.refresh.XListView;
import com.google.gson.reflect.TypeToken;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 我的评论
 */
public class MyReplyFragment extends MultiStateFragment implements PageFragmentImpl
{
    /**
     * Adapter and list view are created in initListView, so every method that uses them relies on
     * onViewCreated having run first.
     */
    CommentReplyAdapter adapter;
    XListView           listView;
    /**
     * Zero-based page index sent with each list request; nothing here resets it, so reloadContent
     * requests the current page again.
     */
    int                 page = 0;
    /**
     * Holds the most recently shown popup so ReplyPopupClickListener can dismiss it before acting.
     */
    private PopupWindow popupWindow;

    @Override
    public String getPageTitle()
    {
        return ProjectApplication.getInstance().getString(R.string.title_my_reply_indicator);
    }

    @Override
    public void onDestroy()
    {
        // Hides the soft keyboard left open by the reply dialog or any other focused view before
        // the fragment goes away; with no activity or no focused view there is nothing to hide.
        Activity act = getActivity();
        if (TypeCheckUtils.isNotNull(act))
        {
            View view = act.getCurrentFocus();
            if (TypeCheckUtils.isNotNull(view))
            {
                InputMethodManager inputMethodManager = (InputMethodManager) act
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        super.onDestroy();
    }

    @Override
    public View createContentView(LayoutInflater inflater)
    {
        return inflater.inflate(R.layout.view_refresh_listview, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initListView(view);
        bindStateViews();
    }

    @Override
    public void reloadContent()
    {
        bindStateViews();
    }

    private void initListView(View view)
    {
        listView = (XListView) view.findViewById(R.id.lsv_refresh_common);
        // Pull-to-refresh is turned off, leaving load-more as the only list gesture; onRefresh
        // below does nothing.
        listView.setPullRefreshEnable(false);
        adapter = new CommentReplyAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setXListViewListener(refreshListener);
        listView.setOnItemClickListener(itemClickListener);
    }

    private XListView.XListViewListener refreshListener = new XListView.XListViewListener()
                                                {
                                                    @Override
                                                    public void onRefresh()
                                                    {
                                                    }

                                                    @Override
                                                    public void onLoadMore()
                                                    {
                                                        // Advances to the next page before requesting it;
                                                        // handleError undoes this if the request fails.
                                                        page++;
                                                        bindStateViews();
                                                    }
                                                };

    final void bindStateViews()
    {
        // The fragment is the callback, so the response reaches handleEvent or handleError with
        // the request's action code.
        new RequestBuilder().setRequest(new MyCommentsRequest(page)).setCallback(this).send();
    }

    @Override
    public boolean handleEvent(int action, String content, Object... objects)
    {
        switch (action)
        {
        // Action 1211 responses are parsed as a comment list page, and showResult then receives
        // the server's success flag.
        case 1211:
            showResult(setEmptyHint(content));
            break;
        case 1011:
            // Action 1011 responses are parsed as the result of posting a reply.
            Type type = new TypeToken<ResultRespEntity>()
            {
            }.getType();
            showCommentResult((ResultRespEntity) JsonUtils.fromJson(content,
                    type));
            break;
        default:
            break;
        }
        return true;
    }

    @Override
    public boolean handleError(int action, String content, VolleyError error, Object... objects)
    {
        switch (action)
        {
        case 1211:
            // Steps the page back after a failed load-more so the next attempt asks for the same
            // page again; page 0 stays at 0.
            if (page > 0)
            {
                page--;
            }
            showResult(false);
            break;
        case 1011:
            // A null entity makes showCommentResult close the loading dialog and show the failure
            // toast.
            showCommentResult(null);
            break;
        default:
            break;
        }
        return false;
    }

    private void submitComment(int articleId, int user, int replyId, String comment)
    {
        // The loading dialog shown here is closed in showCommentResult on both the success and the
        // error path of action 1011.
        LoadingDialog.show(getActivity(), R.string.label_comment);
        new RequestBuilder().setRequest(new CommentPostRequest(articleId, user, replyId, DateUtils.encodeText(comment)))
                .setCallback(this).send();
    }

    /**
     * Parses a list page, merges it into the adapter and returns the server's success flag. It
     * returns false when there is no activity, no content or no parsable entity, and an empty data
     * list leaves both the adapter and the load-more state unchanged.
     */
    private boolean setEmptyHint(String content)
    {
        boolean isSuccess = false;
        if (TypeCheckUtils.isNull(getActivity()) || TypeCheckUtils.isEmpty((Object) content))
        {}
        else
        {
            Type type = new TypeToken<MyCommentResEntity>()
            {
            }.getType();
            MyCommentResEntity originalEntity = (MyCommentResEntity) JsonUtils.fromJson(content,
                    type);
            if (!TypeCheckUtils.isNull(originalEntity))
            {
                isSuccess = originalEntity.getSuccess();
                List<MyCommentItemResEntity> listEntities = originalEntity.getData();
                if (TypeCheckUtils.isEmpty(listEntities))
                {}
                else
                {
                    boolean isEnd = true;
                    // The adapter count is read before this page is added. Load-more stays on only
                    // while fewer items are shown than the total and the page size is a multiple
                    // of 20; for example, with a total of 45 and 20 shown, a page of 20 keeps it
                    // on and a page of 5 turns it off.
                    if (adapter.getCount() < originalEntity.getTotal()
                            && listEntities.size() % 20 == 0)
                    {
                        isEnd = false;
                    }
                    listView.setPullLoadEnable(!isEnd);
                    // Page 0 replaces the whole list; later pages are appended after duplicates
                    // are removed.
                    if (page == 0)
                    {
                        adapter.setList(listEntities);
                    }
                    else
                    {
                        try
                        {
                            // Compares against a copy of the current list rather than iterating
                            // the adapter's own list.
                            List<MyCommentItemResEntity> oldEntities = new LinkedList<MyCommentItemResEntity>(
                                    adapter.getList());
                            ArrayList<MyCommentItemResEntity> removeList = new ArrayList<MyCommentItemResEntity>();
                            // Drops each new item whose id is already listed, so an item that
                            // shifted between pages is not shown twice; for example, a new page
                            // with ids 5 and 6 while 5 is shown adds only 6.
                            for (MyCommentItemResEntity newItem : listEntities)
                            {
                                for (MyCommentItemResEntity item : oldEntities)
                                {
                                    if (item.getId() == newItem.getId())
                                    {
                                        removeList.add(newItem);
                                        break;
                                    }
                                }
                            }
                            for (MyCommentItemResEntity removeItem : removeList)
                            {
                                listEntities.remove(removeItem);
                            }
                        }
                        catch (Exception e)
                        {
                            // If an exception occurs, the items still left in listEntities are
                            // appended anyway.
                            e.printStackTrace();
                        }
                        adapter.addList(listEntities);
                    }
                }
            }
        }
        return isSuccess;
    }

    private void showResult(boolean isSuccess)
    {
        if (TypeCheckUtils.isNull(getActivity()))
        {}
        else
        {
            // Content is shown and both spinners are stopped first, so after a failure any items
            // already listed stay visible. The empty hint or the error view replaces them only
            // when the adapter holds nothing.
            showContent();
            listView.stopLoadMore();
            listView.stopRefresh();
            int size = adapter.getCount();
            if (isSuccess)
            {
                if (size == 0)
                {
                    showEmpty(getString(R.string.hint_empty_reply));
                }
            }
            else
            {
                if (size == 0)
                {
                    showError();
                }
            }
        }
    }

    /**
     * Builds the reply and open-article popup for one row and shows it; nothing happens without an
     * activity, a row view or an entity.
     */
    private void showReplyPopup(View v, MyCommentItemResEntity entity)
    {
        FragmentActivity activity = getActivity();
        if (TypeCheckUtils.isNull(activity))
        {}
        else
        {
            if (TypeCheckUtils.isNull(v))
            {}
            else
            {
                if (TypeCheckUtils.isNull(entity))
                {
                    return;
                }
                View popuwindowView = LayoutInflater.from(activity).inflate(
                        R.layout.pop_reply_comment_list, null);
                // Both actions share one listener class bound to this row's entity, and onClick
                // tells them apart by view id.
                popuwindowView.findViewById(R.id.txv_pop_my_comment_reply).setOnClickListener(
                        new ReplyPopupClickListener(entity));
                popuwindowView.findViewById(R.id.txv_pop_my_comment_browser).setOnClickListener(
                        new ReplyPopupClickListener(entity));
                popupWindow = new PopupWindow(popuwindowView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // On older platform versions PopupWindow dismisses on outside touches only when it
                // has a background drawable. Transparent leaves the content view's own background
                // as the visible one.
                popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
                        android.R.color.transparent)));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setTouchable(true);

                // The popup goes at the screen's left edge with its top at the tapped row's top on
                // screen, so it opens over that row.
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                int x = 0;
                int y = location[1];
                popupWindow.getContentView().setBackgroundResource(R.drawable.bg_comment_pop_down);
                popupWindow.update();
                popupWindow.showAtLocation(v, Gravity.TOP, x, y);
            }
        }
    }

    /**
     * Click handler for the two popup actions of one comment entry; it keeps the entry it was
     * created for.
     */
    private class ReplyPopupClickListener implements View.OnClickListener
    {
        private MyCommentItemResEntity entity;

        public ReplyPopupClickListener(MyCommentItemResEntity entity)
        {
            this.entity = entity;
        }

        @Override
        public void onClick(View v)
        {
            // The popup is dismissed first, so either action runs with the popup gone.
            if (TypeCheckUtils.isNotNull(popupWindow) && popupWindow.isShowing())
            {
                popupWindow.dismiss();
            }
            switch (v.getId())
            {
            case R.id.txv_pop_my_comment_reply:
                showCommentDialog(entity);
                break;
            case R.id.txv_pop_my_comment_browser:
                if (!TypeCheckUtils.isNotNull(entity))
                {}
                else
                {
                    // Opens the article this comment entry belongs to, by its article id.
                    ArticleNavigator.openArticle(MyReplyFragment.this.getActivity(), entity.getArticleid());
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * Opens a full-width input dialog at the bottom of the screen to reply to the entry's reply
     * comment. It returns at once without an activity, an entity or a reply comment, because both
     * the nickname prefix and the post need the reply comment.
     */
    private void showCommentDialog(final MyCommentItemResEntity entity)
    {
        final FragmentActivity activity = getActivity();
        if (TypeCheckUtils.isNull(activity))
        {}
        else
        {
            if (TypeCheckUtils.isNull(entity) || TypeCheckUtils.isNull(entity.getReplycomment()))
            {
                return;
            }
            final Dialog dialog = new Dialog(activity, R.style.CustomDialog);
            dialog.getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
            View popuwindowView = LayoutInflater.from(activity).inflate(R.layout.view_comment_input,
                    null);
            // Converts 8 dp to pixels; at a density of 2.0 that is 16 pixels on each side.
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            popuwindowView.setPadding(padding, padding, padding, padding);

            final EditText edtComment = (EditText) popuwindowView
                    .findViewById(R.id.edt_article_comment_input);
            // Prefills "@nickname:" and puts the cursor after it, so typing starts right after the
            // mention.
            String replyNickName = "@";
            replyNickName = replyNickName.concat(entity.getReplycomment().getNickname()).concat(":");
            edtComment.setText(replyNickName);
            edtComment.setSelection(replyNickName.length());

            // Focus and the forced keyboard wait 200 ms so they run after dialog.show() below has
            // attached the field to a window.
            edtComment.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    edtComment.setFocusable(true);
                    edtComment.setFocusableInTouchMode(true);
                    edtComment.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) edtComment.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(edtComment, InputMethodManager.SHOW_FORCED);
                }
            }, 200);
            View.OnClickListener replyClickListener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Closes the dialog before sending; its dismiss listener hides the keyboard.
                    if (dialog.isShowing())
                    {
                        dialog.dismiss();
                    }
                    if (TypeCheckUtils.isNull(edtComment))
                    {}
                    else
                    {
                        String comment = edtComment.getText().toString();
                        // Because the field starts with the prefix, it is empty, and nothing is
                        // sent, only when the user has cleared it.
                        if (TypeCheckUtils.isEmpty((Object) comment))
                        {
                            return;
                        }
                        sendReply(entity, comment);
                    }
                }
            };
            popuwindowView.findViewById(R.id.btn_article_comment_send).setOnClickListener(
                    replyClickListener);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    if (TypeCheckUtils.isNull(edtComment))
                    {}
                    else
                    {
                        InputMethodManager manager = (InputMethodManager) edtComment.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.hideSoftInputFromWindow(edtComment.getWindowToken(), 0);
                    }
                }
            });
            dialog.setContentView(popuwindowView);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            // Stretches the dialog to the full screen width and anchors it to the bottom, where
            // the keyboard opens.
            android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = getResources().getDisplayMetrics().widthPixels; // 设置宽
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }

    /**
     * Posts the text as a reply to the entry's reply comment, passing the article id plus the
     * reply comment's uid and id; an entry without a reply comment sends nothing.
     */
    private void sendReply(MyCommentItemResEntity entity, String comment)
    {
        if (TypeCheckUtils.isNull(entity) || TypeCheckUtils.isNull(entity.getReplycomment()))
        {}
        else
        {
            submitComment(entity.getArticleid(), entity.getReplycomment().getUid(), entity
                    .getReplycomment().getId(), comment);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
                                          {
                                              @Override
                                              public void onItemClick(AdapterView<?> parent, View v,
                                                      int position, long id)
                                              {
                                                  // 列表带下拉刷新头部，位置需减一
                                                  if (position - 1 < 0
                                                          || position - 1 >= adapter
                                                                  .getCount())
                                                  {
                                                      return;
                                                  }
                                                  // The range check also rejects rows past the
                                                  // adapter's last item, such as a footer.
                                                  showReplyPopup(v, (MyCommentItemResEntity) adapter.getItem(position - 1));
                                              }
                                          };

    /**
     * Closes the loading dialog, then shows the login dialog for code 300, or otherwise a success
     * or failure toast chosen by the success flag; a null entity counts as failure.
     */
    private void showCommentResult(ResultRespEntity entity)
    {
        LoadingDialog.dismiss();
        FragmentActivity activity = getActivity();
        if (TypeCheckUtils.isNull(activity))
        {}
        else
        {
            if (TypeCheckUtils.isNull(entity))
            {
                ToastUtil.show(activity, R.drawable.ic_toast_fail, R.string.hint_coment_fail);
            }
            else
            {
                if (300 == entity.getCode())
                {
                    LoginDialog.show(activity);
                }
                else
                {
                    if (entity.getSuccess())
                    {
                        ToastUtil.show(activity, R.drawable.ic_toast_success,
                                R.string.hint_comment_success);
                    }
                    else
                    {
                        ToastUtil.show(activity, R.drawable.ic_toast_fail, R.string.hint_coment_fail);
                    }
                }
            }
        }
    }

}
