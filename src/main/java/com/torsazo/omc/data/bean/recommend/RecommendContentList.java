/*
 * Holds a list of RecommendContent items under the JSON key contentInfos plus a columnSize string,
 * converted by RecommendContentListJsonAdapter.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public abstract class RecommendContentList implements Parcelable {
    @Json(name = "contentInfos")
    public abstract List<RecommendContent> getItems();

    @Json(name = "columnSize")
    public abstract String getColumnSize();
}
