/*
 * Defines a one-column SQLite table that stores integer ids under _id, which is also its primary
 * key. ReadArticleColumn supplies the name and type used by createTable, projection, insertSql and
 * bindValues. Writing a row means compiling insertSql() into a SQLiteStatement and binding the id
 * with bindValues.
 */
package com.bradavia.android.weixin.cache.db.provider;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.util.Log;

import com.bradavia.android.weixin.cache.db.provider.ProviderSchema.Column;

public abstract class ReadArticleContract {

	public static final Uri contentUri = Uri.parse("content://com.bradavia.android.topnews.provider.ReadArticleProvider");

	private ReadArticleContract() {
	}

	public static final class ReadArticleTable extends ReadArticleContract {

		private ReadArticleTable() {
		}

		public static final String tableName = "readArticle";

		/**
		 * Android cursor MIME types for a single row (item) and a set of rows (dir).
		 */
		public static final String contentTypeItem = "vnd.android.cursor.item/readarticle-readarticle";

		public static final String contentTypeDir = "vnd.android.cursor.dir/readarticle-readarticle";

		private static final String logTag = ReadArticleTable.class.getSimpleName();

		/**
		 * Resolves to the authority URI followed by /readArticle.
		 */
		public static final Uri readArticleUri = Uri.parse(contentUri + "/" + tableName);

		public static final String[] projection = {
				ReadArticleColumn.ID.getColumnName()
		};

		public static void createTable(SQLiteDatabase db) {

			db.execSQL("CREATE TABLE " + tableName + " (" +
					ReadArticleColumn.ID.getColumnName() + " " + ReadArticleColumn.ID.getColumnType() + ", " +
					"PRIMARY KEY (" + ReadArticleColumn.ID.getColumnName() + ")" +
					");");

		}

		public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Version below 1 drops and recreates the table, losing stored ids; same version is a
			// no-op; e.g. 1 to 2 throws IllegalStateException.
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

		/**
		 * Single placeholder for _id; with no conflict clause, inserting an id already stored
		 * fails on the primary key.
		 */
		static String insertSql() {
			return "INSERT INTO " + tableName + " ( " +
					ReadArticleColumn.ID.getColumnName() +
					" ) VALUES (?)";
		}

		static void bindValues(SQLiteStatement statement, ContentValues values) {

			// An absent _id gives null from getAsLong, and unboxing it throws
			// NullPointerException.
			statement.bindLong(1, values.getAsLong(ReadArticleColumn.ID.getColumnName()));

		}

		public enum ReadArticleColumn implements Column {

			ID("_id", "integer")
			;

			private ReadArticleColumn(String columnName, String columnType) {
				this.columnName = columnName;
				this.columnType = columnType;
			}

			@Override
			public int getIndex() {
				// Always 0 here, matching the only entry in projection.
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
