/*
 * Holds the SQLite schema and provider addresses for a table keyed by an integer _id with one text
 * column. ArticleDetailColumn supplies every column name and type, and createTable, insertSql and
 * bindValues build their SQL from it, so enum order, projection order and placeholder order agree.
 * A caller compiles insertSql() into a SQLiteStatement, then calls bindValues once per row before
 * executing it.
 */
package com.bradavia.android.weixin.cache.db.provider;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.util.Log;

import com.bradavia.android.weixin.cache.db.provider.ProviderSchema.Column;

public abstract class ArticleDetailContract {

	public static final Uri contentUri = Uri.parse("content://com.bradavia.android.topnews.provider.ArticleDetailProvider");

	private ArticleDetailContract() {
	}

	public static final class ArticleDetailTable extends ArticleDetailContract {

		private ArticleDetailTable() {
		}

		public static final String tableName = "articleDetail";

		/**
		 * Android cursor MIME types: the item form describes one row, the dir form a set of rows.
		 */
		public static final String contentTypeItem = "vnd.android.cursor.item/articledetail-articledetail";

		public static final String contentTypeDir = "vnd.android.cursor.dir/articledetail-articledetail";

		private static final String logTag = ArticleDetailTable.class.getSimpleName();

		public static final Uri articleDetailUri = Uri.parse(contentUri + "/" + tableName);

		/**
		 * Kept in enum declaration order, so getIndex() of a column equals its position in a
		 * cursor queried with this array.
		 */
		public static final String[] projection = {
				ArticleDetailColumn.ID.getColumnName(),
				ArticleDetailColumn.ARTICLE_DETAIL.getColumnName()
				};

		public static void createTable(SQLiteDatabase db) {

			db.execSQL("CREATE TABLE " + tableName + " (" +
					ArticleDetailColumn.ID.getColumnName() + " " + ArticleDetailColumn.ID.getColumnType() + ", " +
					ArticleDetailColumn.ARTICLE_DETAIL.getColumnName() + " " + ArticleDetailColumn.ARTICLE_DETAIL.getColumnType() + ", " +
					"PRIMARY KEY (" + ArticleDetailColumn.ID.getColumnName() + ")" +
					");");

			db.execSQL("CREATE INDEX " + tableName + "_" + ArticleDetailColumn.ARTICLE_DETAIL.getColumnName() + " on " + tableName + "(" +
					ArticleDetailColumn.ARTICLE_DETAIL.getColumnName() +
					");");

		}

		public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Only an old version below 1 drops and rebuilds the table, losing rows; 0 to 1
			// rebuilds, 1 to 1 does nothing, 1 to 2 throws.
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
					ArticleDetailColumn.ID.getColumnName() + ", " +
					ArticleDetailColumn.ARTICLE_DETAIL.getColumnName() +
					" ) VALUES (?, ?)";
		}

		static void bindValues(SQLiteStatement statement, ContentValues values) {

			// getAsLong returns null for an absent key, and unboxing that null throws
			// NullPointerException, so the id must be present.
			statement.bindLong(1, values.getAsLong(ArticleDetailColumn.ID.getColumnName()));

			String v1 = values.getAsString(ArticleDetailColumn.ARTICLE_DETAIL.getColumnName());
			// A null or absent text is bound as an empty string, so rows written here never hold
			// SQL NULL.
			statement.bindString(2, v1 == null ? "" : v1);

		}

		public enum ArticleDetailColumn implements Column {

			ID("_id", "integer"),
			ARTICLE_DETAIL("articleDetail", "text")
			;

			private ArticleDetailColumn(String columnName, String columnType) {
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
