/*
 * Immutable location entry holding an id and a display value, exposed through the FilterItem
 * getters. The @Json names bind the JSON keys "locationID" and "locationName" to the constructor
 * parameters, and @JsonClass(generateAdapter = true) has Moshi look up FilterLocationJsonAdapter
 * for this type. Equality and hashing use both strings.
 */
package com.torsazo.omc.data.bean.portal;

import app.api.category.FilterItem;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class FilterLocation extends FilterItem {
    public final String id;
    public final String value;

    public FilterLocation(@Json(name = "locationID") String id, @Json(name = "locationName") String value) {
        super(null);
        // Either argument being null throws here, so every instance carries two non-null strings.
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
     * Builds a fresh instance through the constructor, so the same non-null checks apply and this
     * instance stays unchanged.
     */
    public final FilterLocation copy(@Json(name = "locationID") String id, @Json(name = "locationName") String value) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(value, "value");
        return new FilterLocation(id, value);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilterLocation)) {
            return false;
        }
        FilterLocation filterLocation = (FilterLocation) other;
        // Only another FilterLocation can be equal; the id and value must then both match.
        if (!Intrinsics.areEqual(getId(), filterLocation.getId()) || !Intrinsics.areEqual(getValue(), filterLocation.getValue())) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String id = getId();
        int i = 0;
        // The result is id * 31 + value; with id "1" (49) and value "2" (50) it is 49 * 31 + 50 =
        // 1569.
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        String value = getValue();
        if (value != null) {
            i = value.hashCode();
        }
        return hashCode + i;
    }

    @Override // java.lang.Object
    public String toString() {
        return "FilterLocation(id=" + getId() + ", value=" + getValue() + ")";
    }
}
