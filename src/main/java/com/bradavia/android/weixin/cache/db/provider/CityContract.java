/*
 * Declares the SQLite table for city rows: an integer _id key, integer code and pcode, text name,
 * firstletter and flag, and an integer sort value. CityColumn is the single source of names and
 * types; createTable, projection, insertSql and bindValues all walk the columns in its declaration
 * order. Inserting takes two steps that must agree: compile insertSql() into a SQLiteStatement,
 * then bindValues fills its seven placeholders for each row.
 */
package com.bradavia.android.weixin.cache.db.provider;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.util.Log;

import com.bradavia.android.weixin.cache.db.provider.ProviderSchema.Column;

public abstract class CityContract {

	public static final Uri contentUri = Uri.parse("content://com.bradavia.android.topnews.provider.CityProvider");

	private CityContract() {
	}

	public static final class CityTable extends CityContract {

		private CityTable() {
		}

		public static final String tableName = "city";

		public static final String contentTypeItem = "vnd.android.cursor.item/city-city";

		public static final String contentTypeDir = "vnd.android.cursor.dir/city-city";

		private static final String logTag = CityTable.class.getSimpleName();

		/**
		 * Appends the table name to the authority URI, giving a path ending in /city.
		 */
		public static final Uri cityUri = Uri.parse(contentUri + "/" + tableName);

		/**
		 * Same order as CityColumn, so e.g. NAME with ordinal 3 is cursor column 3 when this
		 * projection is used.
		 */
		public static final String[] projection = {
				CityColumn.ID.getColumnName(),
				CityColumn.CODE.getColumnName(),
				CityColumn.PCODE.getColumnName(),
				CityColumn.NAME.getColumnName(),
				CityColumn.FIRSTLETTER.getColumnName(),
				CityColumn.FLAG.getColumnName(),
				CityColumn.SORT.getColumnName()
				};

		public static void createTable(SQLiteDatabase db) {

			db.execSQL("CREATE TABLE " + tableName + " (" +
					CityColumn.ID.getColumnName() + " " + CityColumn.ID.getColumnType() + ", " +
					CityColumn.CODE.getColumnName() + " " + CityColumn.CODE.getColumnType() + ", " +
					CityColumn.PCODE.getColumnName() + " " + CityColumn.PCODE.getColumnType() + ", " +
					CityColumn.NAME.getColumnName() + " " + CityColumn.NAME.getColumnType() + ", " +
					CityColumn.FIRSTLETTER.getColumnName() + " " + CityColumn.FIRSTLETTER.getColumnType() + ", " +
					CityColumn.FLAG.getColumnName() + " " + CityColumn.FLAG.getColumnType() + ", " +
					CityColumn.SORT.getColumnName() + " " + CityColumn.SORT.getColumnType() + ", " +
					"PRIMARY KEY (" + CityColumn.ID.getColumnName() + ")" +
					");");

			// Adds index city_code on the code column; it needs the table created just above.
			db.execSQL("CREATE INDEX " + tableName + "_" + CityColumn.CODE.getColumnName() + " on " + tableName + "(" +
					CityColumn.CODE.getColumnName() +
					");");

		}

		public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
			// A database older than version 1 loses this table's rows through drop and recreate;
			// equal versions are left alone and any other pair throws IllegalStateException.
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
		 * Plain INSERT with no conflict clause, so reusing an existing _id fails with a constraint
		 * error when the statement runs.
		 */
		static String insertSql() {
			return "INSERT INTO " + tableName + " ( " +
					CityColumn.ID.getColumnName() + ", " +
					CityColumn.CODE.getColumnName() + ", " +
					CityColumn.PCODE.getColumnName() + ", " +
					CityColumn.NAME.getColumnName() + ", " +
					CityColumn.FIRSTLETTER.getColumnName() + ", " +
					CityColumn.FLAG.getColumnName() + ", " +
					CityColumn.SORT.getColumnName() +
					" ) VALUES (?, ?, ?, ?, ?, ?, ?)";
		}

		static void bindValues(SQLiteStatement statement, ContentValues values) {

			// Four integer columns (_id, code, pcode, sort) are read with getAsLong; an absent key
			// yields null and unboxing it throws NullPointerException.
			statement.bindLong(1, values.getAsLong(CityColumn.ID.getColumnName()));

			statement.bindLong(2, values.getAsLong(CityColumn.CODE.getColumnName()));
			statement.bindLong(3, values.getAsLong(CityColumn.PCODE.getColumnName()));
			// Text columns fall back to an empty string when absent or null.
			String v1 = values.getAsString(CityColumn.NAME.getColumnName());
			statement.bindString(4, v1 == null ? "" : v1);
			String v2 = values.getAsString(CityColumn.FIRSTLETTER.getColumnName());
			statement.bindString(5, v2 == null ? "" : v2);
			String v3 = values.getAsString(CityColumn.FLAG.getColumnName());
			statement.bindString(6, v3 == null ? "" : v3);
			statement.bindLong(7, values.getAsLong(CityColumn.SORT.getColumnName()));

		}

		public enum CityColumn implements Column {

			ID("_id", "integer"),
			CODE("code", "integer"),
			PCODE("pcode", "integer"),
			NAME("name", "text"),
			FIRSTLETTER("firstletter", "text"),
			FLAG("flag", "text"),
			SORT("sort", "integer")
			;

			private CityColumn(String columnName, String columnType) {
				this.columnName = columnName;
				this.columnType = columnType;
			}

			/**
			 * The ordinal doubles as column index, which holds only while projection lists the
			 * constants in this order.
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
