/*
 * Keeps every list in one SQLite file, opened through a single cached helper built on the
 * application context. Writes and reads go straight to the table the caller names, which must be
 * one of the constants here because the name is put into the SQL as given. Reads return rows in
 * _id order, which is insertion order. Lists allow duplicates, and rows are removed either by
 * their position in a cursor or by clearing the whole table.
 */
package com.qualatro.moequest.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's lists: one table a list, each row a string (columns _id and string).
 * The truth and dare banks 0-5 are filled from the string arrays when the database is made;
 * bank 6 (91/92) is the user's own.
 */
public class DBManager {

    public static final String dbnamelist = "dbnamelist";
    public static final String dbnamelist1 = "dbnamelist1";
    public static final String dbnamelist2 = "dbnamelist2";
    public static final String dbnamelist41 = "dbnamelist41";
    public static final String dbnamelist42 = "dbnamelist42";
    public static final String dbnamelist51 = "dbnamelist51";
    public static final String dbnamelist52 = "dbnamelist52";
    public static final String dbnamelist61 = "dbnamelist61";
    public static final String dbnamelist62 = "dbnamelist62";
    public static final String dbnamelist71 = "dbnamelist71";
    public static final String dbnamelist72 = "dbnamelist72";
    public static final String dbnamelist81 = "dbnamelist81";
    public static final String dbnamelist82 = "dbnamelist82";
    public static final String dbnamelist91 = "dbnamelist91";
    public static final String dbnamelist92 = "dbnamelist92";
    public static final String dbnamelistaq = "dbnamelistaq";
    public static final String dbnamelistthings = "dbnamelistthings";
    public static final String wheellist = "wheellist";
    public static final String randomrecords = "randomrecords";
    public static final String cardrecords = "cardrecords";

    private static final String[] TABLES = {dbnamelist, dbnamelist1, dbnamelist2, dbnamelist41, dbnamelist42,
            dbnamelist51, dbnamelist52, dbnamelist61, dbnamelist62, dbnamelist71, dbnamelist72, dbnamelist81,
            dbnamelist82, dbnamelist91, dbnamelist92, dbnamelistaq, dbnamelistthings, wheellist, randomrecords,
            cardrecords};

    // bank table -> the array it starts with
    private static final String[] BANKS = {dbnamelist1, dbnamelist2, dbnamelist41, dbnamelist42, dbnamelist51,
            dbnamelist52, dbnamelist61, dbnamelist62, dbnamelist71, dbnamelist72, dbnamelist81, dbnamelist82};
    /**
     * Paired with BANKS by index: BANKS[2], dbnamelist41, starts with R.array.truthitems1. Both
     * arrays must keep the same length and order.
     */
    private static final int[] BANK_ITEMS = {R.array.truthitems, R.array.dareitems, R.array.truthitems1,
            R.array.dareitems1, R.array.truthitems2, R.array.dareitems2, R.array.truthitems3, R.array.dareitems3,
            R.array.truthitems4, R.array.dareitems4, R.array.truthitems5, R.array.dareitems5};

    private static DBHelper helper;

    private static class DBHelper extends SQLiteOpenHelper {

        private final Context context;

        DBHelper(Context context) {
            super(context, "moequest.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // onCreate runs only when moequest.db does not exist yet; with version 1 and an empty
            // onUpgrade, later changes to TABLES or to the bank arrays don't reach a database
            // already on the device.
            for (String table : TABLES) {
                db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, string TEXT)");
            }
            for (int i = 0; i < BANKS.length; i++) {
                for (String item : context.getResources().getStringArray(BANK_ITEMS[i])) {
                    ContentValues values = new ContentValues();
                    values.put("string", item);
                    db.insert(BANKS[i], null, values);
                }
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static synchronized SQLiteDatabase getDatabase(Context context) {
        Context app = context.getApplicationContext();
        // Rebuilds the helper only when the application context has changed; otherwise every
        // caller shares one helper and its open database.
        if (helper == null || helper.context != app) {
            helper = new DBHelper(app);
        }
        return helper.getWritableDatabase();
    }

    public static void insert(Context context, String value, String table) {
        ContentValues values = new ContentValues();
        values.put("string", value);
        getDatabase(context).insert(table, null, values);
    }

    public static List<String> queryAll(Context context, String table) {
        return toList(getCursor(context, table));
    }

    public static List<String> query(Context context, String value, String table) {
        // Exact, case-sensitive match on the stored text, oldest row first: a value stored twice
        // comes back twice, and no match gives an empty list.
        return toList(getDatabase(context).query(table, new String[]{"_id", "string"}, "string = ?",
                new String[]{value}, null, null, "_id"));
    }

    /**
     * The caller owns the returned cursor and must close it; the cursor is not refreshed after
     * later writes.
     */
    public static Cursor getCursor(Context context, String table) {
        return getDatabase(context).query(table, new String[]{"_id", "string"}, null, null, null, null, "_id");
    }

    public static void remove(Context context, Cursor cursor, int position, String table) {
        // position is a row index into the cursor, such as a list position; if it is out of range,
        // moveToPosition fails and reading _id throws. The cursor should come from getCursor on
        // the same table, because the _id read here is the one deleted from that table.
        cursor.moveToPosition(position);
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        getDatabase(context).delete(table, "_id = ?", new String[]{String.valueOf(id)});
    }

    public static void removeAll(Context context, String table) {
        // Deletes every row; because of AUTOINCREMENT, new rows still get ids above any used
        // before.
        getDatabase(context).delete(table, null, null);
    }

    private static List<String> toList(Cursor cursor) {
        List<String> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(cursor.getString(cursor.getColumnIndexOrThrow("string")));
        }
        // Closes the cursor after reading, so toList uses it up; an empty table gives an empty
        // list.
        cursor.close();
        return list;
    }
}
