/*
 * Exposes one SQLite table of push messages through a collection URI and an item URI keyed by _id.
 * Each URI is resolved through a static UriMatcher that the URI-type enum fills with ordinal
 * codes. Each operation then takes the single database from getDatabase, runs its statement and
 * notifies observers of the URI. PushInformationContract supplies the table creation, upgrade,
 * insert SQL and row binding that the helper and bulkInsert rely on.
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
 * 推送消息数据提供者
 */
public final class PushInformationProvider extends ContentProvider {

	private static final String TAG = PushInformationProvider.class
			.getSimpleName();
	static final boolean DEBUG = false;

	protected static final String DATABASE_NAME = "PushInformationProvider.db";
	public static final String AUTHORITY = "com.bradavia.android.topnews.provider.PushInformationProvider";
	public static final int DATABASE_VERSION = 1;

	private static final UriMatcher URI_MATCHER = new UriMatcher(
			UriMatcher.NO_MATCH);

	static {
		// Forces the enum's static initialization after URI_MATCHER is assigned, so both paths are
		// registered before any URI is matched.
		PushInformationUriType.values();
	}

	private SQLiteDatabase mDatabase;

	public PushInformationProvider() {
		super();
	}

	private static PushInformationUriType matchUriType(Uri uri) {
		int uriCode = URI_MATCHER.match(uri);
		if (uriCode < 0) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// Works because each path was added with its constant's ordinal: pushInformation/12 yields
		// code 1, which indexes to PUSH_INFORMATION_ID.
		return PushInformationUriType.class.getEnumConstants()[uriCode];
	}

	/**
	 * Opens the database only when there is none or it was closed, then hands the same instance to
	 * every operation. The lock keeps concurrent first calls from opening two.
	 */
	public synchronized SQLiteDatabase getDatabase(Context context) {
		if (mDatabase == null || !mDatabase.isOpen()) {
			mDatabase = new PushInformationDbHelper(context, DATABASE_NAME)
					.getWritableDatabase();
			if (mDatabase != null) {
				mDatabase.setLockingEnabled(true);
			}
		}
		return mDatabase;
	}

	@Override
	public boolean onCreate() {
		// Defers all database work; getDatabase opens the file on the first real operation.
		return true;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = -1;
		PushInformationUriType uriType = matchUriType(uri);
		SQLiteDatabase db = getDatabase(getContext());
		switch (uriType) {
		case PUSH_INFORMATION:
			count = db.delete(uriType.getTableName(), selection, selectionArgs);
			break;
		case PUSH_INFORMATION_ID:
			// Segment 0 is the table path and segment 1 the numeric id of an item URI, kept as
			// text for the selection arguments.
			String id = uri.getPathSegments().get(1);
			count = db.delete(uriType.getTableName(),
					buildIdSelection(selection),
					prependIdArg(id, selectionArgs));
			break;
		default:
			break;
		}

		// Sends the change to this URI's observers, including cursors that query registered with
		// setNotificationUri.
		getContext().getContentResolver().notifyChange(uri, null);

		return count;
	}

	@Override
	public String getType(Uri uri) {
		return matchUriType(uri).getMimeType();
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		PushInformationUriType uriType = matchUriType(uri);
		SQLiteDatabase db = getDatabase(getContext());
		Uri insertedUri = null;
		switch (uriType) {
		case PUSH_INFORMATION:
			// Inserts go only through the collection URI; the returned URI ends with the new row
			// id, or is null when SQLite reports -1.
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

		// Wraps the whole batch in one transaction, so an exception from any operation rolls back
		// all of them in endTransaction.
		db.beginTransaction();
		try {
			final int numOperations = operations.size();
			operationResults = new ContentProviderResult[numOperations];
			for (int i = 0; i < numOperations; i++) {
				// Passing this provider and the results so far lets each operation run here and
				// refer back to earlier results.
				operationResults[i] = operations.get(i).apply(this,
						operationResults, i);
				// Gives waiting threads a chance at the database between operations while keeping
				// the batch one transaction.
				db.yieldIfContendedSafely();
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}

		return operationResults;
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		PushInformationUriType uriType = matchUriType(uri);
		Context context = getContext();
		SQLiteDatabase db = getDatabase(context);
		db.beginTransaction();
		try {
			switch (uriType) {
			case PUSH_INFORMATION:
				// Compiles the contract's insert SQL once for all rows. bindValues fills it from
				// each ContentValues, and clearBindings empties it so no value leaks into the next
				// row.
				SQLiteStatement stmt = db.compileStatement(PushInformationContract.PushInformationTable
						.insertSql());
				for (ContentValues v : values) {
					PushInformationContract.PushInformationTable.bindValues(stmt, v);
					stmt.execute();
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
		// Always reports values.length rows, whatever SQLite did with each.
		return values.length;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		PushInformationUriType uriType = matchUriType(uri);
		SQLiteDatabase db = getDatabase(getContext());

		Cursor ret = null;
		switch (uriType) {
		case PUSH_INFORMATION:
			ret = db.query(uriType.getTableName(), projection, selection,
					selectionArgs, null, null, sortOrder);
			break;
		case PUSH_INFORMATION_ID:
			String id = uri.getPathSegments().get(1);
			ret = db.query(uriType.getTableName(), projection,
					buildIdSelection(selection),
					prependIdArg(id, selectionArgs), null, null, sortOrder);
			break;
		default:
			break;
		}

		// Ties the cursor to this URI so later notifyChange calls mark it changed; a temporary
		// provider instance skips this.
		if (ret != null && !isTemporary()) {
			ret.setNotificationUri(getContext().getContentResolver(), uri);
		}
		return ret;
	}

	/**
	 * Builds "_id = ?", and when a selection is given ANDs it in parentheses: "y > ?" becomes "_id
	 * = ? AND (y > ?)".
	 */
	private String buildIdSelection(String selection) {
		StringBuilder sb = new StringBuilder(256);
		sb.append(BaseColumns._ID).append(" = ?");
		if (selection != null) {
			sb.append(" AND (").append(selection).append(')');
		}
		return sb.toString();
	}

	/**
	 * The id becomes element 0 to match the first ? of the id selection, and the caller's
	 * arguments shift one place: ["a", "b"] with id "12" becomes ["12", "a", "b"].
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

		PushInformationUriType uriType = matchUriType(uri);
		SQLiteDatabase db = getDatabase(getContext());
		switch (uriType) {
		case PUSH_INFORMATION:
			// With no selection every row of the table is updated.
			count = db.update(uriType.getTableName(), values, selection,
					selectionArgs);
			break;
		case PUSH_INFORMATION_ID:
			String id = uri.getPathSegments().get(1);
			count = db.update(uriType.getTableName(), values,
					buildIdSelection(selection),
					prependIdArg(id, selectionArgs));
			break;
		default:
			break;
		}

		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	private enum PushInformationUriType {
		PUSH_INFORMATION("pushInformation", "pushInformation",
				"vnd.android.cursor.dir/pushinformation-pushinformation"), PUSH_INFORMATION_ID(
				"pushInformation/#", "pushInformation",
				"vnd.android.cursor.item/pushinformation-pushinformation");

		private String tableName;

		private String mimeType;

		/**
		 * Each constant adds its path to the shared matcher under its ordinal, which matchUriType
		 * turns back into the constant.
		 */
		PushInformationUriType(String path, String table, String mime) {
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

	private class PushInformationDbHelper extends SQLiteOpenHelper {

		PushInformationDbHelper(Context context, String name) {
			// SQLiteOpenHelper compares DATABASE_VERSION with the file's version and runs onCreate
			// for a new file or onUpgrade for an older one.
			super(context, name, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.d(TAG, "Creating PushInformationProvider database");
			PushInformationContract.PushInformationTable.createTable(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			PushInformationContract.PushInformationTable.upgradeTable(db, oldVersion, newVersion);
		}

		@Override
		public void onOpen(SQLiteDatabase db) {
		}
	}
}
