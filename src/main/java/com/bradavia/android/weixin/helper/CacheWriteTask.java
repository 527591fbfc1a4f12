/*
 * Stores one article's detail JSON in the article-detail content provider, run on its own thread
 * as an insert-or-update. It queries for a row whose first projection column equals the id, then
 * updates that row or inserts a new one. It reads the shared context from OfflineCacheManager and
 * does nothing once that context is null.
 */
package com.bradavia.android.weixin.helper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.bradavia.android.weixin.cache.db.provider.ArticleDetailContract;
import com.tandy.android.fw2.utils.ObjectUtils;

final class CacheWriteTask implements Runnable {
    final int articleId;
    final String content;

    CacheWriteTask(int id, String detail) {
        articleId = id;
        content = detail;
    }

    @Override
    public void run() {
        if (ObjectUtils.isNull(OfflineCacheManager.context)) {
            return;
        }
        ContentResolver cr = OfflineCacheManager.context.getContentResolver();
        Cursor cursor =
                cr.query(ArticleDetailContract.ArticleDetailTable.articleDetailUri, ArticleDetailContract.ArticleDetailTable.projection, ArticleDetailContract.ArticleDetailTable.projection[0] + "=" + articleId, null, null);
        ContentValues values = new ContentValues();
        values.put(ArticleDetailContract.ArticleDetailTable.projection[0], articleId);
        values.put(ArticleDetailContract.ArticleDetailTable.projection[1], content);
        // The match flag is read before the cursor is closed, so the cursor is released before the
        // write; any matching row means update, none means insert.
        boolean exists = cursor.moveToFirst();
        cursor.close();
        if (exists) {
            cr.update(ArticleDetailContract.ArticleDetailTable.articleDetailUri, values, ArticleDetailContract.ArticleDetailTable.projection[0] + "=" + articleId,
                    null);
        } else {
            cr.insert(ArticleDetailContract.ArticleDetailTable.articleDetailUri, values);
        }
    }
}
