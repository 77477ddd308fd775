package com.rs.freedeals.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status and message of a request: status 1 when done. Other status-only answers share this shape.
 */
public class WriteReviwsResponse {
    /**
     * Boxed, so this is null when the key is missing. Null-check it before unboxing or comparing
     * with 1.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
