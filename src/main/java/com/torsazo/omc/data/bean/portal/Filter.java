/*
 * Immutable filter entry read from the JSON keys filterKey and filterName, with equality by value
 * over both fields. copy builds a new instance from the values given rather than changing this
 * one. equals, hashCode and toString treat null fields as ordinary values.
 */
package com.torsazo.omc.data.bean.portal;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * A filter, given by its key and its name.
 */

@JsonClass(generateAdapter = true)
public final class Filter {

    public final String key;

    public final String name;

    public Filter(
            @Json(name = "filterKey")
            final String key,
            @Json(name = "filterName")
            final String name) {
        this.key = key;
        this.name = name;
    }

    public final String getKey() {
        return key;
    }

    public final String getName() {
        return name;
    }

    /**
     * Neither argument defaults to the current value, so pass getKey() or getName() to keep a
     * field unchanged.
     */
    public final Filter copy(
            @Json(name = "filterKey")
            final String key,
            @Json(name = "filterName")
            final String name) {
        return new Filter(key, name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Filter)) {
            return false;
        }
        Filter other = (Filter) o;
        // Intrinsics.areEqual is equality that tolerates null, so two null keys compare equal and
        // a null key never throws.
        return Intrinsics.areEqual(key, other.key) && Intrinsics.areEqual(name, other.name);
    }

    @Override
    public int hashCode() {
        // A null field counts as 0. For example, a null key and a null name give 0 * 31 + 0 = 0.
        int result = key != null ? key.hashCode() : 0;
        return result * 31 + (name != null ? name.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Filter(key=" + key + ", name=" + name + ")";
    }
}
