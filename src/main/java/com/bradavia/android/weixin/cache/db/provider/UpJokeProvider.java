/*
 * Serves one SQLite table through a content provider by mapping each incoming URI to an enum
 * constant and then to a query, insert, update or delete on that table. The table name is the
 * enum's path, so both URI forms touch the same "upJoke" table. The item form adds an "_id = ?"
 * clause built from the last path segment. The database opens lazily on the first call through
 * getDatabase and is kept for later calls. Every write notifies observers of the given URI, and
 * query registers its cursor on that URI, so observers re-query after changes.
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
 * 段子点赞数据提供者
 */
public final class UpJokeProvider extends ContentProvider{

	/**
	 * Each constant registers itself in URI_MATCHER with its ordinal as the match code, so
	 * resolveUriType can index the constants directly with a match result.
	 */
	private enum UpJokeUriType{
		UP_JOKE("upJoke", "upJoke", "vnd.android.cursor.dir/upjoke-upjoke"),
		UP_JOKE_ID("upJoke/#", "upJoke", "vnd.android.cursor.item/upjoke-upjoke");

		private UpJokeUriType(final String uri, final String path, final String mimeType){
			mPath = path;
			mMimeType = mimeType;
			// Runs while the enum class initializes, which the static block below forces after
			// URI_MATCHER already exists.
			URI_MATCHER.addURI(AUTHORITY, uri, ordinal());
		}

		String getPath() { return mPath; }
		String getMimeType() { return mMimeType; }

		private String mPath;
		private String mMimeType;
	}
	
	static final boolean DEBUG = false;

	protected static final String DATABASE_NAME = "UpJokeProvider.db";

	public static final String AUTHORITY = "com.bradavia.android.topnews.provider.UpJokeProvider";
	/**
	 * Passed to the helper; raising it makes SQLiteOpenHelper call onUpgrade on an existing
	 * database.
	 */
	public static final int DATABASE_VERSION = 1;

	private static final String TAG =UpJokeProvider.class.getSimpleName();
	private static final Uri URI_INTEGRITY_CHECK = Uri.parse("content://" + AUTHORITY + "/integrityCheck");

	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		// Touching values() initializes the enum so every pattern is registered before the first
		// match; without it the first resolveUriType would find no patterns and throw.
		UpJokeUriType.values();
	}

	private SQLiteDatabase database;
	private static UpJokeUriType resolveUriType(Uri uri)
	{
		// UriMatcher gives NO_MATCH (-1) for an unknown URI, so any negative result is rejected
		// before indexing the constants.
		final int raw = URI_MATCHER.match(uri);
		if (raw < 0)
			throw new IllegalArgumentException("Unknown URI " + uri);

		return UpJokeUriType.class.getEnumConstants()[raw];
	}
	/**
	 * Synchronized so two threads can't open two connections at once; a database that was closed
	 * is replaced by a fresh one from a new helper.
	 */
	public synchronized SQLiteDatabase getDatabase(Context context)
	{
		if ((database != null) && (database.isOpen()))
			return database;

		final UpJokeDatabaseHelper databaseHelper = new UpJokeDatabaseHelper(context,DATABASE_NAME);

		database = databaseHelper.getWritableDatabase();

		if (database != null)
			database.setLockingEnabled(true);
		return database;
	}
	private class UpJokeDatabaseHelper extends SQLiteOpenHelper
	{
		UpJokeDatabaseHelper(Context context, String name)
		{
			super(context,name, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			Log.d(TAG, "Creating UpJokeProvider database");

			// Schema creation and upgrade steps live in UpJokeContract.UpJokeTable; the helper
			// only calls them.
			UpJokeContract.UpJokeTable.createTable(db);
		}

		@Override
		public void onOpen(SQLiteDatabase db)
		{
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldv, int newv)
		{

			UpJokeContract.UpJokeTable.onUpgrade(db, oldv, newv);
		}
	}
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		final UpJokeUriType uriType = resolveUriType(uri);
		final SQLiteDatabase db = getDatabase(getContext());
		int delCount = -1;

		switch (uriType)
		{
		case UP_JOKE:
			delCount = db.delete(uriType.getPath(), selection, selectionArgs);
			break;

		case UP_JOKE_ID:{
			final String itemId = uri.getPathSegments().get(1);

			delCount = db.delete(uriType.getPath(), buildIdSelection(selection), buildIdSelectionArgs(itemId, selectionArgs));
			break;
		}
		}

		// Notifies even when no row matched.
		getContext().getContentResolver().notifyChange(uri, null);
		return delCount;
	}
    /**
     * Puts the id test first and wraps the caller's selection in parentheses so an OR inside it
     * can't escape the id test: selection "read = 1" gives "_id = ? AND (read = 1)".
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
     * Places the id ahead of the caller's arguments to match the leading placeholder: id "5" with
     * ["1"] gives ["5", "1"], and null arguments give just ["5"].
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
		final UpJokeUriType uriType = resolveUriType(uri);
		final SQLiteDatabase db = getDatabase(getContext());
		final Uri newUri;

		switch (uriType)
		{
		case UP_JOKE:
			// "foo" is SQLiteDatabase's null-column hack, used only when values is empty; insert
			// returns -1 on failure.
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

		// All operations share one transaction; if any throws, setTransactionSuccessful is skipped
		// and endTransaction rolls the work back.
		db.beginTransaction();

		try {
			final int count = operations.size();
			final ContentProviderResult[] results = new ContentProviderResult[count];

			for (int i = 0; i < count; i += 1) {
				// Passing results lets a later operation back-reference the outcome of an earlier
				// one by its index.
				results[i] = operations.get(i).apply(this, results, i);

				// Lets another thread waiting on the database run between operations of a long
				// batch.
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
		final UpJokeUriType uriType = resolveUriType(uri);
		final Context context = getContext();
		final SQLiteDatabase db = getDatabase(context);

		db.beginTransaction();

		final int count;

		try
		{
			switch (uriType)
			{
			case UP_JOKE:
				// One compiled statement is reused for every row; UpJokeTable supplies its SQL and
				// binds each ContentValues to it.
				final SQLiteStatement itemStmt = db.compileStatement(UpJokeContract.UpJokeTable.buildInsertSql());

				for (ContentValues values : valuesArray)
				{
					UpJokeContract.UpJokeTable.bindValues(itemStmt, values);

					itemStmt.execute();
					// Clears the previous row's values so none carry over into the next row.
					itemStmt.clearBindings();
				}
				itemStmt.close();

				db.setTransactionSuccessful();

				// The count is the length of the array given; an exception from any row ends the
				// loop, rolls back every row and skips the notification.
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

		final UpJokeUriType uriType = resolveUriType(uri);
		final SQLiteDatabase db = getDatabase(getContext());

		switch (uriType)
		{
		case UP_JOKE:
			queryCursor = db.query(uriType.getPath(), projection, selection, selectionArgs, null, null, sortOrder);
			break;

		case UP_JOKE_ID:{
			final String itemId = uri.getPathSegments().get(1);

			queryCursor = db.query(uriType.getPath(), projection, buildIdSelection(selection), buildIdSelectionArgs(itemId, selectionArgs), null, null, sortOrder);
			break;
			}

		}

		// A temporary provider skips observer registration; otherwise the cursor hears of changes
		// notified on this URI.
		if ((queryCursor != null) && (!isTemporary()))
			queryCursor.setNotificationUri(getContext().getContentResolver(), uri);
		return queryCursor;
	}
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		final UpJokeUriType uriType = resolveUriType(uri);
		final SQLiteDatabase db = getDatabase(getContext());
		int updCount = -1;

		switch (uriType)
		{
		case UP_JOKE:
			updCount = db.update(uriType.getPath(), values, selection, selectionArgs);
			break;

		case UP_JOKE_ID:{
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
		// Nothing is opened here; the first query or write opens the database through getDatabase.
		return true;
	}

}
