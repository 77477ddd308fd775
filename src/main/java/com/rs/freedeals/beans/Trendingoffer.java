/*
 * Holds one offer entry as parsed from JSON, each field bound to the key named in its
 * @SerializedName and reached through a plain getter and setter pair. Prices, discount and
 * cashback arrive as strings, while verified alone is a boxed Integer, so it is the one field
 * where a malformed value makes Gson fail instead of storing the text.
 */
package com.rs.freedeals.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Trendingoffer {

    @SerializedName("offerid")
    @Expose
    private String offerid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("webimages")
    @Expose
    private String webimages;
    @SerializedName("locationid")
    @Expose
    private String locationid;
    /**
     * price, discountprice and discount are text, so comparing or subtracting them needs parsing
     * first; the class does not check that discountprice is below price or that discount agrees
     * with the two.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("discountprice")
    @Expose
    private String discountprice;
    @SerializedName("discount")
    @Expose
    private String discount;
    @SerializedName("companyid")
    @Expose
    private String companyid;
    @SerializedName("companyname")
    @Expose
    private String companyname;
    @SerializedName("offertypekey")
    @Expose
    private String offertypekey;
    @SerializedName("companyimage")
    @Expose
    private String companyimage;
    @SerializedName("cityname")
    @Expose
    private String cityname;
    @SerializedName("subcityname")
    @Expose
    private String subcityname;
    @SerializedName("offercashback")
    @Expose
    private String offercashback;
    /**
     * Boxed so an absent or null verified key stays null, and unboxing getVerified() into an int
     * then throws NullPointerException. A quoted "1" still parses to 1, but a value like "yes"
     * makes deserialization throw.
     */
    @SerializedName("verified")
    @Expose
    private Integer verified;

    public String getOfferid() {
        return offerid;
    }

    public void setOfferid(String offerid) {
        this.offerid = offerid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWebimages() {
        return webimages;
    }

    public void setWebimages(String webimages) {
        this.webimages = webimages;
    }

    public String getLocationid() {
        return locationid;
    }

    public void setLocationid(String locationid) {
        this.locationid = locationid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscountprice() {
        return discountprice;
    }

    public void setDiscountprice(String discountprice) {
        this.discountprice = discountprice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getOffertypekey() {
        return offertypekey;
    }

    public void setOffertypekey(String offertypekey) {
        this.offertypekey = offertypekey;
    }

    public String getCompanyimage() {
        return companyimage;
    }

    public void setCompanyimage(String companyimage) {
        this.companyimage = companyimage;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getSubcityname() {
        return subcityname;
    }

    public void setSubcityname(String subcityname) {
        this.subcityname = subcityname;
    }

    public String getOffercashback() {
        return offercashback;
    }

    public void setOffercashback(String offercashback) {
        this.offercashback = offercashback;
    }

    public Integer getVerified() {
        return verified;
    }

    public void setVerified(Integer verified) {
        this.verified = verified;
    }
}
