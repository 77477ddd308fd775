/*
 * Gson fills a status and a list of Review objects. Either is null when its key is missing, so
 * check both before unboxing status or looping over the list.
 */
package com.rs.freedeals.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UserReviews {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("review")
    @Expose
    private List<Review> review;

    public Integer getStatus() {
        return status;
    }

    public List<Review> getReview() {
        return review;
    }
}
