/*
 * Sets up the SQLite table that records followed user ids: an integer _id key and an integer
 * wxuserid column, with no secondary index. FollowWxuserColumn supplies names and types to
 * createTable, the projection, insertSql and bindValues, all in declaration order. Rows go in by
 * compiling insertSql() and binding each row's values with bindValues.
 */
package com.bradavia.android.weixin.cache.db.provider;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.util.Log;

import com.bradavia.android.weixin.cache.db.provider.ProviderSchema.Column;

public abstract class FollowWxuserContract {

	public static final Uri contentUri = Uri.parse("content://com.bradavia.android.topnews.provider.FollowWxuserProvider");

	private FollowWxuserContract() {
	}

	public static final class FollowWxuserTable extends FollowWxuserContract {

		private FollowWxuserTable() {
		}

		public static final String tableName = "followWxuser";

		/**
		 * Cursor MIME types following Android's item (single row) and dir (row set) forms.
		 */
		public static final String contentTypeItem = "vnd.android.cursor.item/followwxuser-followwxuser";

		public static final String contentTypeDir = "vnd.android.cursor.dir/followwxuser-followwxuser";

		private static final String logTag = FollowWxuserTable.class.getSimpleName();

		public static final Uri followWxuserUri = Uri.parse(contentUri + "/" + tableName);

		public static final String[] projection = {
				FollowWxuserColumn.ID.getColumnName(),
				FollowWxuserColumn.WXUSERID.getColumnName()
				};

		public static void createTable(SQLiteDatabase db) {

			// Declares the primary key as a table constraint on _id, so two rows cannot share an
			// id.
			db.execSQL("CREATE TABLE " + tableName + " (" +
					FollowWxuserColumn.ID.getColumnName() + " " + FollowWxuserColumn.ID.getColumnType() + ", " +
					FollowWxuserColumn.WXUSERID.getColumnName() + " " + FollowWxuserColumn.WXUSERID.getColumnType() + ", " +
					"PRIMARY KEY (" + FollowWxuserColumn.ID.getColumnName() + ")" +
					");");

		}

		public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Versions below 1 rebuild the table from scratch; matching versions are a no-op; any
			// other upgrade, such as 1 to 2, throws.
			if (oldVersion < 1) {
				Log.i(logTag, "Upgrading from version " + oldVersion + " to " + newVersion + ", data will be lost!");

				db.execSQL("DROP TABLE IF EXISTS " + tableName + ";");
				createTable(db);

			} else if (oldVersion == newVersion) {

				// noop

			} else {
				throw new IllegalStateException("Error upgrading the database to version " + newVersion);
			}
		}

		static String insertSql() {
			return "INSERT INTO " + tableName + " ( " +
					FollowWxuserColumn.ID.getColumnName() + ", " +
					FollowWxuserColumn.WXUSERID.getColumnName() +
					" ) VALUES (?, ?)";
		}

		static void bindValues(SQLiteStatement statement, ContentValues values) {

			// Both columns are bound with bindLong after unboxing getAsLong, so either key missing
			// from values throws NullPointerException rather than storing NULL.
			statement.bindLong(1, values.getAsLong(FollowWxuserColumn.ID.getColumnName()));

			statement.bindLong(2, values.getAsLong(FollowWxuserColumn.WXUSERID.getColumnName()));

		}

		public enum FollowWxuserColumn implements Column {

			ID("_id", "integer"),
			WXUSERID("wxuserid", "integer")
			;

			private FollowWxuserColumn(String columnName, String columnType) {
				this.columnName = columnName;
				this.columnType = columnType;
			}

			/**
			 * Returns the ordinal, which matches the column's slot in projection: _id is 0,
			 * wxuserid is 1.
			 */
			@Override
			public int getIndex() {
				return ordinal();
			}

			@Override
			public String getColumnName() {
				return columnName;
			}

			private final String columnName;

			@Override
			public String getColumnType() {
				return columnType;
			}

			private final String columnType;
		}

	}

}
