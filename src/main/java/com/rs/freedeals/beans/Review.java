/*
 * Gson fills one review from the keys title, description, date, mobile and rate. All five stay
 * strings, so rate must be parsed before it is used as a number, and an absent key reads as null.
 */
package com.rs.freedeals.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Review {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("rate")
    @Expose
    private String rate;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRate() {
        return rate;
    }
}
