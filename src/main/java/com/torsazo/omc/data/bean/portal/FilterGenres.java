/*
 * Immutable genre entry holding an id and a display value, exposed through the FilterItem getters.
 * The @Json names map the JSON keys "genreID" and "genreName" onto the constructor parameters, and
 * @JsonClass(generateAdapter = true) has Moshi look up FilterGenresJsonAdapter for this type.
 * Equality and hashing use both strings.
 */
package com.torsazo.omc.data.bean.portal;

import app.api.category.FilterItem;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class FilterGenres extends FilterItem {
    public final String id;
    public final String value;

    public FilterGenres(@Json(name = "genreID") String id, @Json(name = "genreName") String value) {
        super(null);
        // Passing null for either string throws here, so every instance holds two non-null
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

    public final FilterGenres copy(@Json(name = "genreID") String id, @Json(name = "genreName") String value) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(value, "value");
        return new FilterGenres(id, value);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilterGenres)) {
            return false;
        }
        FilterGenres filterGenres = (FilterGenres) other;
        // The instanceof check means an entry of another FilterItem type with the same id and
        // value is still not equal.
        if (!Intrinsics.areEqual(getId(), filterGenres.getId()) || !Intrinsics.areEqual(getValue(), filterGenres.getValue())) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String id = getId();
        int i = 0;
        // The two string hashes are combined as id * 31 + value; for id "a" (97) and value "b"
        // (98) this gives 97 * 31 + 98 = 3105.
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        String value = getValue();
        if (value != null) {
            i = value.hashCode();
        }
        return hashCode + i;
    }

    @Override // java.lang.Object
    public String toString() {
        return "FilterGenres(id=" + getId() + ", value=" + getValue() + ")";
    }
}
