/*
 * Holds one offer record as Gson reads it from or writes it to JSON. Each field is bound to a JSON
 * key through its SerializedName annotation, so a Java field can be renamed without changing the
 * wire format. Every value arrives as text except verified. The class does no parsing, validation
 * or conversion; callers read the values through the getters after Gson has filled the fields
 * reflectively.
 */
package com.rs.freedeals.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Alloffer {

    /**
     * Gson leaves any String field null when its key is missing from the JSON, so every getter
     * here can return null and callers must check before use.
     */
    @SerializedName("allofferid")
    @Expose
    private String allofferid;
    @SerializedName("allname")
    @Expose
    private String allname;
    @SerializedName("alldesc")
    @Expose
    private String alldesc;
    @SerializedName("offertypekey")
    @Expose
    private String offertypekey;
    @SerializedName("dealTerms")
    @Expose
    private String dealTerms;
    @SerializedName("expiryDate")
    @Expose
    private String expiryDate;
    /**
     * Price, discounted price and discount stay strings exactly as received, so arithmetic or
     * comparison needs explicit parsing first. A value such as "250" must go through
     * Integer.parseInt or similar, which throws on empty or non-numeric text.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("discountPrice")
    @Expose
    private String discountPrice;
    @SerializedName("discount")
    @Expose
    private String discount;
    @SerializedName("company_id")
    @Expose
    private String companyId;
    @SerializedName("company_name")
    @Expose
    private String companyName;
    @SerializedName("company_image")
    @Expose
    private String companyImage;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    /**
     * The key is matched character for character, so this annotation must keep the spelling
     * "lattitude" used in the payload even if the Java field is renamed.
     */
    @SerializedName("lattitude")
    @Expose
    private String lattitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("catType")
    @Expose
    private String catType;
    /**
     * Boxed rather than primitive, so a missing key leaves null instead of 0; unboxing it
     * directly, for example in an int comparison, throws a NullPointerException.
     */
    @SerializedName("verified")
    @Expose
    private Integer verified;

    @SerializedName("subcityname")
    @Expose
    private String subcityname;

    @SerializedName("company_speciality")
    @Expose
    private String companySpeciality;

    /**
     * The field name keeps the snake_case JSON spelling, while companyId and similar fields rename
     * their keys to camelCase, so its accessors are getIs_gateway_status and setIs_gateway_status.
     */
    @SerializedName("is_gateway_status")
    @Expose
    private String is_gateway_status;

    public String getIs_gateway_status() {
        return is_gateway_status;
    }

    public void setIs_gateway_status(String is_gateway_status) {
        this.is_gateway_status = is_gateway_status;
    }

    public String getAllofferid() {
        return allofferid;
    }

    public void setAllofferid(String allofferid) {
        this.allofferid = allofferid;
    }

    public String getAllname() {
        return allname;
    }

    public void setAllname(String allname) {
        this.allname = allname;
    }

    public String getAlldesc() {
        return alldesc;
    }

    public void setAlldesc(String alldesc) {
        this.alldesc = alldesc;
    }

    public String getOffertypekey() {
        return offertypekey;
    }

    public void setOffertypekey(String offertypekey) {
        this.offertypekey = offertypekey;
    }

    public String getDealTerms() {
        return dealTerms;
    }

    public void setDealTerms(String dealTerms) {
        this.dealTerms = dealTerms;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyImage() {
        return companyImage;
    }

    public void setCompanyImage(String companyImage) {
        this.companyImage = companyImage;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getLattitude() {
        return lattitude;
    }

    public void setLattitude(String lattitude) {
        this.lattitude = lattitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCatType() {
        return catType;
    }

    public void setCatType(String catType) {
        this.catType = catType;
    }

    public String getCompanySpeciality() {
        return companySpeciality;
    }

    public void setCompanySpeciality(String companySpeciality) {
        this.companySpeciality = companySpeciality;
    }

    public String getSubcityname() {
        return subcityname;
    }

    public void setSubcityname(String subcityname) {
        this.subcityname = subcityname;
    }

    public Integer getVerified() {
        return verified;
    }

    public void setVerified(Integer verified) {
        this.verified = verified;
    }
}
