/*
 * Gson model of the notification list answer; HomeMainActivity keeps its data only when the call
 * succeeds and data is not null.
 */
package com.rs.freedeals.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Notification {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<NotificationDatum> data;

    public Integer getStatus() {
        return status;
    }

    public List<NotificationDatum> getData() {
        return data;
    }
}
