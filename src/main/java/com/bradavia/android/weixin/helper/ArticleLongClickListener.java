/*
 * Holds the row view and its article. The dialog is built from the stored view's context, not from
 * the view passed to onLongClick.
 */
package com.bradavia.android.weixin.helper;

import android.view.View;

import com.bradavia.android.weixin.entity.resp.ArticleItemRespEntity;

/**
 * A long press on an article opens the manager dialog, but only for a logged-in manager; for
 * anyone else the press is not consumed.
 */
final class ArticleLongClickListener implements View.OnLongClickListener {

    final View view;
    final ArticleItemRespEntity article;

    ArticleLongClickListener(View view, ArticleItemRespEntity article) {
        this.view = view;
        this.article = article;
    }

    @Override
    public boolean onLongClick(View v) {
        // The permission is checked on every press, so a login change applies to rows already on
        // screen.
        if (!ArticleManagerHelper.isRecommendAllowed()) {
            return false;
        }
        ArticleManagerHelper.showManagerDialog(view.getContext(), article);
        // Returning true consumes the press, so no click or other long-press handling follows.
        return true;
    }
}
