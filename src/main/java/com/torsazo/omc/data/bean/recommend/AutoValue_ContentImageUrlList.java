/*
 * Holds one image URL and its sort string, and both are required; Moshi binds them by the @Json
 * keys imageUrl and sort. A null in either argument throws NullPointerException at construction,
 * so equals, hashCode and toString use both fields without null checks.
 */
package com.torsazo.omc.data.bean.recommend;

import com.squareup.moshi.Json;

public final class AutoValue_ContentImageUrlList extends ContentImageUrlList {

    public final String imageUrl;

    public final String sort;

    public AutoValue_ContentImageUrlList(
            String imageUrl,
            String sort) {
        if (imageUrl == null) {
            throw new NullPointerException("Null imageUrl");
        }
        this.imageUrl = imageUrl;
        if (sort == null) {
            throw new NullPointerException("Null sort");
        }
        this.sort = sort;
    }

    @Json(name = "imageUrl")
    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Json(name = "sort")
    @Override
    public String getSort() {
        return sort;
    }

    @Override
    public String toString() {
        return "ContentImageUrlList{"
                + "imageUrl=" + imageUrl + ", "
                + "sort=" + sort
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ContentImageUrlList) {
            ContentImageUrlList that = (ContentImageUrlList) o;
            // Two values are equal only when both the URL and the sort string match. The sort is
            // compared as text, so "1" and "01" differ.
            return (this.imageUrl.equals(that.getImageUrl()))
                    && (this.sort.equals(that.getSort()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With two fields the result is ((1 * 1000003) ^ imageUrl.hashCode()) * 1000003 ^
        // sort.hashCode().
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= imageUrl.hashCode();
        h$ *= 1000003;
        h$ ^= sort.hashCode();
        return h$;
    }
}
