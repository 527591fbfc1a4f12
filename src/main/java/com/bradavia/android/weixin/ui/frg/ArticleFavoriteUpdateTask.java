/*
 * Runnable that stores commentText in the second projection column of the article-detail row whose
 * first projection column equals the fragment's articleId. The write goes through the activity's
 * ContentResolver.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;

import com.bradavia.android.weixin.cache.db.provider.ArticleDetailContract;

class ArticleFavoriteUpdateTask implements Runnable {
    final ArticleDetailFragment fragment;
    final Activity activity;
    final String commentText;

    ArticleFavoriteUpdateTask(ArticleDetailFragment fragment, Activity activity, String commentText) {
       this.fragment = fragment;
       this.activity = activity;
       this.commentText = commentText;

    }

    @Override
    public void run() {
        ContentResolver contentResolver = activity.getContentResolver();
        ContentValues contentValues = new ContentValues();
        // The id column is also written, with the same value the selection matches on.
        contentValues.put(ArticleDetailContract.ArticleDetailTable.projection[0], Integer.valueOf(fragment.articleId));
        contentValues.put(ArticleDetailContract.ArticleDetailTable.projection[1], commentText);
        // articleId is read from the fragment when run() executes, not when the task is built. The
        // selection is a concatenated string with no selection arguments.
        contentResolver.update(ArticleDetailContract.ArticleDetailTable.articleDetailUri,
                                contentValues, ArticleDetailContract.ArticleDetailTable.projection[0]
                                        + "="
                                        + fragment.articleId, null);
    }
}
