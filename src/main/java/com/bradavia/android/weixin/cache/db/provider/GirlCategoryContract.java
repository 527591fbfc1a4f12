/*
 * Describes the SQLite table for category rows: an integer _id key, text name, aliasname, flag and
 * icon, and integer sort, type and pid. GirlCategoryColumn holds every column name and type, and
 * createTable, projection, insertSql and bindValues each list the columns in its declaration
 * order, so the eight placeholders and eight bind positions line up. No index is created beyond
 * the primary key. Writers compile insertSql() once into a SQLiteStatement and call bindValues per
 * row.
 */
package com.bradavia.android.weixin.cache.db.provider;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.util.Log;

import com.bradavia.android.weixin.cache.db.provider.ProviderSchema.Column;

public abstract class GirlCategoryContract {

	public static final Uri contentUri = Uri.parse("content://com.bradavia.android.topnews.provider.GirlCategoryProvider");

	private GirlCategoryContract() {
	}

	public static final class GirlCategoryTable extends GirlCategoryContract {

		private GirlCategoryTable() {
		}

		public static final String tableName = "girlCategory";

		/**
		 * Android cursor MIME types: item for one category row, dir for many.
		 */
		public static final String contentTypeItem = "vnd.android.cursor.item/girlcategory-girlcategory";

		public static final String contentTypeDir = "vnd.android.cursor.dir/girlcategory-girlcategory";

		private static final String logTag = GirlCategoryTable.class.getSimpleName();

		/**
		 * Built from the authority URI plus /girlCategory.
		 */
		public static final Uri girlCategoryUri = Uri.parse(contentUri + "/" + tableName);

		/**
		 * Order mirrors GirlCategoryColumn, so PID (ordinal 6) is column 6 of a cursor using this
		 * projection.
		 */
		public static final String[] projection = {
				GirlCategoryColumn.ID.getColumnName(),
				GirlCategoryColumn.NAME.getColumnName(),
				GirlCategoryColumn.ALIASNAME.getColumnName(),
				GirlCategoryColumn.FLAG.getColumnName(),
				GirlCategoryColumn.SORT.getColumnName(),
				GirlCategoryColumn.TYPE.getColumnName(),
				GirlCategoryColumn.PID.getColumnName(),
				GirlCategoryColumn.ICON.getColumnName()
				};

		public static void createTable(SQLiteDatabase db) {

			// _id becomes the primary key through a table constraint; the remaining seven columns
			// carry no constraints.
			db.execSQL("CREATE TABLE " + tableName + " (" +
					GirlCategoryColumn.ID.getColumnName() + " " + GirlCategoryColumn.ID.getColumnType() + ", " +
					GirlCategoryColumn.NAME.getColumnName() + " " + GirlCategoryColumn.NAME.getColumnType() + ", " +
					GirlCategoryColumn.ALIASNAME.getColumnName() + " " + GirlCategoryColumn.ALIASNAME.getColumnType() + ", " +
					GirlCategoryColumn.FLAG.getColumnName() + " " + GirlCategoryColumn.FLAG.getColumnType() + ", " +
					GirlCategoryColumn.SORT.getColumnName() + " " + GirlCategoryColumn.SORT.getColumnType() + ", " +
					GirlCategoryColumn.TYPE.getColumnName() + " " + GirlCategoryColumn.TYPE.getColumnType() + ", " +
					GirlCategoryColumn.PID.getColumnName() + " " + GirlCategoryColumn.PID.getColumnType() + ", " +
					GirlCategoryColumn.ICON.getColumnName() + " " + GirlCategoryColumn.ICON.getColumnType() + ", " +
					"PRIMARY KEY (" + GirlCategoryColumn.ID.getColumnName() + ")" +
					");");

		}

		public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Only a version below 1 rebuilds the table, discarding its rows; same versions do
			// nothing; e.g. 1 to 2 throws IllegalStateException.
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
			// Column list and placeholder count must stay in step with bindValues: eight columns,
			// eight ? marks, bound at positions 1 to 8.
			return "INSERT INTO " + tableName + " ( " +
					GirlCategoryColumn.ID.getColumnName() + ", " +
					GirlCategoryColumn.NAME.getColumnName() + ", " +
					GirlCategoryColumn.ALIASNAME.getColumnName() + ", " +
					GirlCategoryColumn.FLAG.getColumnName() + ", " +
					GirlCategoryColumn.SORT.getColumnName() + ", " +
					GirlCategoryColumn.TYPE.getColumnName() + ", " +
					GirlCategoryColumn.PID.getColumnName() + ", " +
					GirlCategoryColumn.ICON.getColumnName() +
					" ) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
		}

		static void bindValues(SQLiteStatement statement, ContentValues values) {

			// Positions 1, 5, 6 and 7 take longs; getAsLong gives null for an absent key and the
			// unboxing then throws NullPointerException.
			statement.bindLong(1, values.getAsLong(GirlCategoryColumn.ID.getColumnName()));

			// Each text column swaps a null or absent value for an empty string before binding.
			String v1 = values.getAsString(GirlCategoryColumn.NAME.getColumnName());
			statement.bindString(2, v1 == null ? "" : v1);
			String v2 = values.getAsString(GirlCategoryColumn.ALIASNAME.getColumnName());
			statement.bindString(3, v2 == null ? "" : v2);
			String v3 = values.getAsString(GirlCategoryColumn.FLAG.getColumnName());
			statement.bindString(4, v3 == null ? "" : v3);
			statement.bindLong(5, values.getAsLong(GirlCategoryColumn.SORT.getColumnName()));
			statement.bindLong(6, values.getAsLong(GirlCategoryColumn.TYPE.getColumnName()));
			statement.bindLong(7, values.getAsLong(GirlCategoryColumn.PID.getColumnName()));
			String v4 = values.getAsString(GirlCategoryColumn.ICON.getColumnName());
			statement.bindString(8, v4 == null ? "" : v4);

		}

		public enum GirlCategoryColumn implements Column {

			ID("_id", "integer"),
			NAME("name", "text"),
			ALIASNAME("aliasname", "text"),
			FLAG("flag", "text"),
			SORT("sort", "integer"),
			TYPE("type", "integer"),
			PID("pid", "integer"),
			ICON("icon", "text")
			;

			private GirlCategoryColumn(String columnName, String columnType) {
				this.columnName = columnName;
				this.columnType = columnType;
			}

			/**
			 * The ordinal serves as the cursor index and stays correct only while the constants
			 * keep the projection's order.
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
