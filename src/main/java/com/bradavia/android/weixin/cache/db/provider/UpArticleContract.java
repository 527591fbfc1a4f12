/*
 * Defines a provider table that holds only an integer _id primary key, along with its URIs, MIME
 * types and SQL. The ID enum constant feeds createTable, the insert SQL and projection, so the
 * schema is set in one place. onUpgrade reuses createTable after dropping the table, and
 * buildInsertSql and bindValues form a pair: one writes a single placeholder, the other binds a
 * value to it.
 */
package com.bradavia.android.weixin.cache.db.provider;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.util.Log;

public abstract class UpArticleContract {
    private UpArticleContract () {}

    public static final Uri contentUri = Uri.parse ("content://com.bradavia.android.topnews.provider.UpArticleProvider");

    public static final class UpArticleTable extends UpArticleContract {
        private UpArticleTable () {}

        private static final String tag = UpArticleTable.class.getSimpleName ();

        public static final String tableName = "upArticle";

        /**
         * The provider URI plus one path segment, the table name upArticle.
         */
        public static final Uri tableUri = Uri.parse (contentUri + "/" + tableName);

        public static final String contentItemType = "vnd.android.cursor.item/uparticle-uparticle";

        public static final String contentDirType = "vnd.android.cursor.dir/uparticle-uparticle";

        /**
         * Builds CREATE TABLE upArticle (_id integer, PRIMARY KEY (_id)); from the ID column.
         * execSQL fails if the table already exists, so onUpgrade drops it first.
         */
        public static void createTable (SQLiteDatabase db) {
            StringBuilder builder = new StringBuilder ();

            builder.append ("CREATE TABLE ");
            builder.append (tableName);
            builder.append (" (");
            builder.append (UpArticleColumn.ID.getColumnName ());
            builder.append (" ");
            builder.append (UpArticleColumn.ID.getColumnType ());
            builder.append (", PRIMARY KEY");
            builder.append (" (");
            builder.append (UpArticleColumn.ID.getColumnName ());
            builder.append ("));");

            db.execSQL (builder.toString ());
        }

        /**
         * Only an oldVersion below 1 rebuilds the table, losing every row; equal versions do
         * nothing and any other pair throws. For example 0 to 1 rebuilds, 1 to 1 is a no-op, and 1
         * to 2 throws.
         */
        public static void onUpgrade (SQLiteDatabase db, int oldVersion, int newVersion) {
            if (oldVersion < 1) {
                Log.i (tag, "Upgrading from version " +
                        oldVersion + " to " + newVersion +
                        ", data will be lost!");

                db.execSQL ("DROP TABLE IF EXISTS " + tableName + ";");
                createTable (db);
            } else if (oldVersion != newVersion) {
                throw new IllegalStateException ("Error upgrading the database to version " + newVersion);
            }
        }

        public static enum UpArticleColumn implements ProviderSchema.Column {
            ID("_id", "integer");

            private final String columnName;
            private final String columnType;

            private UpArticleColumn (String columnName, String columnType) {
                this.columnName = columnName;
                this.columnType = columnType;
            }

            @Override
            public int getIndex () {
                // The ordinal serves as the column position, so ID is 0, matching its slot in
                // projection.
                return this.ordinal ();
            }

            @Override
            public String getColumnName () {
                return this.columnName;
            }

            @Override
            public String getColumnType () {
                return this.columnType;
            }
        }

        // 查询时，默认的查询所有字段
        public static final String[] projection = {UpArticleColumn.ID.getColumnName()};

        static String buildInsertSql() {
            StringBuilder builder = new StringBuilder();

            builder.append("INSERT INTO ").append(tableName).append(" ( ");
            builder.append(UpArticleColumn.ID.getColumnName()).append(" ");
            builder.append(") VALUES (?)");

            return builder.toString();
        }

        /**
         * Binds at index 1, SQLite's first placeholder. values must hold a numeric _id: getAsLong
         * gives null when it is missing or cannot be converted, and unboxing that null throws
         * NullPointerException.
         */
        static void bindValues (SQLiteStatement stmt, ContentValues values) {
            stmt.bindLong (1, values.getAsLong (UpArticleColumn.ID.getColumnName ()));
        }
    }
}
