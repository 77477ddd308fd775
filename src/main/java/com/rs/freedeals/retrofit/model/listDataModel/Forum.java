/*
 * Gson fills one filter group from its cat_id, its category name and its subcat list.
 */
package com.rs.freedeals.retrofit.model.listDataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.rs.freedeals.filterbeans.Subcat;
import java.util.List;

/**
 * One filter group with its subcategory keys; cat_id "0" is the location group.
 */
public class Forum {
    @SerializedName("subcat")
    @Expose
    private List<Subcat> subcat;
    /**
     * cat_id stays a string, so finding the group with id "0" takes a string comparison, not a
     * numeric one.
     */
    @SerializedName("cat_id")
    @Expose
    private String catId;
    @SerializedName("category")
    @Expose
    private String category;

    public List<Subcat> getSubcat() {
        return subcat;
    }

    public String getCatId() {
        return catId;
    }

    public String getCategory() {
        return category;
    }
}
