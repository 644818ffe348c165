/*
 * Model for one image in a content item's image list: an image URL and a sort value, both strings.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public abstract class ContentImageUrlList {

    @Json(name = "imageUrl")
    public abstract String getImageUrl();

    @Json(name = "sort")
    public abstract String getSort();
}
