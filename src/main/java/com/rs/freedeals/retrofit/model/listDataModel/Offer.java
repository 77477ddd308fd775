package com.rs.freedeals.retrofit.model.listDataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.rs.freedeals.beans.Datum;

/**
 * One offer of a list, and the offer details of a deal page: the fields of Datum plus the user's FD cash
 * balance, how the offer is paid (is_gateway_status) and its service charge.
 */
public class Offer extends Datum {
    /**
     * The balance as a string. Parse it before comparing it with a price.
     */
    @SerializedName("userbalance")
    @Expose
    private String userbalance;
    /**
     * Kept as the raw string. The values it may take are not checked here.
     */
    @SerializedName("is_gateway_status")
    @Expose
    private String is_gateway_status;
    @SerializedName("service_charges")
    @Expose
    private String service_charges;

    public String getUserbalance() {
        return userbalance;
    }

    public String getIs_gateway_status() {
        return is_gateway_status;
    }

    public String getService_charges() {
        return service_charges;
    }
}
