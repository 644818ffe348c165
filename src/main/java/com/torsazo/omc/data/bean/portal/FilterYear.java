/*
 * Immutable year entry holding an id and a display value, exposed through the FilterItem getters.
 * The @Json names connect the JSON keys "yearID" and "yearName" to the constructor parameters, and
 * @JsonClass(generateAdapter = true) has Moshi look up a FilterYearJsonAdapter for this type.
 * Equality and hashing use both strings.
 */
package com.torsazo.omc.data.bean.portal;

import app.api.category.FilterItem;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class FilterYear extends FilterItem {
    public final String id;
    public final String value;

    public FilterYear(@Json(name = "yearID") String id, @Json(name = "yearName") String value) {
        super(null);
        // Null for either string throws here, so every instance keeps two non-null strings.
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
     * Returns a new instance built through the constructor, so the same null checks apply.
     */
    public final FilterYear copy(@Json(name = "yearID") String id, @Json(name = "yearName") String value) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(value, "value");
        return new FilterYear(id, value);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilterYear)) {
            return false;
        }
        FilterYear filterYear = (FilterYear) other;
        // Equality requires another FilterYear with the same id and the same value.
        if (!Intrinsics.areEqual(getId(), filterYear.getId()) || !Intrinsics.areEqual(getValue(), filterYear.getValue())) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String id = getId();
        int i = 0;
        // The hash is id * 31 + value; for id "a" (97) and value "b" (98) this gives 97 * 31 + 98
        // = 3105.
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        String value = getValue();
        if (value != null) {
            i = value.hashCode();
        }
        return hashCode + i;
    }

    @Override // java.lang.Object
    public String toString() {
        return "FilterYear(id=" + getId() + ", value=" + getValue() + ")";
    }
}
