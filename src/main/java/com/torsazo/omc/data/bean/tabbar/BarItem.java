/*
 * Declares a tab-bar entry's six string properties as abstract getters, each tied by @Json to a
 * JSON key of the same name; @JsonClass(generateAdapter = true) has Moshi use a dedicated adapter
 * class instead of reflection.
 */
package com.torsazo.omc.data.bean.tabbar;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public abstract class BarItem implements Parcelable {

    @Json(name = "barItemTitle")
    public abstract String getBarItemTitle();

    @Json(name = "barItemNormalImageUrl")
    public abstract String getBarItemNormalImageUrl();

    @Json(name = "barItemSelectedImageUrl")
    public abstract String getBarItemSelectedImageUrl();

    @Json(name = "barItemIndex")
    public abstract String getBarItemIndex();

    @Json(name = "disableMsg")
    public abstract String getDisableMsg();

    @Json(name = "enable")
    public abstract String getEnable();

}
