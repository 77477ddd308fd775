/*
 * Gson model holding one string, the answer's CHECKSUMHASH value.
 */
package com.rs.freedeals.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Checksumgeneration {
    @SerializedName("CHECKSUMHASH")
    @Expose
    private String CHECKSUMHASH;

    public String getCHECKSUMHASH() {
        return CHECKSUMHASH;
    }
}
