/*
 * Carries a response with a status and message, a generated coupon code with its validity and
 * date, merchant and offer details, and the integer amounts fdcash and pay_to_merchant. Fields are
 * declared before, between and after their accessors in no fixed order. That order does not
 * matter, because Gson binds each field by its SerializedName key. Integer fields stay null when
 * their key is absent, and all text fields stay as received.
 */
package com.rs.freedeals.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponGenerate {


    /**
     * Boxed Integer, so a response without "status" yields null. A check such as getStatus() == 1
     * then unboxes it and throws a NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    /**
     * An Integer here, while offerprice and several other values are String. The JSON value must
     * be a number, or a numeric string, that Gson can read as an integer; otherwise Gson throws a
     * JsonSyntaxException.
     */
    @SerializedName("offertype")
    @Expose
    private Integer offertype;

    @SerializedName("merchantname")
    @Expose
    private String merchantname;
    @SerializedName("offername")
    @Expose
    private String offername;

    public String getMerchantname() {
        return merchantname;
    }

    public void setMerchantname(String merchantname) {
        this.merchantname = merchantname;
    }

    public String getOffername() {
        return offername;
    }

    public void setOffername(String offername) {
        this.offername = offername;
    }

    public String getSubcityname() {
        return subcityname;
    }

    public void setSubcityname(String subcityname) {
        this.subcityname = subcityname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOfferprice() {
        return offerprice;
    }

    public void setOfferprice(String offerprice) {
        this.offerprice = offerprice;
    }

    public Integer getFdcash() {
        return fdcash;
    }

    public void setFdcash(Integer fdcash) {
        this.fdcash = fdcash;
    }

    public Integer getPayToMerchant() {
        return payToMerchant;
    }

    public void setPayToMerchant(Integer payToMerchant) {
        this.payToMerchant = payToMerchant;
    }

    public String getOffercashback() {
        return offercashback;
    }

    public void setOffercashback(String offercashback) {
        this.offercashback = offercashback;
    }

    @SerializedName("offercashback")
    @Expose
    private String offercashback;


    /**
     * Maps the snake_case key pay_to_merchant onto a camelCase field. The same Integer rules
     * apply, so a fractional amount in the JSON fails to parse rather than being rounded.
     */
    @SerializedName("pay_to_merchant")
    @Expose
    private Integer payToMerchant;

    @SerializedName("fdcash")
    @Expose
    private Integer fdcash;
    @SerializedName("subcityname")
    @Expose
    private String subcityname;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("offerprice")
    @Expose
    private String offerprice;


    @SerializedName("message")
    @Expose
    private String message;


    @SerializedName("couponcode")
    @Expose
    private String couponcode;

    @SerializedName("couponvalidity")
    @Expose
    private String couponvalidity;


    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("cashbacktext")
    @Expose
    private String cashbacktext;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getOffertype() {
        return offertype;
    }

    public void setOffertype(Integer offertype) {
        this.offertype = offertype;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOfferdescription() {
        return offerdescription;
    }

    public void setOfferdescription(String offerdescription) {
        this.offerdescription = offerdescription;
    }

    /**
     * Declared after its accessors; placement has no effect, since Java resolves fields anywhere
     * in the class body and Gson matches by key.
     */
    @SerializedName("offerdescription")
    @Expose
    private String offerdescription;

    public String getCouponcode() {
        return couponcode;
    }

    public void setCouponcode(String couponcode) {
        this.couponcode = couponcode;
    }

    public String getCouponvalidity() {
        return couponvalidity;
    }

    public void setCouponvalidity(String couponvalidity) {
        this.couponvalidity = couponvalidity;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCashbacktext() {
        return cashbacktext;
    }

    public void setCashbacktext(String cashbacktext) {
        this.cashbacktext = cashbacktext;
    }
}
