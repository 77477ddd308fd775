/*
 * Holds a company deal response: the offerdetails object, the alloffers list of Alloffer records,
 * the avrg value, review and coupon counts, a gateway status and a user balance string. Gson fills
 * it by key, so the order in which fields and accessors are declared has no effect on mapping.
 */
package com.rs.freedeals.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.rs.freedeals.retrofit.model.listDataModel.Offer;

import java.util.List;

public class CompanyDealDescription {

    @SerializedName("offerdetails")
    @Expose
    private Offer offerdetails;
    /**
     * Kept under the raw JSON names company_id and company_name, so the accessors use the
     * underscore forms getCompany_id and getCompany_name.
     */
    @SerializedName("company_id")
    @Expose
    private String company_id;
    @SerializedName("company_name")
    @Expose
    private String company_name;

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    @SerializedName("is_gateway_status")
    @Expose
    private String is_gateway_status;

    @SerializedName("userbalance")
    @Expose
    private String userbalance;

    /**
     * A primitive float, so a missing key reads as 0.0 and cannot be told apart from a real zero.
     */
    @SerializedName("avrg")
    @Expose
    private float avrg;
    /**
     * Starts null and stays null if the key is absent. Gson replaces it with a new list when the
     * key is present, and that list is empty for an empty JSON array, so callers need a null check
     * before iterating.
     */
    @SerializedName("alloffers")
    @Expose
    private List<Alloffer> alloffers = null;

    @SerializedName("reviewCount")
    @Expose
    private Integer reviewCount;

    @SerializedName("couponCount")
    @Expose
    private Integer couponCount;

    public Offer getOfferdetails() {
        return offerdetails;
    }

    public void setOfferdetails(Offer offerdetails) {
        this.offerdetails = offerdetails;
    }

    public String getIs_gateway_status() {
        return is_gateway_status;
    }

    public void setIs_gateway_status(String is_gateway_status) {
        this.is_gateway_status = is_gateway_status;
    }

    public String getUserbalance() {
        return userbalance;
    }

    public void setUserbalance(String userbalance) {
        this.userbalance = userbalance;
    }

    public float getAvrg() {
        return avrg;
    }

    public void setAvrg(float avrg) {
        this.avrg = avrg;
    }

    public List<Alloffer> getAlloffers() {
        return alloffers;
    }

    public void setAlloffers(List<Alloffer> alloffers) {
        this.alloffers = alloffers;
    }

    public Integer getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(Integer reviewCount) {
        this.reviewCount = reviewCount;
    }

    public Integer getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(Integer couponCount) {
        this.couponCount = couponCount;
    }
}
