/*
 * Gson model of one notification: title, description, datetime and linkurl, each kept as the
 * string the server sends.
 */
package com.rs.freedeals.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationDatum {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Held as text; nothing here parses it into a date.
     */
    @SerializedName("datetime")
    @Expose
    private String datetime;
    /**
     * The link is stored as given, with no check on its form.
     */
    @SerializedName("linkurl")
    @Expose
    private String linkurl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getLinkurl() {
        return linkurl;
    }
}
