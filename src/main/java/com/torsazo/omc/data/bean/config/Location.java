/*
 * Abstract Location value with three string properties mapped to JSON keys, a builder API for
 * creating instances, and a natural ordering by location name. newBuilder hands out the concrete
 * builder, and compareTo lets collections of locations be sorted.
 */
package com.torsazo.omc.data.bean.config;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

@JsonClass(generateAdapter = true)
public abstract class Location implements Comparable<Location> {

    @Json(name = "locationID")
    public abstract String getLocationID();

    @Json(name = "locationName")
    public abstract String getLocationName();

    @Json(name = "targetUrl")
    public abstract String getTargetUrl();

    /**
     * Returns a fresh builder each call with every field null, so unset fields come out null from
     * build.
     */
    public static LocationBuilder newBuilder() {
        return new AutoValue_Location.AutoValueLocationBuilder();
    }

    @Override
    public int compareTo(Location that) {

        // Orders names with a Collator for Locale.CHINESE, so sorting follows that locale's
        // collation rules rather than raw char codes. nullsLast places locations with a null name
        // after all named ones.
        Comparator<String> stringComparator = Ordering.from(Collator.getInstance(Locale.CHINESE)).nullsLast();

        // Only the name is compared, so two locations with the same name but different IDs compare
        // as 0 and keep their relative order in a stable sort.
        return ComparisonChain.start().compare(getLocationName(), that.getLocationName(), stringComparator).result();

    }

    public abstract static class LocationBuilder {
        public abstract LocationBuilder setLocationID(String locationID);

        public abstract LocationBuilder setLocationName(String locationName);

        public abstract LocationBuilder setTargetUrl(String targetUrl);

        public abstract Location build();

    }

}
