/*
 * Central click dispatcher for the article detail screen: one instance serves many views (toolbar,
 * share panel, more dialog, author block, praise button) and routes each click by view id to an
 * ArticleDetailFragment method. Most dialog actions run their action and then call dismissDialog.
 * Many branches also record an analytics event through EventTracker, always with the pager event
 * type. The collect branch briefly disables the tapped view and schedules EnableViewTask to turn
 * it back on.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;
import android.view.View;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.constants.ProjectConstants;
import com.tandy.android.fw2.utils.ObjectUtils;

class ArticleDetailMenuClickListener implements View.OnClickListener {
    final ArticleDetailFragment fragment;
    ArticleDetailMenuClickListener(ArticleDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // Ids with no case fall to the default branch and do nothing, so a view wired to this
        // listener with a new id needs its own case here.
        switch (v.getId())
        {
            case R.id.lin_article_detail_share:// 分享
                fragment.showSharePanel();
                break;
            case R.id.imb_article_detail_more:// 右上角更多按钮
                fragment.showMoreDialog();

                // 推送事件
                EventTracker.onEvent(R.string.event_type_pager, R.string.event_name_pager_more);
                break;
            case R.id.lin_article_detail_collect:// 收藏
                EventTracker.onEvent(R.string.event_type_pager, R.string.event_name_pager_fav);
                fragment.collectArticle();

                try {
                    // The collect button stays disabled for 1000 ms and EnableViewTask then
                    // re-enables it, so a quick double tap cannot send a second collect request.
                    v.setEnabled(false);
                    v.postDelayed(new EnableViewTask(this, v), 1000);
                }catch (Exception e){
                	  e.printStackTrace();
                }
                break;
            case R.id.lin_article_detail_comment:// 评论
            // Both the comment button and the empty-comment area at the bottom open the same
            // comment page.
            case R.id.rel_article_detail_empty_comment:// 底部评论
                fragment.openComments();
                break;
            case R.id.btn_share_cancel:// 取消分享
                fragment.dismissDialog();
                break;
            case R.id.imb_article_detail_back:// 返回
                Activity activity = fragment.getActivity();
                // The activity is checked with ObjectUtils.isNotEmpty before finish, since a
                // fragment that is no longer attached has no activity.
                if (ObjectUtils.isNotEmpty(activity))
                {
                    activity.finish();
                }
                break;
            case R.id.txv_share_wechat:// 微信

                // 推送事件
                EventTracker.onEvent(R.string.event_type_pager, R.string.event_name_pager_share_wxfriend);

                fragment.shareToWechat();
                fragment.dismissDialog();
                break;
            case R.id.txv_share_to_sina:// 微博
            // Two view ids lead to the same Weibo share and log the same event.
            case R.id.txv_share_sina:

                // 推送事件
                EventTracker.onEvent(R.string.event_type_pager, R.string.event_name_pager_share_sina);

                fragment.shareToWeibo(ProjectConstants.WeiBo.WEIBO_SINA);
                fragment.dismissDialog();
                break;
            case R.id.txv_share_to_wechat:// 朋友圈
            // Logs the same event name as the WeChat friend branch above.
            case R.id.txv_share_timeline:

                // 推送事件
                EventTracker.onEvent(R.string.event_type_pager, R.string.event_name_pager_share_wxfriend);

                fragment.shareToTimeline();
                fragment.dismissDialog();
                break;
            case R.id.btn_article_detail_more_cancel:// 关闭
                fragment.dismissDialog();
                break;
            case R.id.txv_article_detail_dialog_report:// 举报对话框中的举报功能
                // The more dialog is dismissed before the report dialog is shown, so the two are
                // never on screen together.
                fragment.dismissDialog();
                fragment.showReportDialog();
                // 推送事件
                EventTracker.onEvent(R.string.event_type_pager, R.string.event_name_pager_more_report);
                break;
            case R.id.txv_article_detail_report:
                // This entry opens the report dialog directly, with no dismiss and no event.
                fragment.showReportDialog();
                break;
            case R.id.txv_article_detail_dialog_browser:// 右上角更多中的使用浏览器打开功能
                fragment.openInBrowser();
                fragment.dismissDialog();
                // 推送事件
                EventTracker.onEvent(R.string.event_type_pager, R.string.event_name_pager_more_browser);
                break;
            case R.id.txv_article_detail_browser_source:
                fragment.openSourceLink();
                break;
            case R.id.txv_article_detail_dialog_follow:// 去关注
            // Both follow ids log two events, attention and micro, before opening the source page
            // and closing the dialog.
            case R.id.txv_article_detail_microno_source:


                // 推送事件
                EventTracker.onEvent(R.string.event_type_pager, R.string.event_name_pager_attention);
                EventTracker.onEvent(R.string.event_type_pager, R.string.event_name_pager_micro);

                fragment.openMicrnoSource();
                fragment.dismissDialog();
                break;
            case R.id.rel_article_detail_microno_info:// 微诺信息
                fragment.openMicrnoInfo();
                break;
            case R.id.txv_article_detail_microno_rss:// 关注
                fragment.toggleMicrnoRss();
                break;
            case R.id.txv_share_copy:// 复制文章

                // 复制文章链接到粘贴板
                fragment.copyShareUrl();
                fragment.dismissDialog();

                // 推送事件
                EventTracker.onEvent(R.string.event_type_pager, R.string.event_name_pager_copy_share_url);
                break;
            case R.id.txv_share_more://更多分享
                // The share panel is dismissed first, then the list of other share apps is shown
                // in its place.
                fragment.dismissDialog();
                fragment.showMoreShareApps();
                break;

            case R.id.txv_article_praise:
                // Praise closes no dialog and logs no event here.
                fragment.praiseArticle();
                break;

            case R.id.txv_share_tencent:
                // 推送事件
                EventTracker.onEvent(R.string.event_type_pager, R.string.event_name_pager_share_QQ);

                fragment.shareToQQ();
                fragment.dismissDialog();
                break;
            default:
                break;
        }
    }
}
