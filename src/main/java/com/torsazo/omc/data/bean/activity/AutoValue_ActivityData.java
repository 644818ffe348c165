/*
 * Implements ActivityData as an immutable value object. The constructor checks the two required
 * properties, and the accessors return the stored fields. equals and hashCode compare all five
 * values, and equals works against any ActivityData through its accessors.
 */
package com.torsazo.omc.data.bean.activity;

import com.squareup.moshi.Json;

public final class AutoValue_ActivityData extends ActivityData {
    public final String flagValue;
    public final String nameValue;
    public final String descriptionValue;
    public final String imageUrlValue;
    public final String targetUrlValue;

    public AutoValue_ActivityData(
            String flagValue,
            String nameValue,
            String descriptionValue,
            String imageUrlValue,
            String targetUrlValue) {
        // activityFlag and activityName must be non-null, which lets equals and hashCode call
        // methods on them without null checks.
        if (flagValue == null) {
            throw new NullPointerException("Null activityFlag");
        }
        this.flagValue = flagValue;
        if (nameValue == null) {
            throw new NullPointerException("Null activityName");
        }
        this.nameValue = nameValue;
        this.descriptionValue = descriptionValue;
        this.imageUrlValue = imageUrlValue;
        this.targetUrlValue = targetUrlValue;
    }

    @Override
    @Json(name = "activityFlag")
    public String activityFlag() {
        return flagValue;
    }

    @Override
    @Json(name = "activityName")
    public String activityName() {
        return nameValue;
    }

    @Override
    @Json(name = "description")
    public String description() {
        return descriptionValue;
    }

    @Override
    @Json(name = "imageUrl")
    public String imageUrl() {
        return imageUrlValue;
    }

    @Override
    @Json(name = "targetUrl")
    public String targetUrl() {
        return targetUrlValue;
    }

    @Override
    public String toString() {
        return "ActivityData{"
                + "activityFlag=" + flagValue + ", "
                + "activityName=" + nameValue + ", "
                + "description=" + descriptionValue + ", "
                + "imageUrl=" + imageUrlValue + ", "
                + "targetUrl=" + targetUrlValue
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Uses instanceof and the other object's accessors, so any ActivityData implementation
        // with the same five values compares equal.
        if (o instanceof ActivityData) {
            ActivityData that = (ActivityData) o;
            // The two required values are called directly; the optional three use a null-safe
            // comparison in which null equals only null.
            return (this.flagValue.equals(that.activityFlag()))
                    && (this.nameValue.equals(that.activityName()))
                    && ((this.descriptionValue == null) ? (that.description() == null) : this.descriptionValue.equals(that.description()))
                    && ((this.imageUrlValue == null) ? (that.imageUrl() == null) : this.imageUrlValue.equals(that.imageUrl()))
                    && ((this.targetUrlValue == null) ? (that.targetUrl() == null) : this.targetUrlValue.equals(that.targetUrl()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, and for each property multiplies by 1000003 and then XORs in that
        // property's hash, with 0 for a null optional value. So the first step gives 1000003 XOR
        // activityFlag.hashCode(), and overflow simply wraps within int.
        int h = 1;
        h *= 1000003;
        h ^= this.flagValue.hashCode();
        h *= 1000003;
        h ^= this.nameValue.hashCode();
        h *= 1000003;
        h ^= (this.descriptionValue == null) ? 0 : this.descriptionValue.hashCode();
        h *= 1000003;
        h ^= (this.imageUrlValue == null) ? 0 : this.imageUrlValue.hashCode();
        h *= 1000003;
        h ^= (this.targetUrlValue == null) ? 0 : this.targetUrlValue.hashCode();
        return h;
    }
}
