/*
 * Gson model of an order answer: a numeric status and the amount, kept as text.
 */
package com.rs.freedeals.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateNewOrder {
    /**
     * An Integer, so a missing status reads as null, not 0.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("amount")
    @Expose
    private String amount;

    public Integer getStatus() {
        return status;
    }

    public String getAmount() {
        return amount;
    }
}
