/*
 * Gson model of one category: an id and a name, both kept as text from catid and catname.
 */
package com.rs.freedeals.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {
    @SerializedName("catid")
    @Expose
    private String catid;
    @SerializedName("catname")
    @Expose
    private String catname;

    public String getCatid() {
        return catid;
    }

    public String getCatname() {
        return catname;
    }
}
