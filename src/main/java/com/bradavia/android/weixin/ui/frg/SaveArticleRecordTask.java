/*
 * Runnable that stores a string for the current article in the article detail content provider
 * table. It queries by articleId, then updates the row if one exists or inserts a new one, and
 * closes the cursor at the end.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.bradavia.android.weixin.cache.db.provider.ArticleDetailContract.ArticleDetailTable;

class SaveArticleRecordTask implements Runnable {
    final ArticleDetailFragment fragment;
    final Activity activity;
    final String value;
    SaveArticleRecordTask(ArticleDetailFragment fragment, Activity activity, String value) {
        this.fragment = fragment;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        ContentResolver resolver = activity.getContentResolver();
        // projection[0] is used as the id column and projection[1] as the value column; the
        // selection joins the id column name, "=", and articleId, so articleId 42 gives
        // projection[0]=42.
        Cursor cursor = resolver.query(ArticleDetailTable.articleDetailUri,
                ArticleDetailTable.projection, ArticleDetailTable.projection[0]
                        + "=" + fragment.articleId, null, null);
        ContentValues values = new ContentValues();
        values.put(ArticleDetailTable.projection[0], fragment.articleId);
        values.put(ArticleDetailTable.projection[1], value);
        // An existing row is updated and a missing one is inserted, so writing through this task
        // keeps one row per article id.
        if (cursor.moveToFirst()) {
            resolver.update(
                    ArticleDetailTable.articleDetailUri,
                    values,
                    ArticleDetailTable.projection[0] + "="
                            + fragment.articleId, null);
        } else {
            resolver.insert(
                    ArticleDetailTable.articleDetailUri,
                    values);
        }
        cursor.close();
    }
}
