/*
 * Gson fills this order record from a JSON object whose "data" key holds one Data object. Each
 * Data field is read by its @SerializedName key and is exposed only through a getter, with no
 * setters, so its values come only from parsing.
 */
package com.rs.freedeals.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The order recorded after a transaction, with the coupons it made.
 */
public class PayTmResponse {
    /**
     * Null when the answer has no "data" key, so callers check it before reading any detail.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Every amount, count and date here stays the raw JSON string, so callers parse qty or
     * totalamount themselves. A missing key leaves its field null rather than zero.
     */
    public static class Data {
        @SerializedName("orderid")
        @Expose
        private String orderid;
        @SerializedName("createddate")
        @Expose
        private String createddate;
        /**
         * The coupons arrive as one string, not a list, and their inner format is whatever the
         * server sends.
         */
        @SerializedName("coupons")
        @Expose
        private String coupons;
        @SerializedName("qty")
        @Expose
        private String qty;
        @SerializedName("couponamount")
        @Expose
        private String couponamount;
        /**
         * The two tax amounts arrive apart from couponamount. Nothing here adds them up, so
         * totalamount is taken as sent.
         */
        @SerializedName("sgstamount")
        @Expose
        private String sgstamount;
        @SerializedName("cgstamount")
        @Expose
        private String cgstamount;
        @SerializedName("totalamount")
        @Expose
        private String totalamount;
        @SerializedName("offername")
        @Expose
        private String offername;
        @SerializedName("company_name")
        @Expose
        private String companyName;
        @SerializedName("company_address")
        @Expose
        private String companyAddress;
        @SerializedName("expirydate")
        @Expose
        private String expirydate;
        @SerializedName("cashbacktext")
        @Expose
        private String cashbacktext;

        public String getOrderid() {
            return orderid;
        }

        public String getCreateddate() {
            return createddate;
        }

        public String getCoupons() {
            return coupons;
        }

        public String getQty() {
            return qty;
        }

        public String getCouponamount() {
            return couponamount;
        }

        public String getSgstamount() {
            return sgstamount;
        }

        public String getCgstamount() {
            return cgstamount;
        }

        public String getTotalamount() {
            return totalamount;
        }

        public String getOffername() {
            return offername;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public String getExpirydate() {
            return expirydate;
        }

        public String getCashbacktext() {
            return cashbacktext;
        }
    }
}
