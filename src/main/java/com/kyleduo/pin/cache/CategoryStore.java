package com.kyleduo.pin.cache;

import com.google.gson.reflect.TypeToken;
import com.kyleduo.pin.net.model.Category;
import com.kyleduo.pin.net.model.response.CategoriesResponse;
import com.kyleduo.pin.util.PrefsUtil;

import java.util.List;

/**
 * Keeps the categories of the last categories response in the preferences as JSON, so screens can
 * show them before any network call.
 */
public class CategoryStore {
    private static final String KEY_CATEGORIES = "categories";

    public static void saveCategories(CategoriesResponse response) {
        PrefsUtil.putString(KEY_CATEGORIES, GsonHolder.getGson().toJson(response.getCategories()));
    }

    /**
     * The stored list, or null when none was saved.
     */
    public static List<Category> getCategories() {
        String json = PrefsUtil.getString(KEY_CATEGORIES);
        if (json.isEmpty()) {
            return null;
        }
        return GsonHolder.getGson().fromJson(json, new TypeToken<List<Category>>() {
        }.getType());
    }
}
