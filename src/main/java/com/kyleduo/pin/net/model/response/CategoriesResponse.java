/*
 * Body whose category list CategoryStore.saveCategories writes to preferences as JSON; the list
 * starts empty, so an absent key stores an empty array and later reads give an empty list, not
 * null.
 */
package com.kyleduo.pin.net.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kyleduo.pin.net.model.BaseModel;
import com.kyleduo.pin.net.model.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoriesResponse extends BaseModel {
    @Expose
    @SerializedName("categories")
    private List<Category> categories = new ArrayList<>();

    public List<Category> getCategories() {
        return categories;
    }
}
