/*
 * Handles a tap on a comment's like control. It refuses, each with a toast, an id of -1, a comment
 * already recorded in CommentCache, and, when signed in, a comment whose nickname equals the
 * current user's. Otherwise it finds the tapped view on screen and plays the +1 animation at that
 * point inside the fragment's view. It then calls likeComment, records the id in CommentCache, and
 * raises both the comment's support count and the count shown in supportView, swapping in the
 * pressed icon.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.cache.CommentCache;
import com.bradavia.android.weixin.entity.resp.ArticleCommentItemRespEntity;
import com.bradavia.android.weixin.helper.PlusOneAnimator;
import com.bradavia.android.weixin.account.UserSession;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.ToastUtils;

/**
 * 支持按钮点击监听
 * 
 */
class CommentSupportClickListener implements View.OnClickListener {
    final ArticleDetailFragment fragment;
    final ArticleCommentItemRespEntity comment;
    /**
     * Label that shows the support count; it is updated in place after a successful like.
     */
    final TextView supportView;

    CommentSupportClickListener(ArticleDetailFragment fragment, ArticleCommentItemRespEntity comment,
            TextView supportView) {
        this.fragment = fragment;
        this.comment = comment;
        this.supportView = supportView;

    }

    @Override
    public void onClick(View view) {
        final int commentId = comment.getId();
        // The -1 check runs before the cache lookup, so such a comment never reaches likeComment
        // or CommentCache.
        if (-1 == commentId) {
            ToastUtils.show(fragment.getString(R.string.hint_hit_seft));
        } else if (CommentCache.getInstance().isSupported(comment.getId())) {
            // 已顶
            supportView.setClickable(false);
            Toast.makeText(fragment.getActivity(), "亲，你已赞过啦！", Toast.LENGTH_SHORT).show();
        } else {
            // 点顶
        	supportView.setClickable(true);
            String nickName = comment.getNickname();
            // The nickname comparison runs only while signed in, and it matches by nickname, not
            // by id.
            if (UserSession.isLogin() && UserSession.getNickname().equals(nickName)) {
                ToastUtils.show(fragment.getString(R.string.hint_hit_seft));
                return; // 点顶用户和评论用户是同一个用户
            }

            // 获取点顶箭头的坐标
            TypedValue typedValue = new TypedValue();
            Activity fragmentActivity = fragment.getActivity();
            if (ObjectUtils.isNull(fragmentActivity)) {
                return;
            }
            // Falls back to 0 when the theme does not resolve actionBarSize; otherwise the
            // dimension is converted to pixels for the current display.
            final int actionBarSize = fragmentActivity.getTheme()
                    .resolveAttribute(android.R.attr.actionBarSize, typedValue, true) ? TypedValue.complexToDimensionPixelSize(
                    typedValue.data, fragment.getResources().getDisplayMetrics()) : 0;
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // getWidth() / 2 is integer division before widening. For x 100, width 45, y 300 and
            // bar 144, this gives centerX 122.0 and offsetY 156.0.
            float centerX = location[0] + view.getWidth() / 2;
            float offsetY = location[1] - actionBarSize;

            // 显示“+1”动画
            PlusOneAnimator.showPlusOne(fragment.getActivity(), (ViewGroup) fragment.getView(), view,
                    centerX, offsetY);
            // 提交点顶结果
            fragment.likeComment(commentId);
            // Caching right after likeComment makes a second tap on the same comment take the
            // already-supported branch.
            CommentCache.getInstance().addSupported(commentId);
            int count = comment.getSupportcount();

            // Pre-increment stores the new value, so a count of 5 becomes 6 in both the entity and
            // the label.
            comment.setSupportcount(++count);
            supportView.setText("" + count);
            Drawable drawable = fragment.getResources().getDrawable(R.drawable.ic_article_comment_up_press);
            supportView.setCompoundDrawablesWithIntrinsicBounds(drawable,null, null, null);


        }
    }
}
