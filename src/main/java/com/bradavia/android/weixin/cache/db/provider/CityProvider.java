/*
 * Serves a single SQLite city table through a content provider, addressed as the whole table or as
 * one row by numeric _id. insert, bulkInsert, update and delete match the URI to a CityUriType
 * with the shared UriMatcher, write through the one handle from getDatabase and then notify
 * observers of the URI; query instead ties its cursor to that URI. A row URI becomes an _id
 * condition combined with the caller's selection, and schema work goes to CityContract through the
 * inner open helper.
 */
package com.bradavia.android.weixin.cache.db.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;


import java.util.ArrayList;

/**
 * 城市数据提供者
 */
public final class CityProvider extends ContentProvider {

	private static final String TAG = CityProvider.class.getSimpleName();
	static final boolean DEBUG = false;

	protected static final String DATABASE_NAME = "CityProvider.db";
	public static final String AUTHORITY = "com.bradavia.android.topnews.provider.CityProvider";
	public static final int DATABASE_VERSION = 1;

	static {
		Uri.parse("content://com.bradavia.android.topnews.provider.CityProvider/integrityCheck");
	}

	/**
	 * Declared above the enum-forcing static block because static initializers run in order and
	 * the CityUriType constructors register paths on this matcher.
	 */
	private static final UriMatcher URI_MATCHER = new UriMatcher(
			UriMatcher.NO_MATCH);

	static {
		// 初始化枚举，使其构造函数向 URI_MATCHER 注册所有 URI
		CityUriType.values();
	}

	private SQLiteDatabase mDatabase;

	public CityProvider() {
		super();
	}

	/**
	 * The match code is the constant's ordinal, so city gives 0 (CITY) and city/12 gives 1
	 * (CITY_ID); NO_MATCH is -1 and throws.
	 */
	private static CityUriType matchUriType(Uri uri) {
		int uriCode = URI_MATCHER.match(uri);
		if (uriCode < 0) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return CityUriType.class.getEnumConstants()[uriCode];
	}

	/**
	 * Lazily opened and reopened after a close; synchronized so only one helper replaces the
	 * shared handle, which every operation and batch uses.
	 */
	public synchronized SQLiteDatabase getDatabase(Context context) {
		if (mDatabase == null || !mDatabase.isOpen()) {
			mDatabase = new CityDbHelper(context, DATABASE_NAME)
					.getWritableDatabase();
			if (mDatabase != null) {
				mDatabase.setLockingEnabled(true);
			}
		}
		return mDatabase;
	}

	@Override
	public boolean onCreate() {
		// Returns without opening the database; the first query or write opens it.
		return true;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = -1;
		CityUriType uriType = matchUriType(uri);
		SQLiteDatabase db = getDatabase(getContext());
		switch (uriType) {
		case CITY:
			count = db.delete(uriType.getTableName(), selection, selectionArgs);
			break;
		case CITY_ID:
			// Segment 1 holds the numeric id that city/# matched.
			String id = uri.getPathSegments().get(1);
			count = db.delete(uriType.getTableName(),
					buildIdSelection(selection),
					prependIdArg(id, selectionArgs));
			break;
		default:
			break; /* no such case, can't happen */
		}

		getContext().getContentResolver().notifyChange(uri, null);

		return count;
	}

	@Override
	public String getType(Uri uri) {
		return matchUriType(uri).getMimeType();
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		CityUriType uriType = matchUriType(uri);
		SQLiteDatabase db = getDatabase(getContext());
		Uri insertedUri = null;
		switch (uriType) {
		case CITY:
			// The null column hack "foo" matters only for an empty values set; a failed insert
			// (-1) returns null but still notifies.
			long id = db.insert(uriType.getTableName(), "foo", values);
			if (id != -1) {
				insertedUri = ContentUris.withAppendedId(uri, id);
			}
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		getContext().getContentResolver().notifyChange(uri, null);
		return insertedUri;
	}

	@Override
	public ContentProviderResult[] applyBatch(
			ArrayList<ContentProviderOperation> operations)
			throws OperationApplicationException {
		ContentProviderResult[] operationResults;
		SQLiteDatabase db = getDatabase(getContext());

		// Operations applied below reenter this provider's insert, update or delete on the same
		// handle, so they join this transaction.
		db.beginTransaction();
		try {
			final int numOperations = operations.size();
			operationResults = new ContentProviderResult[numOperations];
			for (int i = 0; i < numOperations; i++) {
				operationResults[i] = operations.get(i).apply(this,
						operationResults, i);
				// Under contention this commits the part done so far and continues in a new
				// transaction.
				db.yieldIfContendedSafely();
			}
			db.setTransactionSuccessful();
		} finally {
			// A thrown operation skips setTransactionSuccessful, so the current transaction is
			// rolled back.
			db.endTransaction();
		}

		return operationResults;
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		CityUriType uriType = matchUriType(uri);
		Context context = getContext();
		SQLiteDatabase db = getDatabase(context);
		db.beginTransaction();
		try {
			switch (uriType) {
			case CITY:
				// The statement is compiled once for the whole array and rebound for each row.
				SQLiteStatement stmt = db.compileStatement(CityContract.CityTable
						.insertSql());
				for (ContentValues v : values) {
					CityContract.CityTable.bindValues(stmt, v);
					stmt.execute();
					// Bindings are cleared so no value from one row is reused in the next.
					stmt.clearBindings();
				}
				stmt.close();
				db.setTransactionSuccessful();
				break;
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
			}
		} finally {
			db.endTransaction();
		}

		context.getContentResolver().notifyChange(uri, null);
		// The array length is returned; an empty array gives 0 but still notifies, and a failing
		// row throws and rolls back every row.
		return values.length;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		CityUriType uriType = matchUriType(uri);
		SQLiteDatabase db = getDatabase(getContext());

		Cursor ret = null;
		switch (uriType) {
		case CITY:
			ret = db.query(uriType.getTableName(), projection, selection,
					selectionArgs, null, null, sortOrder);
			break;
		case CITY_ID:
			String id = uri.getPathSegments().get(1);
			ret = db.query(uriType.getTableName(), projection,
					buildIdSelection(selection),
					prependIdArg(id, selectionArgs), null, null, sortOrder);
			break;
		default:
			break;
		}

		// Registering the URI makes the cursor see later notifyChange calls for it; temporary
		// providers skip this.
		if (ret != null && !isTemporary()) {
			ret.setNotificationUri(getContext().getContentResolver(), uri);
		}
		return ret;
	}

	/**
	 * Build a selection statement that matches the _id column, combined with
	 * the given selection
	 * 
	 * @param selection
	 *            additional selection, may be null
	 * @return a new selection String
	 */
	private String buildIdSelection(String selection) {
		// Selection "name = ?" becomes "_id = ? AND (name = ?)", and null leaves "_id = ?"; the
		// parentheses keep an OR confined to the caller's part.
		StringBuilder sb = new StringBuilder(256);
		sb.append(BaseColumns._ID).append(" = ?");
		if (selection != null) {
			sb.append(" AND (").append(selection).append(')');
		}
		return sb.toString();
	}

	/**
	 * The id must lead to line up with the first placeholder: id "12" and args ["a"] give ["12",
	 * "a"].
	 */
	private String[] prependIdArg(String id, String[] selectionArgs) {
		String[] ret;
		if (selectionArgs == null) {
			ret = new String[] { id };
		} else {
			int oldLength = selectionArgs.length;
			ret = new String[oldLength + 1];
			ret[0] = id;
			System.arraycopy(selectionArgs, 0, ret, 1, oldLength);
		}
		return ret;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int count = -1;

		CityUriType uriType = matchUriType(uri);
		SQLiteDatabase db = getDatabase(getContext());
		switch (uriType) {
		case CITY:
			count = db.update(uriType.getTableName(), values, selection,
					selectionArgs);
			break;
		case CITY_ID:
			String id = uri.getPathSegments().get(1);
			count = db.update(uriType.getTableName(), values,
					buildIdSelection(selection),
					prependIdArg(id, selectionArgs));
			break;
		default:
			break; /* can't happen */
		}

		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	private enum CityUriType {
		/**
		 * CITY addresses the whole city table and CITY_ID one row in it; the order of declaration
		 * fixes the ordinals used as match codes.
		 */
		CITY("city", "city", "vnd.android.cursor.dir/city-city"), CITY_ID(
				"city/#", "city", "vnd.android.cursor.item/city-city");

		/**
		 * The table corresponding to the uri, for use in actually accessing the
		 * data
		 */
		private String tableName;

		/** MIME type of this uri */
		private String mimeType;

		/**
		 * Register of the Uri - Cursor lookups with the UriMatcher for this
		 * provider
		 * 
		 * @param path
		 *            the partial URI to be registered
		 * @param table
		 *            the table the URI will allow you to access
		 * @param mime
		 *            the MIME type of the returned cursor
		 */
		CityUriType(String path, String table, String mime) {
			tableName = table;
			mimeType = mime;
			URI_MATCHER.addURI(AUTHORITY, path, this.ordinal());
		}

		String getTableName() {
			return tableName;
		}

		String getMimeType() {
			return mimeType;
		}
	}

	/**
	 * SQLiteOpenHelper calls onCreate when the database file is new and onUpgrade when
	 * DATABASE_VERSION rises.
	 */
	private class CityDbHelper extends SQLiteOpenHelper {

		CityDbHelper(Context context, String name) {
			super(context, name, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.d(TAG, "Creating CityProvider database");
			CityContract.CityTable.createTable(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			CityContract.CityTable.upgradeTable(db, oldVersion, newVersion);
		}

		@Override
		public void onOpen(SQLiteDatabase db) {
			/* do nothing */
		}
	}
}
