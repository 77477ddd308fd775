/*
 * Holds the message and the balance of a transfer answer, both as strings. The balance must be
 * parsed before any arithmetic.
 */
package com.rs.freedeals.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferFdCashOtherResponse {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("balance")
    @Expose
    private String balance;

    public String getMessage() {
        return message;
    }

    public String getBalance() {
        return balance;
    }
}
