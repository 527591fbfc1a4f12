/*
 * Lets permitted users change an article's recommendation flags from a long-press dialog.
 * bindLongClickListener attaches an ArticleLongClickListener to the article's view.
 * showManagerDialog builds a full-screen dialog whose radio group and three checkboxes are preset
 * from the article's comma-separated flag string, and gives its confirm button a
 * ManagerSureClickListener holding the article and those controls. submitRecommend turns the
 * checked boxes back into a flag string and sends a ManageArticleRequest, and handleResult reports
 * the JSON reply. The static dialog field tracks at most one dialog and is shared by
 * showManagerDialog, handleResult and dismissDialog.
 */
package com.bradavia.android.weixin.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.account.UserSession;
import com.bradavia.android.weixin.core.request.ManageArticleRequest;
import com.bradavia.android.weixin.entity.resp.ArticleItemRespEntity;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @description: 管理员操作文章的帮助类
 */
public class ArticleManagerHelper {

    /**
     * User ids allowed to manage recommendations; isRecommendAllowed compares the logged-in user's
     * id against each entry.
     */
    private static final Integer[] recommenderUserIds = {
            1,
            9,
            18,
            11,
            37646,
            4,
            92993,
            112088
    };
    /**
     * The one dialog currently tracked, or null when none is. The static reference keeps the
     * dialog and its Context reachable until dismissDialog sets it back to null.
     */
    private static Dialog dialog = null;

    /**
     * Does nothing when either argument is null, so callers may pass list items without checking
     * them first.
     */
    public static void bindLongClickListener(final View view, final ArticleItemRespEntity article) {
        if (ObjectUtils.isNull(view) || ObjectUtils.isNull(article)) {
            return;
        }
        view.setOnLongClickListener(new ArticleLongClickListener(view,article));
    }

    /**
     * Returns false for any user who is not logged in without looking at the list; otherwise it
     * scans the ids in order and stops at the first match.
     */
    static boolean isRecommendAllowed() {
        if (UserSession.isLogin()) {
            for (int index = 0; index < recommenderUserIds.length; index++) {
                if (recommenderUserIds[index] == UserSession.getUserId()) {
                    return true;
                }
            }
        }
        return false;
    }

    static void showManagerDialog(final Context context, final ArticleItemRespEntity article) {
        if (ObjectUtils.isNull(article) || ObjectUtils.isNull(context)) {
            return;
        }
        // Any dialog still tracked is dismissed first, so only the newest one is kept in the
        // static field and the older one is not left on screen.
        dismissDialog();
        try {
            dialog = new Dialog(context, R.style.CustomDialog);
            final View layout = LayoutInflater.from(context).inflate(R.layout.dialog_article_recommend_manager, null);
            final TextView txvTitle = (TextView) layout.findViewById(R.id.txv_article_manager_title);
            txvTitle.setText("标题：".concat(article.getTitle()));
            final RadioGroup rgpOperate = (RadioGroup) layout.findViewById(R.id.rgp_article_manager_operate_type);
            final CheckBox chbGeneral = (CheckBox) layout.findViewById(R.id.chb_article_manager_flag_new);
            final CheckBox chbHot = (CheckBox) layout.findViewById(R.id.chb_article_manager_flag_hot);
            final CheckBox chbVideo = (CheckBox) layout.findViewById(R.id.chb_article_manager_flag_video);
            // An empty flag checks the cancel option; otherwise each comma-separated code ticks a
            // box, 1 the general box, 2 hot and 3 video. For "1,3" the add option is checked with
            // general and video ticked. A flag made only of commas, such as ",", splits into an
            // empty array and falls back to cancel.
            String flag = article.getFlag();
            if (!ObjectUtils.isNotEmpty(flag)) {
                rgpOperate.check(R.id.rdb_article_manager_cancel_recommend);
            } else {
                String[] flagArr = flag.split(",");
                if (ObjectUtils.isNotEmpty(flagArr)) {
                    rgpOperate.check(R.id.rdb_article_manager_add_recommend);
                    for (String tmp : flagArr) {
                        // A token that is not a plain integer, such as " 2" with a space, makes
                        // parseInt throw; it is logged and skipped so the remaining codes still
                        // apply. Codes other than 1 to 3 match no case and are ignored.
                        try {
                            switch (Integer.parseInt(tmp)) {
                                case 1:
                                    chbGeneral.setChecked(true);
                                    break;
                                case 2:
                                    chbHot.setChecked(true);
                                    break;
                                case 3:
                                    chbVideo.setChecked(true);
                            }
                        } catch (Exception ex) {
                            ErrorLogger.log(ex.toString());
                        }
                    }
                } else {
                    rgpOperate.check(R.id.rdb_article_manager_cancel_recommend);
                }
            }
            final View btnSure = layout.findViewById(R.id.btn_article_manager_sure);
            btnSure.setOnClickListener(new ManagerSureClickListener(context, article, rgpOperate, chbGeneral,
                    chbHot, chbVideo));
            final View btnCancel = layout.findViewById(R.id.btn_article_manager_cancel);
            btnCancel.setOnClickListener(new ManagerCancelClickListener());
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(false);
            // Width and height are taken from the display metrics in pixels, so the dialog window
            // covers the whole screen.
            final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = context.getResources().getDisplayMetrics().widthPixels;
            lp.height = context.getResources().getDisplayMetrics().heightPixels;
            dialog.getWindow().setAttributes(lp);
            dialog.show();
        } catch (Exception e) {
            ErrorLogger.log(e.toString());
        }
    }

    static void submitRecommend(Context context, ArticleItemRespEntity article,
                                RadioGroup rgpOperate, CheckBox chbGeneral, CheckBox chbHot, CheckBox chbVideo) {
        // A user who is not logged in is sent to the login page and nothing is submitted.
        if (!UserSession.isLogin()) {
            PageRouter.openUserLogin(context);
        } else {
            LoadingDialog.show(context);
            // Checked boxes map back to codes in the fixed order 1, 2, 3 and are joined with
            // commas, so general plus video gives "1,3" and no box checked gives an empty string.
            final List<Integer> list = new ArrayList<>();
            if (chbGeneral.isChecked()) {
                list.add(1);
            }
            if (chbHot.isChecked()) {
                list.add(2);
            }
            if (chbVideo.isChecked()) {
                list.add(3);
            }
            final StringBuilder sb = new StringBuilder();
            for (int index = 0; index < list.size(); index++) {
                sb.append(list.get(index));
                if (index != list.size() - 1) {
                    sb.append(",");
                }
            }
            // Operation code 1 goes with the add option and 2 with the cancel option, both
            // carrying the same flag string; each operation gets its own callback class.
            if (rgpOperate.getCheckedRadioButtonId() == R.id.rdb_article_manager_add_recommend) {
                new RequestBuilder()
                        .setRequest(new ManageArticleRequest(article.getId(), 1, sb.toString()))
                        .setCallback(new AddRecommendCallback())
                        .execute();
            } else if (rgpOperate.getCheckedRadioButtonId() == R.id.rdb_article_manager_cancel_recommend) {
                new RequestBuilder()
                        .setRequest(new ManageArticleRequest(article.getId(), 2, sb.toString()))
                        .setCallback(new CancelRecommendCallback())
                        .execute();
            }
        }
    }

    /**
     * Hides the loading dialog first in every case. An empty response, a reply that is not valid
     * JSON, or one whose success field is false or missing all show the failure toast and leave
     * the manager dialog open; only success true closes it.
     */
    static void handleResult(String response) {
        LoadingDialog.dismiss();
        if (ObjectUtils.isEmpty(response)) {
            ToastUtils.show("操作失败");
        } else {
            try {
                JSONObject json = new JSONObject(response);
                if (json.optBoolean("success")) {
                    ToastUtils.show("操作成功");
                    dismissDialog();
                } else {
                    ToastUtils.show("操作失败");
                }
            } catch (Exception e) {
                ErrorLogger.log(e.toString());
                ToastUtils.show("操作失败");
            }
        }
    }

    /**
     * When nothing is tracked this does nothing; after it runs the field is always null.
     */
    static void dismissDialog() {
        if (ObjectUtils.isNotNull(dialog)) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
