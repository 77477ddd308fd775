/*
 * Gson wrapper for a data array of CouponDatum entries; it is null when the answer has no data
 * key.
 */
package com.rs.freedeals.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CouponHistory {
    @SerializedName("data")
    @Expose
    private List<CouponDatum> data;

    public List<CouponDatum> getData() {
        return data;
    }
}
