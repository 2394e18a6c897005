/*
 * Mutable bean that mirrors one row of the items table, column for column. DatabaseHelper fills it
 * with setters when reading and writes every field except id back on update. The screens read its
 * prices and currency to format them.
 */
package com.syvelin.amazon.tracker.Model;

/**
 * A tracked item. Prices are strings: cost and current_cost in minor units, targeted_price as
 * formatted text, and "N/A" where there is none.
 */
public class Items {
    /**
     * Row key taken from the autoincrement id column. It stays 0 until set, and update and delete
     * match rows by this value only.
     */
    private int id;
    private String name;
    /**
     * Earlier price; when it is "N/A" the list hides its previous-price line.
     */
    private String cost;
    private String brand;
    private String buy_link;
    private String image;
    private String asin;
    private String url;
    /**
     * Latest price in minor units, so "2999" in USD reads as $29.99.
     */
    private String current_cost;
    private String cost_variation;
    private String targeted_price;
    /**
     * Currency code such as "USD" or "EUR", which picks how the price strings are formatted.
     */
    private String currency;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBuy_link() {
        return buy_link;
    }

    public void setBuy_link(String buy_link) {
        this.buy_link = buy_link;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAsin() {
        return asin;
    }

    public void setAsin(String asin) {
        this.asin = asin;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCurrent_cost() {
        return current_cost;
    }

    public void setCurrent_cost(String current_cost) {
        this.current_cost = current_cost;
    }

    public String getCost_variation() {
        return cost_variation;
    }

    public void setCost_variation(String cost_variation) {
        this.cost_variation = cost_variation;
    }

    public String getTargeted_price() {
        return targeted_price;
    }

    public void setTargeted_price(String targeted_price) {
        this.targeted_price = targeted_price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
