/*
 * Gson fills one banner from the keys bannerimage, offer_id and merchant_name, and keeps all three
 * as strings.
 */
package com.rs.freedeals.retrofit.model.listDataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One slide of a category's banner slider; bannerimage is a path under HOME_BANNER_IMAGE_BASE_URL.
 */
public class Banner {
    @SerializedName("bannerimage")
    @Expose
    private String bannerimage;
    /**
     * The offer id is text, not a number, so it is compared and passed on as a string.
     */
    @SerializedName("offer_id")
    @Expose
    private String offerId;
    @SerializedName("merchant_name")
    @Expose
    private String merchantName;

    public String getBannerimage() {
        return bannerimage;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getMerchantName() {
        return merchantName;
    }
}
