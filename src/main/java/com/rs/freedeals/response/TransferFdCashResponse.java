/*
 * Holds only the balance, as a string, so callers parse it before comparing or adding.
 */
package com.rs.freedeals.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferFdCashResponse {
    @SerializedName("balance")
    @Expose
    private String balance;

    public String getBalance() {
        return balance;
    }
}
