/*
 * Exposes the up-comment SQLite table through content URIs, the table path for all rows and the
 * table path plus an id for one row. The URI-type enum registers both paths in a static UriMatcher
 * under their ordinals, and resolveUriType maps a match back to the constant. Every operation gets
 * the one database from getDatabase, builds its SQL, and notifies the URI's observers.
 * UpCommentContract creates and upgrades the table, and supplies the insert SQL and binding that
 * bulkInsert uses.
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

/**
 * 评论点赞数据提供者
 */
public final class UpCommentProvider extends ContentProvider{

	private enum UpCommentUriType{
		UP_COMMENT("upComment", "upComment", "vnd.android.cursor.dir/upcomment-upcomment"),
		UP_COMMENT_ID("upComment/#", "upComment", "vnd.android.cursor.item/upcomment-upcomment");

		/**
		 * The first argument is the matcher path and the second the table name that getPath
		 * returns; the path is registered with the constant's ordinal as its match code.
		 */
		private UpCommentUriType(final String uri, final String path, final String mimeType){
			mPath = path;
			mMimeType = mimeType;
			URI_MATCHER.addURI(AUTHORITY, uri, ordinal());
		}

		String getPath() { return mPath; }
		String getMimeType() { return mMimeType; }

		private String mPath;
		private String mMimeType;
	}
	
	static final boolean DEBUG = false;

	protected static final String DATABASE_NAME = "UpCommentProvider.db";

	public static final String AUTHORITY = "com.bradavia.android.topnews.provider.UpCommentProvider";
	public static final int DATABASE_VERSION = 1;

	private static final String TAG =UpCommentProvider.class.getSimpleName();
	private static final Uri URI_INTEGRITY_CHECK = Uri.parse("content://" + AUTHORITY + "/integrityCheck");

	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		// The static initializer forces the enum to load after URI_MATCHER is assigned, so the
		// enum constructors find the matcher ready and both paths are registered before the first
		// lookup.
		UpCommentUriType.values();
	}

	private SQLiteDatabase database;
	private static UpCommentUriType resolveUriType(Uri uri)
	{
		final int raw = URI_MATCHER.match(uri);
		if (raw < 0)
			throw new IllegalArgumentException("Unknown URI " + uri);

		// Relies on each match code being the constant's ordinal: upComment gives UP_COMMENT, and
		// upComment/7 gives UP_COMMENT_ID.
		return UpCommentUriType.class.getEnumConstants()[raw];
	}
	/**
	 * Returns the open database if there is one; otherwise a new helper opens or creates the file.
	 * Being synchronized, two threads cannot both open it.
	 */
	public synchronized SQLiteDatabase getDatabase(Context context)
	{
		if ((database != null) && (database.isOpen()))
			return database;

		final UpCommentDatabaseHelper databaseHelper = new UpCommentDatabaseHelper(context,DATABASE_NAME);

		database = databaseHelper.getWritableDatabase();

		if (database != null)
			database.setLockingEnabled(true);
		return database;
	}
	/**
	 * Called by getWritableDatabase: onCreate builds the table in a new file, and onUpgrade hands
	 * version changes to the contract.
	 */
	private class UpCommentDatabaseHelper extends SQLiteOpenHelper
	{
		UpCommentDatabaseHelper(Context context, String name)
		{
			super(context,name, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			Log.d(TAG, "Creating UpCommentProvider database");

			UpCommentContract.UpCommentTable.createTable(db);
		}

		@Override
		public void onOpen(SQLiteDatabase db)
		{
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldv, int newv)
		{

			UpCommentContract.UpCommentTable.onUpgrade(db, oldv, newv);
		}
	}
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		final UpCommentUriType uriType = resolveUriType(uri);
		final SQLiteDatabase db = getDatabase(getContext());
		int delCount = -1;

		switch (uriType)
		{
		case UP_COMMENT:
			delCount = db.delete(uriType.getPath(), selection, selectionArgs);
			break;

		case UP_COMMENT_ID:{
			// For upComment/7 the path segments are "upComment" and "7", so index 1 is the row id.
			final String itemId = uri.getPathSegments().get(1);

			delCount = db.delete(uriType.getPath(), buildIdSelection(selection), buildIdSelectionArgs(itemId, selectionArgs));
			break;
		}
		}

		// Tells this URI's observers, including cursors that query registered, that rows may have
		// changed.
		getContext().getContentResolver().notifyChange(uri, null);
		return delCount;
	}
    /**
     * Puts the id test first and ANDs any caller selection in parentheses: "k = ?" becomes "_id =
     * ? AND (k = ?)".
     */
    private String buildIdSelection(String selection) {
        final StringBuilder sb = new StringBuilder(256);
        sb.append("_id");
        sb.append(" = ?");

        if (selection != null) {
            sb.append(" AND (");
            sb.append(selection);
            sb.append(')');
        }

        return sb.toString();
    }
    /**
     * Places the id first to bind the id test's ?, then copies the caller's arguments after it: id
     * "7" with ["x"] gives ["7", "x"].
     */
    private String[] buildIdSelectionArgs(String itemId, String[] selectionArgs) {
        final String[] modifiedSelectionArgs;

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
	@Override
	public String getType(Uri uri)
	{
		return resolveUriType(uri).getMimeType();
	}
	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		final UpCommentUriType uriType = resolveUriType(uri);
		final SQLiteDatabase db = getDatabase(getContext());
		final Uri newUri;

		switch (uriType)
		{
		case UP_COMMENT:
			// Only the collection URI is accepted; a row id of -1 means the insert failed and
			// gives a null URI.
			final long articleId = db.insert(uriType.getPath(), "foo", values);
			newUri = (articleId == -1) ? null : ContentUris.withAppendedId(uri, articleId);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		getContext().getContentResolver().notifyChange(uri, null);

		return newUri;
	}
	@Override
	public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException
	{
		final SQLiteDatabase db = getDatabase(getContext());

		// Every operation runs in one transaction; an exception means setTransactionSuccessful is
		// never reached, so endTransaction undoes the whole batch.
		db.beginTransaction();

		try {
			final int count = operations.size();
			final ContentProviderResult[] results = new ContentProviderResult[count];

			for (int i = 0; i < count; i += 1) {
				// Each operation is applied against this provider, reaching its insert, update or
				// delete, and can read earlier entries of results as back references.
				results[i] = operations.get(i).apply(this, results, i);

				// Yields the lock to waiting threads between operations without committing the
				// batch early.
				db.yieldIfContendedSafely();
			}

			db.setTransactionSuccessful();

			return results;
		} finally {
			db.endTransaction();
		}
	}
	@Override
	public int bulkInsert(Uri uri, ContentValues[] valuesArray)
	{
		final UpCommentUriType uriType = resolveUriType(uri);
		final Context context = getContext();
		final SQLiteDatabase db = getDatabase(context);

		db.beginTransaction();

		final int count;

		try
		{
			switch (uriType)
			{
			case UP_COMMENT:
				// The insert SQL is compiled once and executed per row; clearBindings after each
				// row stops values of one row from reaching the next.
				final SQLiteStatement itemStmt = db.compileStatement(UpCommentContract.UpCommentTable.buildInsertSql());

				for (ContentValues values : valuesArray)
				{
					UpCommentContract.UpCommentTable.bindValues(itemStmt, values);

					itemStmt.execute();
					itemStmt.clearBindings();
				}
				itemStmt.close();

				db.setTransactionSuccessful();

				// Counts the rows given rather than rows SQLite reports inserted; it is set only
				// on the collection path, since the default branch throws.
				count = valuesArray.length;
				break;

			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
			}
		}
		finally {
			db.endTransaction();
		}

		context.getContentResolver().notifyChange(uri, null);

		return count;
	}
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		Cursor queryCursor = null;

		final UpCommentUriType uriType = resolveUriType(uri);
		final SQLiteDatabase db = getDatabase(getContext());

		switch (uriType)
		{
		case UP_COMMENT:
			queryCursor = db.query(uriType.getPath(), projection, selection, selectionArgs, null, null, sortOrder);
			break;

		case UP_COMMENT_ID:{
			final String itemId = uri.getPathSegments().get(1);

			queryCursor = db.query(uriType.getPath(), projection, buildIdSelection(selection), buildIdSelectionArgs(itemId, selectionArgs), null, null, sortOrder);
			break;
			}

		}

		// Registers the cursor on this URI so notifyChange from the write methods reaches it; a
		// temporary provider instance skips this.
		if ((queryCursor != null) && (!isTemporary()))
			queryCursor.setNotificationUri(getContext().getContentResolver(), uri);
		return queryCursor;
	}
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		final UpCommentUriType uriType = resolveUriType(uri);
		final SQLiteDatabase db = getDatabase(getContext());
		int updCount = -1;

		switch (uriType)
		{
		case UP_COMMENT:
			// A null selection updates every row of the table.
			updCount = db.update(uriType.getPath(), values, selection, selectionArgs);
			break;

		case UP_COMMENT_ID:{
			final String itemId = uri.getPathSegments().get(1);

			updCount = db.update(uriType.getPath(), values, buildIdSelection(selection), buildIdSelectionArgs(itemId, selectionArgs));
			break;
			}
		}

		getContext().getContentResolver().notifyChange(uri, null);

		return updCount;

	}
	@Override
	public boolean onCreate()
	{
		// Returns without opening the database; getDatabase opens it on the first operation.
		return true;
	}

}
