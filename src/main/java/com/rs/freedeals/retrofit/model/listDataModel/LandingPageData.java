package com.rs.freedeals.retrofit.model.listDataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A city's landing data: its categories, each with its first page of offers and banners, and the
 * filter groups.
 */
public class LandingPageData {
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * HomePageDataClass counts a null list here as a failed load, even on a successful HTTP reply.
     */
    @SerializedName("categories")
    @Expose
    private List<ListDatum> categories;
    @SerializedName("forum")
    @Expose
    private List<Forum> forum;

    public Integer getStatus() {
        return status;
    }

    public List<ListDatum> getCategories() {
        return categories;
    }

    public List<Forum> getForum() {
        return forum;
    }
}
