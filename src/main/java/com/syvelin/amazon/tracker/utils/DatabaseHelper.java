/*
 * Stores tracked items in their own SQLite database and maps rows to Items objects and back. The
 * table is made on first open. getAllItems reads every row in id order into new Items objects, and
 * updateItem and deleteItem find the row by the Items id. An Items object must therefore carry a
 * real row id, as those from getAllItems do, before it is changed or removed.
 */
package com.syvelin.amazon.tracker.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syvelin.amazon.tracker.Model.Items;

import java.util.ArrayList;

/**
 * The tracked items, one row each in the items table of tracker.db.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "tracker.db";
    public static final String TABLE_ITEMS = "items";

    public DatabaseHelper(Context context) {
        // Schema version 1 with the default cursor factory; onCreate runs only when the database
        // does not exist yet.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column except id is TEXT, so prices and "N/A" share one column type. AUTOINCREMENT
        // keeps the ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + TABLE_ITEMS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                + " cost TEXT, brand TEXT, buy_link TEXT, image TEXT, asin TEXT, url TEXT, current_cost TEXT,"
                + " cost_variation TEXT, targeted_price TEXT, currency TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<Items> getAllItems() {
        ArrayList<Items> itemsList = new ArrayList<>();
        // With no filter and ordering by id, this returns all rows in insertion order; an empty
        // table gives an empty list.
        Cursor cursor = getReadableDatabase().query(TABLE_ITEMS, null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            Items items = new Items();
            // Columns are looked up by name, so their order in the schema does not matter, but a
            // missing column throws IllegalArgumentException.
            items.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
            items.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            items.setCost(cursor.getString(cursor.getColumnIndexOrThrow("cost")));
            items.setBrand(cursor.getString(cursor.getColumnIndexOrThrow("brand")));
            items.setBuy_link(cursor.getString(cursor.getColumnIndexOrThrow("buy_link")));
            items.setImage(cursor.getString(cursor.getColumnIndexOrThrow("image")));
            items.setAsin(cursor.getString(cursor.getColumnIndexOrThrow("asin")));
            items.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
            items.setCurrent_cost(cursor.getString(cursor.getColumnIndexOrThrow("current_cost")));
            items.setCost_variation(cursor.getString(cursor.getColumnIndexOrThrow("cost_variation")));
            items.setTargeted_price(cursor.getString(cursor.getColumnIndexOrThrow("targeted_price")));
            items.setCurrency(cursor.getString(cursor.getColumnIndexOrThrow("currency")));
            itemsList.add(items);
        }
        cursor.close();
        return itemsList;
    }

    /**
     * Overwrites all eleven data columns of the row whose id equals items.getId(). Fields left
     * null become NULL, and if no row has that id nothing is written.
     */
    public void updateItem(Items items) {
        ContentValues values = new ContentValues();
        values.put("name", items.getName());
        values.put("cost", items.getCost());
        values.put("brand", items.getBrand());
        values.put("buy_link", items.getBuy_link());
        values.put("image", items.getImage());
        values.put("asin", items.getAsin());
        values.put("url", items.getUrl());
        values.put("current_cost", items.getCurrent_cost());
        values.put("cost_variation", items.getCost_variation());
        values.put("targeted_price", items.getTargeted_price());
        values.put("currency", items.getCurrency());
        getWritableDatabase().update(TABLE_ITEMS, values, "id = ?", new String[]{String.valueOf(items.getId())});
    }

    /**
     * Only the id is used; the other fields of the passed object are ignored.
     */
    public void deleteItem(Items items) {
        getWritableDatabase().delete(TABLE_ITEMS, "id = ?", new String[]{String.valueOf(items.getId())});
    }
}
