/*
 * Moves photo categories between server entities, the girl-category content provider and a memory
 * list. saveCategories replaces the provider's rows, getCategories(Context) reads them back and
 * swaps them into memory, and the no-argument getCategories returns that last read, so it stays
 * empty until a provider read has run. The selected category id is kept apart, in PrefsManager.
 */
package com.bradavia.android.weixin.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bradavia.android.weixin.cache.db.provider.GirlCategoryContract.GirlCategoryTable;
import com.bradavia.android.weixin.cache.db.provider.GirlCategoryContract.GirlCategoryTable.GirlCategoryColumn;
import com.bradavia.android.weixin.entity.resp.GirlCategoryItemRespEntity;
import com.tandy.android.fw2.utils.PrefsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo categories stored by the girl-category provider, and the category the user picked
 * (saved under KEY_SELECTED_GIRL_CHANNEL).
 */
public class GirlCategoryCache {

	private static final GirlCategoryCache instance = new GirlCategoryCache();

	private List<GirlCategoryItemRespEntity> categories = new ArrayList<GirlCategoryItemRespEntity>();

	private boolean categoryChanged;

	private GirlCategoryCache() {
	}

	public static GirlCategoryCache getInstance() {
		return instance;
	}

	/**
	 * @return the categories read last, without reading the provider
	 */
	public synchronized List<GirlCategoryItemRespEntity> getCategories() {
		return new ArrayList<GirlCategoryItemRespEntity>(categories);
	}

	/**
	 * Reads the categories from the provider; call it off the UI thread.
	 */
	public List<GirlCategoryItemRespEntity> getCategories(Context context) {
		// The cursor is read outside the lock so a slow provider query does not block callers of
		// the in-memory getter; only the swap of the finished list is synchronized.
		List<GirlCategoryItemRespEntity> list = new ArrayList<GirlCategoryItemRespEntity>();
		Cursor cursor = context.getContentResolver().query(GirlCategoryTable.girlCategoryUri,
				GirlCategoryTable.projection, null, null, null);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					GirlCategoryItemRespEntity entity = new GirlCategoryItemRespEntity();
					// Each column is read by its enum constant's fixed index, so the projection
					// passed to the query must list the columns in that index order.
					entity.setId(cursor.getInt(GirlCategoryColumn.ID.getIndex()));
					entity.setName(cursor.getString(GirlCategoryColumn.NAME.getIndex()));
					entity.setAliasname(cursor.getString(GirlCategoryColumn.ALIASNAME.getIndex()));
					entity.setFlag(cursor.getString(GirlCategoryColumn.FLAG.getIndex()));
					entity.setSort(cursor.getInt(GirlCategoryColumn.SORT.getIndex()));
					entity.setType(cursor.getInt(GirlCategoryColumn.TYPE.getIndex()));
					entity.setPid(cursor.getInt(GirlCategoryColumn.PID.getIndex()));
					entity.setIcon(cursor.getString(GirlCategoryColumn.ICON.getIndex()));
					list.add(entity);
				}
			} finally {
				cursor.close();
			}
		}
		synchronized (this) {
			categories = list;
		}
		// Returns a copy, so a caller changing its list cannot alter the one just stored in
		// memory.
		return new ArrayList<GirlCategoryItemRespEntity>(list);
	}

	/**
	 * Replaces the stored categories with the server's; call it off the UI thread.
	 */
	public void saveCategories(Context context, List<GirlCategoryItemRespEntity> list) {
		// list must not be null; every entity becomes a row before the provider is touched, so a
		// failure while building rows leaves the table unchanged.
		ContentValues[] rows = new ContentValues[list.size()];
		for (int i = 0; i < rows.length; i++) {
			GirlCategoryItemRespEntity entity = list.get(i);
			rows[i] = new ContentValues();
			rows[i].put(GirlCategoryColumn.ID.getColumnName(), entity.getId());
			rows[i].put(GirlCategoryColumn.NAME.getColumnName(), entity.getName());
			rows[i].put(GirlCategoryColumn.ALIASNAME.getColumnName(), entity.getAliasname());
			rows[i].put(GirlCategoryColumn.FLAG.getColumnName(), entity.getFlag());
			rows[i].put(GirlCategoryColumn.SORT.getColumnName(), entity.getSort());
			rows[i].put(GirlCategoryColumn.TYPE.getColumnName(), entity.getType());
			rows[i].put(GirlCategoryColumn.PID.getColumnName(), entity.getPid());
			rows[i].put(GirlCategoryColumn.ICON.getColumnName(), entity.getIcon());
		}
		// Deleting first makes the table hold exactly the given categories afterwards, and an
		// empty list leaves it empty. The delete and the bulkInsert are two separate provider
		// calls.
		context.getContentResolver().delete(GirlCategoryTable.girlCategoryUri, null, null);
		context.getContentResolver().bulkInsert(GirlCategoryTable.girlCategoryUri, rows);
	}

	public void setSelectedCategoryId(int id) {
		PrefsManager.getInstance().putInt("KEY_SELECTED_GIRL_CHANNEL", id);
	}

	public int getSelectedCategoryId() {
		// Returns 0 when no category has been selected yet.
		return PrefsManager.getInstance().getInt("KEY_SELECTED_GIRL_CHANNEL", 0);
	}

	public synchronized void setCategoryChanged(boolean changed) {
		categoryChanged = changed;
	}
}
