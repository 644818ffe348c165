/*
 * Immutable Moshi-mapped category pair, in which the JSON key categoryID maps to the categoryId
 * field.
 */
package app.api.category;

import com.squareup.moshi.Json;

public class CategoryInfo {
    @Json(name = "categoryName")
    public final String categoryName;
    @Json(name = "categoryID")
    public final String categoryId;

    public CategoryInfo(String categoryName, String categoryId) {
        this.categoryName = categoryName;
        this.categoryId = categoryId;
    }
}
