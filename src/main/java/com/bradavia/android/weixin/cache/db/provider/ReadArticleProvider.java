/*
 * Serves a single SQLite table to other components through the ContentProvider interface, by
 * collection URI or by a single-row URI ending in a numeric id. Each operation resolves its URI to
 * an enum constant via a static UriMatcher filled when the enum loads. It then obtains a cached
 * SQLiteDatabase opened on first use and runs the matching SQL against the table that constant
 * names. An id URI is turned into an "_id = ?" condition joined in front of any caller selection.
 * Writes call notifyChange on their URI, and query cursors watch that URI, so registered observers
 * reload; batch and bulk writes share one transaction each.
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
import android.util.Log;

import java.util.ArrayList;

public final class ReadArticleProvider extends ContentProvider{

	//定义数据表名称
	private enum ReadArticleUriType{
		/**
		 * Constants carry a matcher pattern, the table name passed to SQL calls and the MIME type
		 * for getType; /readArticle matches READ_ARTICLE and /readArticle/5 matches
		 * READ_ARTICLE_ID, both pointing at the same table.
		 */
		READ_ARTICLE("readArticle", "readArticle", "vnd.android.cursor.dir/readarticle-readarticle"),
		READ_ARTICLE_ID("readArticle/#", "readArticle", "vnd.android.cursor.item/readarticle-readarticle");

		/**
		 * Uses the ordinal as the match code so resolveUriType can index back into the constants;
		 * it runs when the enum initializes, which the static block triggers only after
		 * URI_MATCHER exists.
		 */
		private ReadArticleUriType(final String uri, final String path, final String mimeType){
			mPath = path;
			mMimeType = mimeType;
			URI_MATCHER.addURI(AUTHORITY, uri, ordinal());
		}

		String getPath() { return mPath; }
		String getMimeType() { return mMimeType; }

		private String mPath;
		private String mMimeType;
	}
	
	//===================================================================================================
	// 常量、全局变量定义
	//===================================================================================================
	static final boolean DEBUG = false;

	protected static final String DATABASE_NAME = "ReadArticleProvider.db";

	/**
	 * Both patterns are registered under this authority; URIs built with any other authority fail
	 * to resolve.
	 */
	public static final String AUTHORITY = "com.bradavia.android.topnews.provider.ReadArticleProvider";
	/**
	 * Increasing this causes the open helper to call onUpgrade with the old and new numbers on the
	 * next open.
	 */
	public static final int DATABASE_VERSION = 1;

	private static final String TAG =ReadArticleProvider.class.getSimpleName();
	private static final Uri URI_INTEGRITY_CHECK = Uri.parse("content://" + AUTHORITY + "/integrityCheck");

	/**
	 * Created with NO_MATCH (-1), so URIs the enum did not register give a negative code.
	 */
	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		// 加载枚举，使其构造函数向URI_MATCHER注册Uri
		ReadArticleUriType.values();
	}

	/**
	 * One connection reused across operations, guarded by getDatabase's lock and reopened if it
	 * has been closed.
	 */
	private SQLiteDatabase database;
	//===================================================================================================
	// 通过UriMatcher，解析客户端发过来的Uri参数
	//===================================================================================================
	private static ReadArticleUriType resolveUriType(Uri uri)
	{
		// A URI ending in /readArticle/7 yields 1, the ordinal of READ_ARTICLE_ID, matching its
		// position in getEnumConstants; an unknown path yields -1 and throws.
		final int raw = URI_MATCHER.match(uri);
		if (raw < 0)
			throw new IllegalArgumentException("Unknown URI " + uri);

		// This works because Enum preserves order of declaration.  Bizarre!
		return ReadArticleUriType.class.getEnumConstants()[raw];
	}
	//===================================================================================================
	// 创建DatabaseHelper对象
	//===================================================================================================
	public synchronized SQLiteDatabase getDatabase(Context context)
	{
		// Always return the cached database, if we've got one
		if ((database != null) && (database.isOpen()))
			return database;

		// Create a new database helper object
		final ReadArticleDatabaseHelper databaseHelper = new ReadArticleDatabaseHelper(context,DATABASE_NAME);

		// Open or create the database as neeeded
		database = databaseHelper.getWritableDatabase();

		// Return the database to the caller
		if (database != null)
			database.setLockingEnabled(true);
		// Synchronization means simultaneous first callers create only one helper; later calls get
		// this instance back while it stays open.
		return database;
	}
	//===================================================================================================
	// 继承SQLiteOpenHelper，进行数据库的创建与升级
	//===================================================================================================
	private class ReadArticleDatabaseHelper extends SQLiteOpenHelper
	{
		/**
		 * The version constant tells getWritableDatabase whether to run onCreate or onUpgrade when
		 * it opens the file.
		 */
		ReadArticleDatabaseHelper(Context context, String name)
		{
			super(context,name, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			// Reached only when the file does not exist yet; the schema is created by
			// ReadArticleContract.ReadArticleTable.
			Log.d(TAG, "Creating ReadArticleProvider database");

			ReadArticleContract.ReadArticleTable.createTable(db);
		}

		@Override
		public void onOpen(SQLiteDatabase db)
		{
		}

		/**
		 * Runs when DATABASE_VERSION exceeds the stored version; the table class performs the
		 * migration from both numbers.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldv, int newv)
		{

			ReadArticleContract.ReadArticleTable.upgradeTable(db, oldv, newv);
		}
	}
	//===================================================================================================
	// 删除数据
	//===================================================================================================
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		final ReadArticleUriType uriType = resolveUriType(uri);
		final SQLiteDatabase db = getDatabase(getContext());
		int delCount = -1;

		switch (uriType)
		{
		case READ_ARTICLE:
			delCount = db.delete(uriType.getPath(), selection, selectionArgs);
			break;

		case READ_ARTICLE_ID:{
			// Segment 0 is the table path and segment 1 the id, so /readArticle/42 deletes with
			// "42"; the # pattern ensures it is numeric.
			final String itemId = uri.getPathSegments().get(1);

			delCount = db.delete(uriType.getPath(), buildIdSelection(selection), buildIdSelectionArgs(itemId, selectionArgs));
			break;
		}
		}

		// Fires even when nothing was deleted, telling cursors registered on this URI to reload.
		getContext().getContentResolver().notifyChange(uri, null);
		return delCount;
	}
	//===================================================================================================
	// 构造按ID筛选的SQL条件语句
	//===================================================================================================
    private String buildIdSelection(String selection) {
        // The id condition goes first so its placeholder pairs with the id buildIdSelectionArgs
        // stores at index 0: "title = ?" becomes "_id = ? AND (title = ?)", and null becomes "_id
        // = ?".
        final StringBuilder sb = new StringBuilder(256);
        sb.append("_id");
        sb.append(" = ?");

        if (selection != null) {
            // Wrapping the caller's selection in parentheses stops an OR inside it from widening
            // the match beyond the one id.
            sb.append(" AND (");
            sb.append(selection);
            sb.append(')');
        }

        return sb.toString();
    }
    //===================================================================================================
 	// 构造按ID筛选的SQL语句参数
 	//===================================================================================================
    private String[] buildIdSelectionArgs(String itemId, String[] selectionArgs) {
        final String[] modifiedSelectionArgs;

        // Builds a fresh array with the id in front: null gives {"42"} and {"x", "y"} gives {"42",
        // "x", "y"}; the caller's array is not modified.
        if (selectionArgs == null) {
            modifiedSelectionArgs = new String[] { itemId };
        } else {
            final int len = selectionArgs.length;
            modifiedSelectionArgs = new String[len + 1];
            modifiedSelectionArgs[0] = itemId;
            System.arraycopy(selectionArgs, 0, modifiedSelectionArgs, 1, len);
        }

        return modifiedSelectionArgs;
    }
    //===================================================================================================
	// 获取数据类型
	//===================================================================================================
	@Override
	public String getType(Uri uri)
	{
		// Collection URIs return the dir type and id URIs the item type; an unmatched URI throws.
		return resolveUriType(uri).getMimeType();
	}
	//===================================================================================================
	// 插入数据
	//===================================================================================================
	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		// Inserts are accepted only on the collection URI; an id URI falls to the default branch
		// and throws.
		final ReadArticleUriType uriType = resolveUriType(uri);
		final SQLiteDatabase db = getDatabase(getContext());
		final Uri newUri;

		switch (uriType)
		{
		case READ_ARTICLE:
			final long articleId = db.insert(uriType.getPath(), "foo", values);
			// A -1 from SQLiteDatabase.insert marks failure and gives a null result; otherwise the
			// row id is appended, e.g. 12 yields /readArticle/12.
			newUri = (articleId == -1) ? null : ContentUris.withAppendedId(uri, articleId);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		getContext().getContentResolver().notifyChange(uri, null);

		return newUri;
	}
	//===================================================================================================
	// 批量操作
	//===================================================================================================
	@Override
	public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException
	{
		final SQLiteDatabase db = getDatabase(getContext());

		// Any exception skips setTransactionSuccessful, so endTransaction rolls back the work not
		// yet committed.
		db.beginTransaction();

		try {
			final int count = operations.size();
			final ContentProviderResult[] results = new ContentProviderResult[count];

			for (int i = 0; i < count; i += 1) {
				// Handing over results and the index lets an operation back-reference rows made
				// earlier in this batch; apply routes into this provider's own insert, update,
				// delete or query.
				results[i] = operations.get(i).apply(this, results, i);

				// If another thread is waiting, this commits progress and reopens a transaction,
				// so a later failure undoes only operations after the last yield.
				db.yieldIfContendedSafely();
			}

			db.setTransactionSuccessful();

			return results;
		} finally {
			db.endTransaction();
		}
	}
	//===================================================================================================
	// 批量插入
	//===================================================================================================
	@Override
	public int bulkInsert(Uri uri, ContentValues[] valuesArray)
	{
		final ReadArticleUriType uriType = resolveUriType(uri);
		final Context context = getContext();
		final SQLiteDatabase db = getDatabase(context);


		db.beginTransaction();

		final int count;

		try
		{
			switch (uriType)
			{
			case READ_ARTICLE:
				// Compiling the insert once and reusing it for each row, inside one transaction,
				// avoids per-row parsing and commits.
				final SQLiteStatement itemStmt = db.compileStatement(ReadArticleContract.ReadArticleTable.insertSql());

				for (ContentValues values : valuesArray)
				{
					// Fills the compiled statement's placeholders from this row; the
					// column-to-position mapping is set by the contract table.
					ReadArticleContract.ReadArticleTable.bindValues(itemStmt, values);

					itemStmt.execute();
					// Clearing prevents a previous row's value from remaining bound when this row
					// leaves that placeholder unset.
					itemStmt.clearBindings();
				}
				itemStmt.close();

				db.setTransactionSuccessful();

				// Reports the array length rather than rows confirmed by the database; an empty
				// array yields 0 and still commits and notifies.
				count = valuesArray.length;
				break;

			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
			}
		}
		finally {
			// If setTransactionSuccessful was not reached, as on a failed row or rejected URI, all
			// rows of this call are rolled back.
			db.endTransaction();
		}


		// Notifying only after the transaction ends lets observers that re-query see the committed
		// data.
		context.getContentResolver().notifyChange(uri, null);

		return count;
	}
	//===================================================================================================
	// 查询数据
	//===================================================================================================
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		Cursor queryCursor = null;

		final ReadArticleUriType uriType = resolveUriType(uri);
		final SQLiteDatabase db = getDatabase(getContext());



		switch (uriType)
		{
		case READ_ARTICLE:
			queryCursor = db.query(uriType.getPath(), projection, selection, selectionArgs, null, null, sortOrder);
			break;

		case READ_ARTICLE_ID:{
			// Same id handling as delete: /readArticle/3 queries with "_id = ?" bound to "3"
			// before the caller's arguments.
			final String itemId = uri.getPathSegments().get(1);

			queryCursor = db.query(uriType.getPath(), projection, buildIdSelection(selection), buildIdSelectionArgs(itemId, selectionArgs), null, null, sortOrder);
			break;
			}

		}

		// Tell the cursor what Uri to watch, so it knows when its source data changes
		if ((queryCursor != null) && (!isTemporary()))
			queryCursor.setNotificationUri(getContext().getContentResolver(), uri);
		return queryCursor;
	}
	//===================================================================================================
	// 更新数据
	//===================================================================================================
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		final ReadArticleUriType uriType = resolveUriType(uri);
		final SQLiteDatabase db = getDatabase(getContext());
		int updCount = -1;



		switch (uriType)
		{
		case READ_ARTICLE:
			updCount = db.update(uriType.getPath(), values, selection, selectionArgs);
			break;

		case READ_ARTICLE_ID:{
			// For /readArticle/42 a row is updated only when its _id is 42 and any caller
			// selection also matches.
			final String itemId = uri.getPathSegments().get(1);

			updCount = db.update(uriType.getPath(), values, buildIdSelection(selection), buildIdSelectionArgs(itemId, selectionArgs));
			break;
			}
		}

		// Sent regardless of updCount, so observers are told even when no row changed.
		getContext().getContentResolver().notifyChange(uri, null);

		return updCount;

	}
	//===================================================================================================
	// onCreate
	//===================================================================================================
	@Override
	public boolean onCreate()
	{
		// Opens nothing; the database is created or opened lazily by the first operation that
		// calls getDatabase.
		return true;
	}

}
