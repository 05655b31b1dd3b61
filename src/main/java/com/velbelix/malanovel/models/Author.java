/*
 * Immutable author record of an id, a name and an image string, set once in the constructor and
 * exposed only through getters.
 */
package com.velbelix.malanovel.models;

public class Author {

    private int a_id;
    private String author_name,author_image;

    public Author(int a_id, String author_name, String author_image) {
        this.a_id=a_id;
        this.author_name = author_name;
        this.author_image=author_image;
    }

    public int getA_id() {
        return a_id;
    }

    public String getAuthor_image() {
        return author_image;
    }

    public String getAuthor_name() {
        return author_name;
    }
}
