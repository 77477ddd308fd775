/*
 * Holds the reply to the myaccount request. Gson fills each field from the JSON key named in its
 * @SerializedName, and callers read the values through plain getters and setters.
 */
package com.rs.freedeals.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyAccountResponse {
    @SerializedName("totalamount")
    @Expose
    private Integer totalamount;
    /**
     * The amount fields are boxed Integer, so a key that is missing or null leaves null, and
     * unboxing that into an int throws NullPointerException.
     */
    @SerializedName("totaldiscountprice")
    @Expose
    private Integer totaldiscountprice;
    @SerializedName("totalsaving")
    @Expose
    private Integer totalsaving;
    @SerializedName("curmonthsaving")
    @Expose
    private Integer curmonthsaving;
    @SerializedName("totalcoupon")
    @Expose
    private Integer totalcoupon;
    /**
     * fdbalance is a String, unlike the other amounts. Gson accepts a JSON string or a number
     * here, storing 120.5 as the text "120.5", so callers parse it if they need arithmetic.
     */
    @SerializedName("fdbalance")
    @Expose
    private String fdbalance;
    @SerializedName("couponcashback")
    @Expose
    private Integer couponcashback;

    /**
     * Gson binds fields by annotation name, not by their position in the class, so declaring this
     * field between accessors does not affect parsing.
     */
    @SerializedName("currentversion")
    @Expose
    private String currentversion;

    public String getCurrentversion() {
        return currentversion;
    }

    public void setCurrentversion(String currentversion) {
        this.currentversion = currentversion;
    }


    @SerializedName("versionmessage")
    @Expose
    private String versionmessage;

    public String getVersionmessage() {
        return versionmessage;
    }

    public void setVersionmessage(String versionmessage) {
        this.versionmessage = versionmessage;
    }

    public Integer getTotalamount() {
        return totalamount;
    }

    public void setTotalamount(Integer totalamount) {
        this.totalamount = totalamount;
    }

    public Integer getTotaldiscountprice() {
        return totaldiscountprice;
    }

    public void setTotaldiscountprice(Integer totaldiscountprice) {
        this.totaldiscountprice = totaldiscountprice;
    }

    public Integer getTotalsaving() {
        return totalsaving;
    }

    public void setTotalsaving(Integer totalsaving) {
        this.totalsaving = totalsaving;
    }

    public Integer getCurmonthsaving() {
        return curmonthsaving;
    }

    public void setCurmonthsaving(Integer curmonthsaving) {
        this.curmonthsaving = curmonthsaving;
    }

    public Integer getTotalcoupon() {
        return totalcoupon;
    }

    public void setTotalcoupon(Integer totalcoupon) {
        this.totalcoupon = totalcoupon;
    }

    public String getFdbalance() {
        return fdbalance;
    }

    public void setFdbalance(String fdbalance) {
        this.fdbalance = fdbalance;
    }

    public Integer getCouponcashback() {
        return couponcashback;
    }

    public void setCouponcashback(Integer couponcashback) {
        this.couponcashback = couponcashback;
    }

}
