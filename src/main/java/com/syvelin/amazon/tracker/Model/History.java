/*
 * Immutable holder for one stored price-history row. It is filled once from the history table's
 * columns and read through getters, and every value stays text exactly as stored.
 */
package com.syvelin.amazon.tracker.Model;

/**
 * One price-history row of a tracked item, matched to the item by its ASIN.
 */
public class History {
    private final String asin;
    private final String date;
    private final String time;
    private final String price;
    /**
     * Kept as the stored text, such as "-2.00"; nothing here derives it from price.
     */
    private final String difference;

    public History(String asin, String date, String time, String price, String difference) {
        this.asin = asin;
        this.date = date;
        this.time = time;
        this.price = price;
        this.difference = difference;
    }

    public String getAsin() {
        return asin;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }

    public String getDifference() {
        return difference;
    }
}
