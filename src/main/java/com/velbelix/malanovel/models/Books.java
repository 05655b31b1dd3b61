/*
 * Immutable book record built in one constructor call and read only through getters; with no
 * setters, any change needs a new instance.
 */
package com.velbelix.malanovel.models;

public class Books {

    private int id,aid,cid,views;
    private String title,description,image,date,file_url,author_name;

    /**
     * The argument order puts the three ids first, then six strings, then views last, so swapping
     * two adjacent string arguments still compiles.
     */
    public Books(int id, int aid, int cid, String title, String description, String image, String date, String file_url, String author_name, int views) {
        this.id = id;
        this.aid = aid;
        this.cid = cid;
        this.title = title;
        this.description = description;
        this.image = image;
        this.date = date;
        this.file_url = file_url;
        this.author_name = author_name;
        this.views = views;
    }

    public int getAid() {
        return aid;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public int getCid() {
        return cid;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getFile_url() {
        return file_url;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public int getViews() {
        return views;
    }
}
