/*
 * Defines the SQLite table for pushed items: an integer _id key, an integer articleId and a text
 * data payload, plus an index on articleId. PushInformationColumn gives each column's name and
 * type, and createTable, projection, insertSql and bindValues all follow its declaration order.
 * Rows are written by compiling insertSql() into a SQLiteStatement and filling it with bindValues.
 */
package com.bradavia.android.weixin.cache.db.provider;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.util.Log;

import com.bradavia.android.weixin.cache.db.provider.ProviderSchema.Column;

public abstract class PushInformationContract {

	public static final Uri contentUri = Uri.parse("content://com.bradavia.android.topnews.provider.PushInformationProvider");

	private PushInformationContract() {
	}

	public static final class PushInformationTable extends PushInformationContract {

		private PushInformationTable() {
		}

		public static final String tableName = "pushInformation";

		/**
		 * Cursor MIME types: item for a single row, dir for a set.
		 */
		public static final String contentTypeItem = "vnd.android.cursor.item/pushinformation-pushinformation";

		public static final String contentTypeDir = "vnd.android.cursor.dir/pushinformation-pushinformation";

		private static final String logTag = PushInformationTable.class.getSimpleName();

		/**
		 * Resolves to the authority URI followed by /pushInformation.
		 */
		public static final Uri pushInformationUri = Uri.parse(contentUri + "/" + tableName);

		/**
		 * Listed in enum order so getIndex() matches cursor position: _id 0, articleId 1, data 2.
		 */
		public static final String[] projection = {
				PushInformationColumn.ID.getColumnName(),
				PushInformationColumn.ARTICLE_ID.getColumnName(),
				PushInformationColumn.DATA.getColumnName()
				};

		public static void createTable(SQLiteDatabase db) {

			db.execSQL("CREATE TABLE " + tableName + " (" +
					PushInformationColumn.ID.getColumnName() + " " + PushInformationColumn.ID.getColumnType() + ", " +
					PushInformationColumn.ARTICLE_ID.getColumnName() + " " + PushInformationColumn.ARTICLE_ID.getColumnType() + ", " +
					PushInformationColumn.DATA.getColumnName() + " " + PushInformationColumn.DATA.getColumnType() + ", " +
					"PRIMARY KEY (" + PushInformationColumn.ID.getColumnName() + ")" +
					");");

			// Creates index pushInformation_articleId; it must run after the CREATE TABLE above.
			db.execSQL("CREATE INDEX " + tableName + "_" + PushInformationColumn.ARTICLE_ID.getColumnName() + " on " + tableName + "(" +
					PushInformationColumn.ARTICLE_ID.getColumnName() +
					");");

		}

		public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Below version 1 the table is dropped and rebuilt, losing rows; equal versions do
			// nothing; any other pair, e.g. 1 to 2, throws.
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
			// Plain INSERT, so an _id already present fails on a primary key constraint when
			// executed.
			return "INSERT INTO " + tableName + " ( " +
					PushInformationColumn.ID.getColumnName() + ", " +
					PushInformationColumn.ARTICLE_ID.getColumnName() + ", " +
					PushInformationColumn.DATA.getColumnName() +
					" ) VALUES (?, ?, ?)";
		}

		static void bindValues(SQLiteStatement statement, ContentValues values) {

			// Both integer keys are required: a missing one makes getAsLong return null, and
			// unboxing it throws NullPointerException.
			statement.bindLong(1, values.getAsLong(PushInformationColumn.ID.getColumnName()));

			statement.bindLong(2, values.getAsLong(PushInformationColumn.ARTICLE_ID.getColumnName()));
			// A null or absent data value is stored as an empty string.
			String v1 = values.getAsString(PushInformationColumn.DATA.getColumnName());
			statement.bindString(3, v1 == null ? "" : v1);

		}

		public enum PushInformationColumn implements Column {

			ID("_id", "integer"),
			ARTICLE_ID("articleId", "integer"),
			DATA("data", "text")
			;

			private PushInformationColumn(String columnName, String columnType) {
				this.columnName = columnName;
				this.columnType = columnType;
			}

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
