/*
 * Immutable category record with an id, a name and an image. Field names keep the backend's
 * underscores, so Gson can fill them by name.
 */
package com.velbelix.malanovel.models;

/**
 * Read-only category record, as the backend sends it.
 */
public class Category {

    private int id;
    private String category_name,category_image;

    public Category(int id, String category_name, String category_image) {
        this.id = id;
        this.category_name = category_name;
        this.category_image = category_image;
    }

    public int getId() {
        return id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_image() {
        return category_image;
    }
}
