/*
 * Reads price-history rows from a database of their own, separate from the items database, and
 * turns each row into an immutable History. Rows are only read here. getAllItems takes no ASIN, so
 * whoever shows one item's history must pick out the matching rows itself.
 */
package com.syvelin.amazon.tracker.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syvelin.amazon.tracker.Model.History;

import java.util.ArrayList;

/**
 * The price history of all tracked items, one row a price change in the history table of
 * history.db; a row belongs to the item of the same ASIN.
 */
public class DatabaseHelperHistory extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "history.db";
    public static final String TABLE_HISTORY = "history";

    public DatabaseHelperHistory(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id column only fixes the row order; History does not carry it.
        db.execSQL("CREATE TABLE " + TABLE_HISTORY + " (id INTEGER PRIMARY KEY AUTOINCREMENT, asin TEXT,"
                + " date TEXT, time TEXT, price TEXT, difference TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<History> getAllItems() {
        ArrayList<History> historyList = new ArrayList<>();
        // Returns all rows of every ASIN, oldest insert first, since the ordering is by id.
        Cursor cursor = getReadableDatabase().query(TABLE_HISTORY, null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            historyList.add(new History(cursor.getString(cursor.getColumnIndexOrThrow("asin")),
                    cursor.getString(cursor.getColumnIndexOrThrow("date")),
                    cursor.getString(cursor.getColumnIndexOrThrow("time")),
                    cursor.getString(cursor.getColumnIndexOrThrow("price")),
                    cursor.getString(cursor.getColumnIndexOrThrow("difference"))));
        }
        cursor.close();
        return historyList;
    }
}
