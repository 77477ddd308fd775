/*
 * Gson fills one page of a category: its status code, id, name, offers and banners.
 */
package com.rs.freedeals.retrofit.model.listDataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A page of a category's offers: status 200 with offers, 201 when none are left.
 */
public class ListDatum {
    /**
     * A boxed Integer that is null when the key is absent, so unboxing it without a null check
     * throws.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("cat_id")
    @Expose
    private String catId;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("offers")
    @Expose
    private List<Offer> offers;
    /**
     * Both banners and offers are null, not empty, when their keys are missing.
     */
    @SerializedName("banners")
    @Expose
    private List<Banner> banners;

    public Integer getStatus() {
        return status;
    }

    public String getCatId() {
        return catId;
    }

    public String getCategory() {
        return category;
    }

    public List<Offer> getOffers() {
        return offers;
    }

    public List<Banner> getBanners() {
        return banners;
    }
}
