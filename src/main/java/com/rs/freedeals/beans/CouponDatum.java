/*
 * Holds one coupon record read from JSON: the coupon code, the offer and company it belongs to,
 * dates and time, price, discount, cashback text, a redeem flag and offer type, all as strings.
 * The class performs no parsing, so date, price and flag values keep whatever format the server
 * sends, and any interpretation happens in the caller.
 */
package com.rs.freedeals.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponDatum {
    /**
     * Each field is null whenever its key is missing from the JSON, since Gson leaves unmatched
     * reference fields at their default.
     */
    @SerializedName("couponcode")
    @Expose
    private String couponcode;

    @SerializedName("offerid")
    @Expose
    private String offerid;

    @SerializedName("companyname")
    @Expose
    private String companyname;
    @SerializedName("companyaddress")
    @Expose
    private String companyaddress;

    @SerializedName("offername")
    @Expose
    private String offername;
    @SerializedName("offerdescription")
    @Expose
    private String offerdescription;
    @SerializedName("offerdate")
    @Expose
    private String offerdate;

    /**
     * JSON keys are matched exactly, so the key "expirydata" must stay as written. Changing it in
     * the annotation without the payload changing too would leave the field null.
     */
    @SerializedName("expirydata")
    @Expose
    private String expirydata;

    @SerializedName("offerprice")
    @Expose
    private String offerprice;

    @SerializedName("offerdiscount")
    @Expose
    private String offerdiscount;

    /**
     * Has a getter but no setter, so its value comes only from Gson, which writes fields
     * reflectively rather than through setters.
     */
    @SerializedName("cashbacktext")
    @Expose
    private String cashbacktext;

    /**
     * The redeem flag is a string, not a boolean, so callers compare its text.
     * Boolean.parseBoolean would give true only for the text true, ignoring case.
     */
    @SerializedName("is_redeem")
    @Expose
    private String isRedeem;
    @SerializedName("time")
    @Expose
    private String time;

    @SerializedName("offertype")
    @Expose
    private String offertype;

    public String getCashbacktext() {
        return cashbacktext;
    }

    public String getOfferid() {
        return offerid;
    }

    public void setOfferid(String offerid) {
        this.offerid = offerid;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public void setCouponcode(String couponcode) {
        this.couponcode = couponcode;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getOffername() {
        return offername;
    }

    public void setOffername(String offername) {
        this.offername = offername;
    }

    public String getOfferdescription() {
        return offerdescription;
    }

    public void setOfferdescription(String offerdescription) {
        this.offerdescription = offerdescription;
    }

    public String getOfferdate() {
        return offerdate;
    }

    public void setOfferdate(String offerdate) {
        this.offerdate = offerdate;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOfferprice() {
        return offerprice;
    }

    public void setOfferprice(String offerprice) {
        this.offerprice = offerprice;
    }

    public String getOfferdiscount() {
        return offerdiscount;
    }

    public void setOfferdiscount(String offerdiscount) {
        this.offerdiscount = offerdiscount;
    }

    public String getIsRedeem() {
        return isRedeem;
    }

    public void setIsRedeem(String isRedeem) {
        this.isRedeem = isRedeem;
    }

    public String getOffertype() {
        return offertype;
    }

    public void setOffertype(String offertype) {
        this.offertype = offertype;
    }

    public String getCompanyaddress() {
        return companyaddress;
    }

    public void setCompanyaddress(String companyaddress) {
        this.companyaddress = companyaddress;
    }

    public String getExpirydata() {
        return expirydata;
    }

    public void setExpirydata(String expirydata) {
        this.expirydata = expirydata;
    }
}
