/*
 * Plain Gson-mapped holder for one subcategory entry: the three String fields are filled from the
 * JSON keys subcat_id, subcat and subcatkey and read back through the getters, and any key absent
 * from the JSON leaves its field null.
 */
package com.rs.freedeals.filterbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subcat {

    @SerializedName("subcat_id")
    @Expose
    private String subcatId;
    @SerializedName("subcat")
    @Expose
    private String subcat;
    @SerializedName("subcatkey")
    @Expose
    private String subcatkey;

    public String getSubcatId() {
        return subcatId;
    }

    public void setSubcatId(String subcatId) {
        this.subcatId = subcatId;
    }

    public String getSubcat() {
        return subcat;
    }

    public void setSubcat(String subcat) {
        this.subcat = subcat;
    }

    public String getSubcatkey() {
        return subcatkey;
    }

    public void setSubcatkey(String subcatkey) {
        this.subcatkey = subcatkey;
    }

}
