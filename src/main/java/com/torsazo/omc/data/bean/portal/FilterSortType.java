/*
 * Immutable sort-type entry holding an id and a display value, exposed through the FilterItem
 * getters. The @Json names tie the JSON keys "sorttypeID" and "sorttypeName" to the constructor
 * parameters, and @JsonClass(generateAdapter = true) has Moshi look up FilterSortTypeJsonAdapter
 * for this type. Equality and hashing use both strings.
 */
package com.torsazo.omc.data.bean.portal;

import app.api.category.FilterItem;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class FilterSortType extends FilterItem {
    public final String id;
    public final String value;

    public FilterSortType(@Json(name = "sorttypeID") String id, @Json(name = "sorttypeName") String value) {
        super(null);
        // Null for either argument throws here, so each instance always holds two non-null
        // strings.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(value, "value");
        this.id = id;
        this.value = value;
    }

    @Override // app.api.category.FilterItem
    public String getId() {
        return this.id;
    }

    @Override // app.api.category.FilterItem
    public String getValue() {
        return this.value;
    }

    /**
     * Produces a new instance via the constructor with the same null checks; the receiver is not
     * modified.
     */
    public final FilterSortType copy(@Json(name = "sorttypeID") String id, @Json(name = "sorttypeName") String value) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(value, "value");
        return new FilterSortType(id, value);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilterSortType)) {
            return false;
        }
        FilterSortType filterSortType = (FilterSortType) other;
        // An object of another class never compares equal, even when its id and value match.
        if (!Intrinsics.areEqual(getId(), filterSortType.getId()) || !Intrinsics.areEqual(getValue(), filterSortType.getValue())) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String id = getId();
        int i = 0;
        // Computes id * 31 + value; for id "x" (120) and value "y" (121) that is 120 * 31 + 121 =
        // 3841.
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        String value = getValue();
        if (value != null) {
            i = value.hashCode();
        }
        return hashCode + i;
    }

    @Override // java.lang.Object
    public String toString() {
        return "FilterSortType(id=" + getId() + ", value=" + getValue() + ")";
    }
}
