/*
 * Declares the read-only shape of one activity entry, with five string properties and their JSON
 * keys. Moshi is asked to use a dedicated adapter, which builds the concrete
 * AutoValue_ActivityData.
 */
package com.torsazo.omc.data.bean.activity;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public abstract class ActivityData {
    @Json(name = "activityFlag")
    public abstract String activityFlag();

    @Json(name = "activityName")
    public abstract String activityName();

    @Json(name = "description")
    public abstract String description();

    @Json(name = "imageUrl")
    public abstract String imageUrl();

    @Json(name = "targetUrl")
    public abstract String targetUrl();
}
