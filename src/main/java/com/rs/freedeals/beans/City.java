/*
 * Gson model of one city: the id read from city_id and its display name.
 */
package com.rs.freedeals.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class City {
    /**
     * Kept as text, not as a number.
     */
    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("name")
    @Expose
    private String name;

    public String getCityId() {
        return cityId;
    }

    public String getName() {
        return name;
    }
}
