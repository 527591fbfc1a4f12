/*
 * Serves the followWxuser SQLite table through the Android ContentProvider API, addressed either
 * as the whole table or as one row by numeric id. A static UriMatcher turns each URI into an enum
 * constant holding the table name and MIME type, and every public data method resolves that
 * constant before touching storage. All methods share one database connection, opened lazily and
 * reopened if it closes. Id URIs are rewritten to an "_id = ?" clause joined to the caller's
 * selection. Writes notify on the request URI, and query cursors observe it.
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
 * 
 * 类描述：关注公众号
 * 
 */
public final class FollowWxuserProvider extends ContentProvider {
	static final boolean DEBUG = false;
	/** 数据库 **/
	protected static final String DATABASE_NAME = "FollowWxuserProvider.db";
	/** 授权 **/
	public static final String AUTHORITY = "com.bradavia.android.topnews.provider.FollowWxuserProvider";
	/** 数据库版本 **/
	public static final int DATABASE_VERSION = 1;
	/** 数据库 **/
	private SQLiteDatabase database;
	/** 类名 **/
	private static final String TAG = FollowWxuserProvider.class
			.getSimpleName();
	/**
	 * 获取URI匹配规则
	 */
	private static final UriMatcher uriMatcher;
	/** 枚举初始化时向uriMatcher注册路径，因此必须在创建uriMatcher之后 **/
	static {
		Uri.parse("content://" + AUTHORITY + "/integrityCheck");
		uriMatcher = new UriMatcher(-1);
		// Touching values() initializes the enum now, so each constructor has registered its path
		// before any match() call; the returned array is discarded.
		FollowUriType.values();
	}

	/**
	 * 关注公众号枚举
	 * 
	 */
	private enum FollowUriType {
		/**
		 * Declaration order sets each ordinal, which is used both as the matcher code and as the
		 * index in getUriType. "#" matches a single all-digit segment.
		 */
		FOLLOW_WXUSER("followWxuser", // path
				"followWxuser", // table
				"vnd.android.cursor.dir/followwxuser-followwxuser"), // MIME
		// Table+ID
		FOLLOW_WXUSER_ID("followWxuser/#", // path
				"followWxuser", // table
				"vnd.android.cursor.item/followwxuser-followwxuser"); // MIME

		private String tableName;
		private String mimeType;

		private FollowUriType(final String path, final String table,
				final String mime) {
			tableName = table;
			mimeType = mime;

			// Using the ordinal as the code means a match result can index the constants array
			// with no lookup table.
			uriMatcher.addURI(AUTHORITY, path, ordinal());
		}

		String getTableName() {
			return tableName;
		}

		String getMimeType() {
			return mimeType;
		}
	}

	/**
	 * The platform needs a public no-argument constructor to instantiate the provider; database
	 * setup waits until getDatabase.
	 */
	public FollowWxuserProvider() {
	}

	/**
	 * 获取URI类型
	 * 
	 */
	private static FollowUriType getUriType(final Uri uri) {
		// Example: .../followWxuser/3 matches "followWxuser/#", returns 1 and gives
		// FOLLOW_WXUSER_ID. An unregistered path returns -1 and throws below.
		final int uriType = uriMatcher.match(uri);

		if (uriType < 0) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// getEnumConstants keeps declaration order, so array index equals registered ordinal.
		final FollowUriType[] _values = FollowUriType.class
				.getEnumConstants();
		return _values[uriType];
	}

	/**
	 * 获取数据库
	 */
	public synchronized SQLiteDatabase getDatabase(final Context context) {
		// The database is opened on first use or after it has been closed. Synchronization keeps
		// concurrent calls from racing to open it. getWritableDatabase runs the helper's create or
		// upgrade when the file needs it.
		if (database == null || !database.isOpen()) {
			database = new FollowDbHelper(context, DATABASE_NAME)
					.getWritableDatabase();

			if (database != null) {
				database.setLockingEnabled(true);
			}
		}
		return database;
	}

	/**
	 * 删除关注公众号
	 * 
	 */
	@Override
	public int delete(final Uri uri, final String selection,
			final String[] selectionArgs) {
		// Unknown URIs are rejected here before the database is opened.
		final FollowUriType uriType = getUriType(uri);
		final SQLiteDatabase db = getDatabase(getContext());
		int delCount = -1;
		switch (uriType) {
		case FOLLOW_WXUSER: {
			delCount = db
					.delete(uriType.getTableName(), selection, selectionArgs);
			break;
		}
		case FOLLOW_WXUSER_ID: {
			// Segment 1 holds the digits matched by "#", e.g. "3", and is bound as an argument
			// rather than concatenated into the SQL.
			final String id = uri.getPathSegments().get(1);
			delCount = db.delete(uriType.getTableName(),
					buildIdSelection(selection),
					buildIdSelectionArgs(id, selectionArgs));
			break;
		}
		default: {
			break;
		}
		}
		// This notifies whether or not any row was removed.
		getContext().getContentResolver().notifyChange(uri, null);
		return delCount;
	}

	@Override
	public String getType(final Uri uri) {
		final FollowUriType uriType = getUriType(uri);
		return uriType.getMimeType();
	}

	/**
	 * 添加关注公众号
	 * 
	 * @param uri
	 *            URI
	 * @param values
	 *            键值对
	 * @return 添加后关注公众号URI
	 */
	@Override
	public Uri insert(final Uri uri, final ContentValues values) {
		final FollowUriType uriType = getUriType(uri);
		final SQLiteDatabase db = getDatabase(getContext());
		long id = 0;

		switch (uriType) {
		case FOLLOW_WXUSER: {
			// Inserts go only to the collection URI; an id URI throws in default. insert yields -1
			// when SQLite rejects the row.
			id = db.insert(uriType.getTableName(), "foo", values);
			// Example: row id 9 becomes .../followWxuser/9, which maps back to FOLLOW_WXUSER_ID;
			// failure returns null.
			Uri newUri = id == -1 ? null : ContentUris.withAppendedId(uri, id);
			getContext().getContentResolver().notifyChange(uri, null);
			return newUri;
		}
		default: {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		}
	}

	/**
	 * 批量操作
	 */
	@Override
	public ContentProviderResult[] applyBatch(
			final ArrayList<ContentProviderOperation> operations)
			throws OperationApplicationException {
		// If apply() throws, setTransactionSuccessful is skipped, and endTransaction in the
		// finally block rolls back the uncommitted work.
		final SQLiteDatabase db = getDatabase(getContext());
		db.beginTransaction();
		try {
			final int numOperations = operations.size();
			final ContentProviderResult[] results = new ContentProviderResult[numOperations];
			for (int i = 0; i < numOperations; i++) {
				// Each operation routes back into this provider's insert, update or delete. The
				// partial results and index i support back-references to earlier operations.
				results[i] = operations.get(i).apply(this, results, i);
				// Under contention SQLiteDatabase commits the work so far, lets the waiting thread
				// run, then starts a new transaction.
				db.yieldIfContendedSafely();
			}
			db.setTransactionSuccessful();
			return results;
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 批量插入
	 * 
	 * @param uri
	 *            URI
	 * @param values
	 *            键值对
	 * @return 批量插入数量
	 */
	@Override
	public int bulkInsert(final Uri uri, final ContentValues[] values) {
		final FollowUriType uriType = getUriType(uri);

		final Context context = getContext();
		final SQLiteDatabase db = getDatabase(context);

		int numInserted = 0;

		db.beginTransaction();
		try {
			switch (uriType) {
			case FOLLOW_WXUSER: {
				final SQLiteStatement insertStmt = db
						.compileStatement(FollowWxuserContract.FollowWxuserTable.insertSql());

				for (ContentValues cv : values) {
					FollowWxuserContract.FollowWxuserTable.bindValues(insertStmt, cv);
					insertStmt.execute();
					// Bindings are reset so that a row missing a column does not inherit the
					// previous row's value.
					insertStmt.clearBindings();
				}
				insertStmt.close();
				// The commit happens after every row has run. An exception skips it, rolls back
				// the whole call and also skips the notification.
				db.setTransactionSuccessful();

				// This returns the input length, e.g. 5 for five values. An empty array inserts
				// nothing, returns 0 and still notifies.
				numInserted = values.length;
				break;
			}
			default: {
				// Thrown inside the try, so the finally block ends the transaction uncommitted.
				throw new IllegalArgumentException("Unknown URI " + uri);
			}
			}
		} finally {
			db.endTransaction();
		}

		context.getContentResolver().notifyChange(uri, null);

		return numInserted;
	}

	/**
	 * 查询关注公众号
	 * 
	 * @param uri
	 *            URI
	 * @param projection
	 *            查询列
	 * @param selection
	 *            selection
	 * @param selectionArgs
	 *            selection参数
	 * @param sortOrder
	 *            排序依据
	 */
	@Override
	public Cursor query(final Uri uri, final String[] projection,
			final String selection, final String[] selectionArgs,
			final String sortOrder) {
		Cursor cursor = null;

		final FollowUriType uriType = getUriType(uri);
		final SQLiteDatabase db = getDatabase(getContext());

		switch (uriType) {
		case FOLLOW_WXUSER: {
			// Selection, arguments and sort order pass to SQLite unchanged for the collection URI.
			cursor = db.query(uriType.getTableName(), projection, selection,
					selectionArgs, null, null, sortOrder);
			break;
		}
		case FOLLOW_WXUSER_ID: {
			final String id = uri.getPathSegments().get(1);
			// The id test is put in front of the caller's selection; projection and sortOrder are
			// kept as given.
			cursor = db.query(uriType.getTableName(), projection,
					buildIdSelection(selection),
					buildIdSelectionArgs(id, selectionArgs), null, null,
					sortOrder);
			break;
		}
		default: {
			break;
		}
		}

		// 将游标的setNotificationUri(ContentResolver, Uri)指向要监听的URI后，
		// 跟踪这个游标的内容观察者就被注册到了内容解析者上了。
		if (cursor != null && !isTemporary()) {
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
		}
		return cursor;
	}

	/**
	 * Build an id-based selection, for use in creating queries and services
	 * 
	 * @param selection
	 *            Selection provided by the caller
	 */
	private String buildIdSelection(final String selection) {
		// Example: "name = ?" becomes "_id = ? AND (name = ?)", and null becomes "_id = ?". The
		// parentheses stop an OR in the caller's clause from escaping the id test.
		StringBuilder buffer = new StringBuilder(256);
		buffer.append(BaseColumns._ID);
		buffer.append(" = ?");
		if (selection != null) {
			buffer.append(" AND (");
			buffer.append(selection);
			buffer.append(')');
		}
		return buffer.toString();
	}

	/**
	 * Build an id-based parameter list, for use in creating queries and
	 * services
	 * 
	 * @param id
	 *            ID to be added
	 * @param selectionArgs
	 *            Selection / filter arguments provided by the caller
	 */
	private String[] buildIdSelectionArgs(final String id,
			final String[] selectionArgs) {
		// The id leads because its placeholder leads. Example: id "3" with {"x"} gives {"3", "x"};
		// null args gives {"3"}.
		String[] params;

		if (selectionArgs == null) {
			params = new String[] { id };
		} else {
			final int nSize = selectionArgs.length;
			params = new String[nSize + 1];
			params[0] = id;
			System.arraycopy(selectionArgs, 0, params, 1, nSize);
		}

		return params;
	}

	// 更新
	@Override
	public int update(final Uri uri, final ContentValues values,
			final String selection, final String[] selectionArgs) {
		final FollowUriType uriType = getUriType(uri);
		final SQLiteDatabase db = getDatabase(getContext());

		int rowCount = -1;

		switch (uriType) {
		case FOLLOW_WXUSER: {
			// A null selection applies the update to every row in the table.
			rowCount = db
					.update(uriType.getTableName(), values, selection,
							selectionArgs);
			break;
		}
		case FOLLOW_WXUSER_ID: {
			final String id = uri.getPathSegments().get(1);
			rowCount = db.update(uriType.getTableName(), values,
					buildIdSelection(selection),
					buildIdSelectionArgs(id, selectionArgs));
			break;
		}
		default: {
			break;
		}
		}
		// This notifies even when zero rows were updated.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowCount;
	}

	@Override
	public boolean onCreate() {
		// Nothing is opened at startup; the first request opens the database through getDatabase.
		return true;
	}

	/**
	 * getDatabase constructs this helper on each reopen, passing DATABASE_NAME; DATABASE_VERSION
	 * decides whether onUpgrade runs.
	 */
	private class FollowDbHelper extends SQLiteOpenHelper {

		/**
		 * 构造函数
		 * 
		 * @param context
		 *            上下文
		 * @param name
		 *            数据库名
		 */
		FollowDbHelper(final Context context, final String name) {

			super(context, name, null, DATABASE_VERSION);
		}

		/**
		 * 创建数据库
		 * 
		 * @param db
		 *            数据库
		 */
		@Override
		public void onCreate(final SQLiteDatabase db) {

			Log.d(TAG, "Creating FollowWxuserProvider database");

			// Runs once, when the database file is first created; table creation is delegated to
			// the contract class.
			FollowWxuserContract.FollowWxuserTable.createTable(db);

		}

		/**
		 * 版本升级
		 * 
		 * @param oldVersion
		 *            旧版本
		 * @param newVersion
		 *            新版本
		 */
		@Override
		public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
				final int newVersion) {
			// Called when the stored version is lower than DATABASE_VERSION; raising that constant
			// is what sends an existing file through upgradeTable.
			FollowWxuserContract.FollowWxuserTable.upgradeTable(db, oldVersion, newVersion);
		}

		/**
		 * 数据库连接之后
		 * 
		 * @param db
		 *            数据库
		 */
		@Override
		public void onOpen(final SQLiteDatabase db) {
		}
	}
}
