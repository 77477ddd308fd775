/*
 * Gson model of nearby offers: a numeric status and the map_offers array, parsed as listDataModel
 * Offer entries.
 */
package com.rs.freedeals.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.rs.freedeals.retrofit.model.listDataModel.Offer;
import java.util.List;

public class NearByList {
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * The JSON key map_offers maps to mapOffers; it stays null when the key is absent.
     */
    @SerializedName("map_offers")
    @Expose
    private List<Offer> mapOffers;

    public Integer getStatus() {
        return status;
    }

    public List<Offer> getMapOffers() {
        return mapOffers;
    }
}
