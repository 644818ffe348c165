/*
 * Filter category read from the JSON keys categoryID and categoryName, stored as id and value, and
 * returned through the overridden getId and getValue. equals, hashCode and toString all go through
 * those two getters rather than the fields. copy makes a new instance from the two values given.
 */
package com.torsazo.omc.data.bean.portal;

import app.api.category.FilterItem;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * A filter category, given by its id and its value.
 */

@JsonClass(generateAdapter = true)
public final class FilterCategory extends FilterItem {

    public final String id;

    public final String value;

    public FilterCategory(
            @Json(name = "categoryID")
            String id,
            @Json(name = "categoryName")
            String value) {
        super(null);
        this.id = id;
        this.value = value;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getValue() {
        return value;
    }

    /**
     * Both values must be passed; there are no defaults, so pass getId() or getValue() to keep one
     * unchanged.
     */
    public final FilterCategory copy(
            @Json(name = "categoryID")
            String id,
            @Json(name = "categoryName")
            String value) {
        return new FilterCategory(id, value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FilterCategory)) {
            return false;
        }
        FilterCategory other = (FilterCategory) o;
        // The class is final, so the instanceof check admits only FilterCategory. areEqual treats
        // two nulls as equal.
        return Intrinsics.areEqual(getId(), other.getId()) && Intrinsics.areEqual(getValue(), other.getValue());
    }

    @Override
    public int hashCode() {
        String id = getId();
        int result = id != null ? id.hashCode() : 0;
        String value = getValue();
        // A null value counts as 0. For example, a null id and value "a" give 0 * 31 +
        // "a".hashCode() = 97.
        return result * 31 + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "FilterCategory(id=" + getId() + ", value=" + getValue() + ")";
    }
}
