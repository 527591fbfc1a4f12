/*
 * Serves a single SQLite table of article details through a content provider, addressed either as
 * the whole table or as one row by numeric _id. insert, bulkInsert, update and delete resolve the
 * URI to an ArticleDetailUriType through the shared UriMatcher, write through the handle from
 * getDatabase, then notify observers of that URI; query registers its cursor for those notices
 * instead. Row URIs become an _id condition joined to the caller's selection. Schema creation and
 * upgrades go to ArticleDetailContract through the inner open helper.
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
 * 文章详情数据提供者
 */
public final class ArticleDetailProvider extends ContentProvider {

	private static final String TAG = ArticleDetailProvider.class
			.getSimpleName();
	static final boolean DEBUG = false;

	protected static final String DATABASE_NAME = "ArticleDetailProvider.db";
	public static final String AUTHORITY = "com.bradavia.android.topnews.provider.ArticleDetailProvider";
	public static final int DATABASE_VERSION = 1;

	static {
		Uri.parse("content://com.bradavia.android.topnews.provider.ArticleDetailProvider/integrityCheck");
	}

	/**
	 * Must stay declared above the static block below: static initializers run in source order,
	 * and the enum constructors call addURI on this matcher, so it has to exist first.
	 */
	private static final UriMatcher URI_MATCHER = new UriMatcher(
			UriMatcher.NO_MATCH);

	static {
		// 初始化枚举，使其构造函数向 URI_MATCHER 注册所有 URI
		ArticleDetailUriType.values();
	}

	private SQLiteDatabase mDatabase;

	public ArticleDetailProvider() {
		super();
	}

	/**
	 * Each URI type registered its ordinal as its match code, so the code indexes straight into
	 * the constants; for example articleDetail/5 gives 1, ARTICLE_DETAIL_ID, while an unregistered
	 * path gives NO_MATCH (-1) and throws.
	 */
	private static ArticleDetailUriType matchUriType(Uri uri) {
		int uriCode = URI_MATCHER.match(uri);
		if (uriCode < 0) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return ArticleDetailUriType.class.getEnumConstants()[uriCode];
	}

	/**
	 * Opens lazily and reopens if closed; synchronized so concurrent callers don't each build a
	 * helper and replace the handle. All operations share this one handle, which lets applyBatch's
	 * transaction cover the nested calls.
	 */
	public synchronized SQLiteDatabase getDatabase(Context context) {
		if (mDatabase == null || !mDatabase.isOpen()) {
			mDatabase = new ArticleDetailDbHelper(context, DATABASE_NAME)
					.getWritableDatabase();
			if (mDatabase != null) {
				mDatabase.setLockingEnabled(true);
			}
		}
		return mDatabase;
	}

	@Override
	public boolean onCreate() {
		// The database is not opened here, so it opens on the first call that needs it.
		return true;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = -1;
		ArticleDetailUriType uriType = matchUriType(uri);
		SQLiteDatabase db = getDatabase(getContext());
		switch (uriType) {
		case ARTICLE_DETAIL:
			count = db.delete(uriType.getTableName(), selection, selectionArgs);
			break;
		case ARTICLE_DETAIL_ID:
			// Segment 0 is articleDetail and segment 1 is the numeric id matched by the # pattern.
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
		ArticleDetailUriType uriType = matchUriType(uri);
		SQLiteDatabase db = getDatabase(getContext());
		Uri insertedUri = null;
		switch (uriType) {
		case ARTICLE_DETAIL:
			// "foo" is the null column hack, which SQLiteDatabase uses only when values is empty.
			long id = db.insert(uriType.getTableName(), "foo", values);
			// insert returns -1 on failure; null is then returned, though the notification still
			// fires.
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

		// Each operation's apply calls back into insert, update or delete here, which reuse the
		// same handle and so run inside this transaction.
		db.beginTransaction();
		try {
			final int numOperations = operations.size();
			operationResults = new ContentProviderResult[numOperations];
			for (int i = 0; i < numOperations; i++) {
				operationResults[i] = operations.get(i).apply(this,
						operationResults, i);
				// When another thread is waiting, this commits the work so far and opens a new
				// transaction, so a contended batch is not one atomic unit.
				db.yieldIfContendedSafely();
			}
			db.setTransactionSuccessful();
		} finally {
			// If setTransactionSuccessful was not reached, for example because an operation threw,
			// this rolls back the current transaction.
			db.endTransaction();
		}

		return operationResults;
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		ArticleDetailUriType uriType = matchUriType(uri);
		Context context = getContext();
		SQLiteDatabase db = getDatabase(context);
		db.beginTransaction();
		try {
			switch (uriType) {
			case ARTICLE_DETAIL:
				// One statement is compiled once and rebound for each row, avoiding a parse per
				// row.
				SQLiteStatement stmt = db.compileStatement(ArticleDetailContract.ArticleDetailTable
						.insertSql());
				for (ContentValues v : values) {
					ArticleDetailContract.ArticleDetailTable.bindValues(stmt, v);
					stmt.execute();
					// Clearing keeps a value bound for one row from carrying into the next.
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
		// This is the input length, not a checked count; a failing row throws, rolls the whole
		// insert back and skips the notification.
		return values.length;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		ArticleDetailUriType uriType = matchUriType(uri);
		SQLiteDatabase db = getDatabase(getContext());

		Cursor ret = null;
		switch (uriType) {
		case ARTICLE_DETAIL:
			ret = db.query(uriType.getTableName(), projection, selection,
					selectionArgs, null, null, sortOrder);
			break;
		case ARTICLE_DETAIL_ID:
			String id = uri.getPathSegments().get(1);
			ret = db.query(uriType.getTableName(), projection,
					buildIdSelection(selection),
					prependIdArg(id, selectionArgs), null, null, sortOrder);
			break;
		default:
			break;
		}

		// Tying the cursor to the URI lets notifyChange from the write methods reach it; skipped
		// for a temporary provider.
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
		// Example: selection "title = ?" gives "_id = ? AND (title = ?)"; the parentheses keep an
		// OR in the caller's selection from escaping the id match.
		StringBuilder sb = new StringBuilder(256);
		sb.append(BaseColumns._ID).append(" = ?");
		if (selection != null) {
			sb.append(" AND (").append(selection).append(')');
		}
		return sb.toString();
	}

	/**
	 * The id comes first because the _id placeholder leads the selection; args ["x"] with id "5"
	 * give ["5", "x"], and null args give ["5"].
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

		ArticleDetailUriType uriType = matchUriType(uri);
		SQLiteDatabase db = getDatabase(getContext());
		switch (uriType) {
		case ARTICLE_DETAIL:
			count = db.update(uriType.getTableName(), values, selection,
					selectionArgs);
			break;
		case ARTICLE_DETAIL_ID:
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

	private enum ArticleDetailUriType {
		/**
		 * Both constants use the articleDetail table: the plain path addresses the whole table and
		 * articleDetail/# one row. Declaration order fixes the ordinals that serve as matcher
		 * codes.
		 */
		ARTICLE_DETAIL("articleDetail", "articleDetail",
				"vnd.android.cursor.dir/articledetail-articledetail"), ARTICLE_DETAIL_ID(
				"articleDetail/#", "articleDetail",
				"vnd.android.cursor.item/articledetail-articledetail");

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
		ArticleDetailUriType(String path, String table, String mime) {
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
	 * SQLiteOpenHelper calls this to build the schema when the database file is first created and
	 * to migrate it when DATABASE_VERSION rises.
	 */
	private class ArticleDetailDbHelper extends SQLiteOpenHelper {

		ArticleDetailDbHelper(Context context, String name) {
			super(context, name, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.d(TAG, "Creating ArticleDetailProvider database");
			ArticleDetailContract.ArticleDetailTable.createTable(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			ArticleDetailContract.ArticleDetailTable.upgradeTable(db, oldVersion, newVersion);
		}

		@Override
		public void onOpen(SQLiteDatabase db) {
			/* do nothing */
		}
	}
}
