/*
 * Holds the reply to the invite request: Gson maps five JSON keys onto these fields, which are
 * read and written through plain accessors.
 */
package com.rs.freedeals.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferEarnResponse {
    @SerializedName("refercode")
    @Expose
    private String refercode;
    @SerializedName("refermessage")
    @Expose
    private String refermessage;
    /**
     * status is a boxed Integer that stays null when the key is absent, so check it for null
     * before unboxing or comparing it as an int.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * userget and friendget are kept as Strings, so Gson stores a numeric JSON value as its text.
     */
    @SerializedName("userget")
    @Expose
    private String userget;
    @SerializedName("friendget")
    @Expose
    private String friendget;


    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getUserget() {
        return userget;
    }

    public void setUserget(String userget) {
        this.userget = userget;
    }

    public String getFriendget() {
        return friendget;
    }

    public void setFriendget(String friendget) {
        this.friendget = friendget;
    }

    public String getRefercode() {
        return refercode;
    }

    public void setRefercode(String refercode) {
        this.refercode = refercode;
    }

    public String getRefermessage() {
        return refermessage;
    }

    public void setRefermessage(String refermessage) {
        this.refermessage = refermessage;
    }
}
