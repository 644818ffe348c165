/*
 * Immutable Location holding three strings, each exposed through a getter that Moshi maps to the
 * same-named JSON key. Value semantics come from equals and hashCode over all three fields.
 * Instances are normally created through the nested builder, which Location.newBuilder returns and
 * LocationJsonAdapter fills one field at a time.
 */
package com.torsazo.omc.data.bean.config;

import com.squareup.moshi.Json;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AutoValue_Location extends Location {

    public final String locationID;
    public final String locationName;
    public final String targetUrl;

    public AutoValue_Location(
            String locationID,
            String locationName,
            String targetUrl) {
        this.locationID = locationID;
        this.locationName = locationName;
        this.targetUrl = targetUrl;
    }

    @Override
    @Json(name = "locationID")
    public String getLocationID() {
        return locationID;
    }

    @Override
    @Json(name = "locationName")
    public String getLocationName() {
        return locationName;
    }

    @Override
    @Json(name = "targetUrl")
    public String getTargetUrl() {
        return targetUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any Location, not only this class, and reads the other side through its getters.
        // Each field pair matches when both are null or equal, so ("1", null, "u") equals any
        // Location holding the same three values.
        if (o instanceof Location) {
            Location that = (Location) o;
            return ((this.locationID == null) ? (that.getLocationID() == null) : this.locationID.equals(that.getLocationID()))
                    && ((this.locationName == null) ? (that.getLocationName() == null) : this.locationName.equals(that.getLocationName()))
                    && ((this.targetUrl == null) ? (that.getTargetUrl() == null) : this.targetUrl.equals(that.getTargetUrl()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the three fields in declaration order: multiply by 1000003, then XOR in the
        // field's hash, with null counting as 0, and int overflow simply wraps. Reordering the
        // steps changes every hash. Equal objects still hash alike because equals checks the same
        // three fields.
        int h = 1;
        h *= 1000003;
        h ^= (locationID == null) ? 0 : locationID.hashCode();
        h *= 1000003;
        h ^= (locationName == null) ? 0 : locationName.hashCode();
        h *= 1000003;
        h ^= (targetUrl == null) ? 0 : targetUrl.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Prints null fields as the text null, e.g. Location{locationID=1, locationName=null,
        // targetUrl=u}.
        return "Location{"
                + "locationID=" + locationID + ", "
                + "locationName=" + locationName + ", "
                + "targetUrl=" + targetUrl
                + "}";
    }

    // Mutable builder whose fields start null. Setters return the builder for chaining, so an
    // unset field stays null and a repeated call keeps the last value written.
    public static final class AutoValueLocationBuilder extends LocationBuilder {
        public String locationID;
        public String locationName;
        public String targetUrl;
        @Override
        public LocationBuilder setLocationID(String locationID) {
            this.locationID = locationID;
            return this;
        }
        @Override
        public LocationBuilder setLocationName(String locationName) {
            this.locationName = locationName;
            return this;
        }
        @Override
        public LocationBuilder setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
            return this;
        }
        @Override
        public Location build() {
            // Each build call makes a new immutable Location from the current fields; changing the
            // builder afterwards does not affect instances already built.
            return new AutoValue_Location(
                    locationID,
                    locationName,
                    targetUrl);
        }
    }

}
