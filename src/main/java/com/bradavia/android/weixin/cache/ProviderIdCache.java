/*
 * Lets each subclass singleton share one lazily loaded id set per provider table. Every access is
 * synchronized on the subclass instance, so loading, checking and adding never interleave.
 */
package com.bradavia.android.weixin.cache;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.bradavia.android.weixin.app.ProjectApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of ids kept in memory and backed by a one-column table of a content provider. The set is
 * read from the provider on first use; an added id goes to both. clearMemory() drops only the
 * memory copy, which is read again on the next use.
 */
abstract class ProviderIdCache {

	private final Uri uri;

	private final String column;

	/**
	 * null means not loaded yet; loadIds fills it, and clearMemory sets it back to null.
	 */
	private Set<Integer> ids;

	ProviderIdCache(Uri uri, String column) {
		this.uri = uri;
		this.column = column;
	}

	synchronized boolean containsId(int id) {
		return loadIds().contains(id);
	}

	synchronized void addId(int id) {
		// Set.add returns false for an id already held, so a duplicate is never inserted into the
		// provider a second time.
		if (loadIds().add(id)) {
			ContentValues values = new ContentValues();
			values.put(column, id);
			getResolver().insert(uri, values);
		}
	}

	synchronized void clearMemory() {
		ids = null;
	}

	private Set<Integer> loadIds() {
		if (ids == null) {
			ids = new HashSet<Integer>();
			// Only the one column is queried, so it sits at cursor index 0. A null cursor leaves
			// the set empty but loaded, so the provider is not asked again until clearMemory.
			Cursor cursor = getResolver().query(uri, new String[] { column }, null, null, null);
			if (cursor != null) {
				try {
					while (cursor.moveToNext()) {
						ids.add(cursor.getInt(0));
					}
				} finally {
					cursor.close();
				}
			}
		}
		return ids;
	}

	private static ContentResolver getResolver() {
		return ProjectApplication.getInstance().getContentResolver();
	}
}
