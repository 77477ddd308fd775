/*
 * Gson model of an account answer: a text status and message, the total FD cash as a whole number,
 * and a list of transaction details.
 */
package com.rs.freedeals.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AccountData {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * An Integer, not an int, so a missing key reads as null rather than 0.
     */
    @SerializedName("totalfdcash")
    @Expose
    private Integer totalfdcash;
    @SerializedName("transactiondetails")
    @Expose
    private List<Transactiondetail> transactiondetails;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Integer getTotalfdcash() {
        return totalfdcash;
    }

    public List<Transactiondetail> getTransactiondetails() {
        return transactiondetails;
    }
}
