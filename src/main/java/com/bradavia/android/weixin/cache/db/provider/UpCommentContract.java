/*
 * Describes the upComment provider table, whose only column is an integer _id primary key, plus
 * its URIs and MIME types. createTable and buildInsertSql both take the column name from
 * UpCommentColumn.ID, so the created schema and the insert agree. onUpgrade calls createTable
 * after a drop, and bindValues fills the one placeholder left by buildInsertSql.
 */
package com.bradavia.android.weixin.cache.db.provider;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.util.Log;

public abstract class UpCommentContract {
    /**
     * The private constructor leaves only nested classes able to extend this contract.
     */
    private UpCommentContract () {}

    public static final Uri contentUri = Uri.parse ("content://com.bradavia.android.topnews.provider.UpCommentProvider");

    public static final class UpCommentTable extends UpCommentContract {
        private UpCommentTable () {}

        private static final String tag = UpCommentTable.class.getSimpleName ();

        public static final java.lang.String tableName = "upComment";

        public static final Uri tableUri = Uri.parse (contentUri + "/" + tableName);

        public static final String contentItemType = "vnd.android.cursor.item/upcomment-upcomment";

        public static final String contentDirType = "vnd.android.cursor.dir/upcomment-upcomment";

        /**
         * The ID name appears twice, once in the column definition and once in the table-level
         * PRIMARY KEY clause, so the statement reads CREATE TABLE upComment (_id integer, PRIMARY
         * KEY (_id));.
         */
        public static void createTable (SQLiteDatabase db) {
            StringBuilder builder = new StringBuilder ();

            builder.append ("CREATE TABLE ");
            builder.append (tableName);
            builder.append (" (");
            builder.append (UpCommentColumn.ID.getColumnName ());
            builder.append (" ");
            builder.append (UpCommentColumn.ID.getColumnType ());
            builder.append (", PRIMARY KEY");
            builder.append (" (");
            builder.append (UpCommentColumn.ID.getColumnName ());
            builder.append ("));");

            db.execSQL (builder.toString ());
        }

        /**
         * Any oldVersion of 0 or less drops and recreates upComment, discarding its rows. From
         * version 1 upward, matching versions pass silently, while a mismatch such as 1 to 3
         * throws IllegalStateException and leaves the table as it was.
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

        public static enum UpCommentColumn implements ProviderSchema.Column {
            ID("_id", "integer");

            private final String columnName;
            private final String columnType;

            private UpCommentColumn (String columnName, String columnType) {
                this.columnName = columnName;
                this.columnType = columnType;
            }

            @Override
            public int getIndex () {
                // Returns the ordinal, so the index follows declaration order: ID, declared first,
                // is 0.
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
        public static final String[] projection = {UpCommentColumn.ID.getColumnName()};
        
        /**
         * Gives INSERT INTO upComment ( _id ) VALUES (?); its one ? is what bindValues fills.
         */
        static String buildInsertSql() {
            StringBuilder builder = new StringBuilder();

            builder.append("INSERT INTO ").append(tableName).append(" ( ");
            builder.append(UpCommentColumn.ID.getColumnName()).append(" ");
            builder.append(") VALUES (?)");

            return builder.toString();
        }
        
        static void bindValues (SQLiteStatement stmt, ContentValues values) {
            // values needs an _id that converts to a long; otherwise getAsLong returns null and
            // auto-unboxing it into bindLong throws NullPointerException.
            stmt.bindLong (1, values.getAsLong (UpCommentColumn.ID.getColumnName ()));
        }
    }
}
