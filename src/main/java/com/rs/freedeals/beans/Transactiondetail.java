/*
 * Holds one transaction record as plain strings, filled from JSON whose keys are named by each
 * field's @SerializedName and read or changed only through the matching getter and setter. There
 * is no logic or validation, so a key absent from the input leaves its field null and callers must
 * check before use.
 */
package com.rs.freedeals.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Transactiondetail {

    @SerializedName("transactiondate")
    @Expose
    private String transactiondate;
    /**
     * Kept as a String, so a points figure must be parsed before any arithmetic; Gson binds a JSON
     * number in this key as its text, so 25 and "25" both arrive as the string 25.
     */
    @SerializedName("transactionpoints")
    @Expose
    private String transactionpoints;
    /**
     * The Java names here and below differ from their JSON keys (pointType for point_type);
     * renaming the field is harmless, but editing the annotation value breaks the mapping for that
     * key.
     */
    @SerializedName("point_type")
    @Expose
    private String pointType;
    @SerializedName("couponcode")
    @Expose
    private String couponcode;
    @SerializedName("offername")
    @Expose
    private String offername;
    @SerializedName("transferstatus")
    @Expose
    private String transferstatus;
    @SerializedName("merchantname")
    @Expose
    private String merchantname;
    @SerializedName("point_text")
    @Expose
    private String pointText;
    @SerializedName("point_type_id")
    @Expose
    private String pointTypeId;
    @SerializedName("mobile")
    @Expose
    private String mobile;

    public String getTransactiondate() {
        return transactiondate;
    }

    public void setTransactiondate(String transactiondate) {
        this.transactiondate = transactiondate;
    }

    public String getTransactionpoints() {
        return transactionpoints;
    }

    public void setTransactionpoints(String transactionpoints) {
        this.transactionpoints = transactionpoints;
    }

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public void setCouponcode(String couponcode) {
        this.couponcode = couponcode;
    }

    public String getOffername() {
        return offername;
    }

    public void setOffername(String offername) {
        this.offername = offername;
    }

    public String getTransferstatus() {
        return transferstatus;
    }

    public void setTransferstatus(String transferstatus) {
        this.transferstatus = transferstatus;
    }

    public String getMerchantname() {
        return merchantname;
    }

    public void setMerchantname(String merchantname) {
        this.merchantname = merchantname;
    }

    public String getPointText() {
        return pointText;
    }

    public void setPointText(String pointText) {
        this.pointText = pointText;
    }

    public String getPointTypeId() {
        return pointTypeId;
    }

    public void setPointTypeId(String pointTypeId) {
        this.pointTypeId = pointTypeId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
