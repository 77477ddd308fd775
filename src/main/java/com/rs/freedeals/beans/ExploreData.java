/*
 * Holds a response with a status, banner and offer lists, a company image string and two untyped
 * values, ondealdesc and onlinecompid. Gson fills each field by key; the lists start null and are
 * replaced only when their keys appear.
 */
package com.rs.freedeals.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExploreData {

    @SerializedName("status")
    @Expose
    private Integer status;

    /**
     * Both untyped values take whatever shape the JSON gives them, such as a map, list, string or
     * Double, so callers must check the runtime type before casting.
     */
    @SerializedName("ondealdesc")
    @Expose
    private Object ondealdesc;

    @SerializedName("onlinecompid")
    @Expose
    private Object onlinecompid;

    /**
     * A JSON empty array yields an empty list, while a missing key leaves null, so iterate only
     * after a null check.
     */
    @SerializedName("banners")
    @Expose
    private List<Banner> banners = null;

    @SerializedName("offers")
    @Expose
    private List<ExploreOffer> offers = null;



    @SerializedName("compimage")
    @Expose
    private String compimage;

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public List<ExploreOffer> getOffers() {
        return offers;
    }

    public void setOffers(List<ExploreOffer> offers) {
        this.offers = offers;
    }

    public Object getOnlinecompid() {
        return onlinecompid;
    }

    public void setOnlinecompid(Object onlinecompid) {
        this.onlinecompid = onlinecompid;
    }

    public Object getOndealdesc() {
        return ondealdesc;
    }

    public void setOndealdesc(Object ondealdesc) {
        this.ondealdesc = ondealdesc;
    }

    public String getCompimage() {
        return compimage;
    }

    public void setCompimage(String compimage) {
        this.compimage = compimage;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
