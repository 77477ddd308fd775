/*
 * Wraps a JSON response made of an integer status and a banner payload left untyped.
 */
package com.rs.freedeals.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bannerlist {

    @SerializedName("status")
    @Expose
    private int status;
    /**
     * Declared as Object, so Gson builds a map, list, string, Double or boolean to match the JSON,
     * and callers must check the runtime type and cast.
     */
    @SerializedName("dbanners")
    @Expose
    private Object dbanners;


    public Object getDbanners() {
        return dbanners;
    }

    public void setDbanners(Object dbanners) {
        this.dbanners = dbanners;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
