package app.api.category;

import h.v.a.g_2;

public class CategoryInfo {
    @g_2(name = "categoryName")
    public final String categoryName;
    @g_2(name = "categoryID")
    public final String categoryId;

    /**
     * Both values are stored as given, and null is accepted.
     */
    public CategoryInfo(String categoryName, String categoryId) {
        this.categoryName = categoryName;
        this.categoryId = categoryId;
    }
}
