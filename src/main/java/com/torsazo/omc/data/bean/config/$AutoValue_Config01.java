/*
 * Holds nine string settings for Config01 as an immutable value. Each getter carries the JSON key
 * it maps to, gd001 through gd009 in declaration order. The class is abstract and is meant to be
 * extended by a concrete class. No value is checked for null, so every setting may be absent, and
 * equals, hashCode and toString all treat null explicitly.
 */
package com.torsazo.omc.data.bean.config;

import com.squareup.moshi.Json;

public abstract class $AutoValue_Config01 extends Config01 {
    /**
     * All nine fields are nullable; the constructor accepts null for any of them.
     */
    public final String xaBaseUrl;
    public final String aaaBaseUrl;
    public final String recommendationBaseUrl;
    public final String prizeBaseUrl;
    public final String privacyPolicyGD;
    public final String bandCAShare;
    public final String dcsBaseUrl;
    public final String activityBaseUrl;
    public final String defaultLocationId;

    /**
     * Constructor parameters follow the same order as the gd001 to gd009 keys on the getters, so a
     * caller passing positional arguments must keep that order.
     */
    public $AutoValue_Config01(
            String xaBaseUrl,
            String aaaBaseUrl,
            String recommendationBaseUrl,
            String prizeBaseUrl,
            String privacyPolicyGD,
            String bandCAShare,
            String dcsBaseUrl,
            String activityBaseUrl,
            String defaultLocationId) {
        this.xaBaseUrl = xaBaseUrl;
        this.aaaBaseUrl = aaaBaseUrl;
        this.recommendationBaseUrl = recommendationBaseUrl;
        this.prizeBaseUrl = prizeBaseUrl;
        this.privacyPolicyGD = privacyPolicyGD;
        this.bandCAShare = bandCAShare;
        this.dcsBaseUrl = dcsBaseUrl;
        this.activityBaseUrl = activityBaseUrl;
        this.defaultLocationId = defaultLocationId;
    }

    @Override
    @Json(name = "gd001")
    public String getXaBaseUrl() {
        return xaBaseUrl;
    }

    @Override
    @Json(name = "gd002")
    public String getAaaBaseUrl() {
        return aaaBaseUrl;
    }

    @Override
    @Json(name = "gd003")
    public String getRecommendationBaseUrl() {
        return recommendationBaseUrl;
    }

    @Override
    @Json(name = "gd004")
    public String getPrizeBaseUrl() {
        return prizeBaseUrl;
    }

    @Override
    @Json(name = "gd005")
    public String getPrivacyPolicyGD() {
        return privacyPolicyGD;
    }

    /**
     * The getter name starts with a lowercase b; overriders and callers must use that exact
     * spelling.
     */
    @Override
    @Json(name = "gd006")
    public String getbandCAShare() {
        return bandCAShare;
    }

    @Override
    @Json(name = "gd007")
    public String getDcsBaseUrl() {
        return dcsBaseUrl;
    }

    @Override
    @Json(name = "gd008")
    public String getActivityBaseUrl() {
        return activityBaseUrl;
    }

    @Override
    @Json(name = "gd009")
    public String getDefaultLocationId() {
        return defaultLocationId;
    }

    @Override
    public String toString() {
        // Prints every setting by its field name, with null values printed as "null".
        return "Config01{"
                + "xaBaseUrl=" + xaBaseUrl + ", "
                + "aaaBaseUrl=" + aaaBaseUrl + ", "
                + "recommendationBaseUrl=" + recommendationBaseUrl + ", "
                + "prizeBaseUrl=" + prizeBaseUrl + ", "
                + "privacyPolicyGD=" + privacyPolicyGD + ", "
                + "bandCAShare=" + bandCAShare + ", "
                + "dcsBaseUrl=" + dcsBaseUrl + ", "
                + "activityBaseUrl=" + activityBaseUrl + ", "
                + "defaultLocationId=" + defaultLocationId
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the Config01 getters, so any Config01 implementation holding the same
        // nine values is equal. Each comparison is null-safe, and null matches only null.
        if (o instanceof Config01) {
            Config01 that = (Config01) o;
            return ((this.xaBaseUrl == null) ? (that.getXaBaseUrl() == null) : this.xaBaseUrl.equals(that.getXaBaseUrl()))
                    && ((this.aaaBaseUrl == null) ? (that.getAaaBaseUrl() == null) : this.aaaBaseUrl.equals(that.getAaaBaseUrl()))
                    && ((this.recommendationBaseUrl == null) ? (that.getRecommendationBaseUrl() == null) : this.recommendationBaseUrl.equals(that.getRecommendationBaseUrl()))
                    && ((this.prizeBaseUrl == null) ? (that.getPrizeBaseUrl() == null) : this.prizeBaseUrl.equals(that.getPrizeBaseUrl()))
                    && ((this.privacyPolicyGD == null) ? (that.getPrivacyPolicyGD() == null) : this.privacyPolicyGD.equals(that.getPrivacyPolicyGD()))
                    && ((this.bandCAShare == null) ? (that.getbandCAShare() == null) : this.bandCAShare.equals(that.getbandCAShare()))
                    && ((this.dcsBaseUrl == null) ? (that.getDcsBaseUrl() == null) : this.dcsBaseUrl.equals(that.getDcsBaseUrl()))
                    && ((this.activityBaseUrl == null) ? (that.getActivityBaseUrl() == null) : this.activityBaseUrl.equals(that.getActivityBaseUrl()))
                    && ((this.defaultLocationId == null) ? (that.getDefaultLocationId() == null) : this.defaultLocationId.equals(that.getDefaultLocationId()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For each of the nine values in declaration order, multiplies by 1000003 and then XORs in
        // the value's hash, with 0 for null. When all values are null the result is 1 multiplied
        // nine times by 1000003, wrapping within int.
        int h = 1;
        h *= 1000003;
        h ^= (this.xaBaseUrl == null) ? 0 : this.xaBaseUrl.hashCode();
        h *= 1000003;
        h ^= (this.aaaBaseUrl == null) ? 0 : this.aaaBaseUrl.hashCode();
        h *= 1000003;
        h ^= (this.recommendationBaseUrl == null) ? 0 : this.recommendationBaseUrl.hashCode();
        h *= 1000003;
        h ^= (this.prizeBaseUrl == null) ? 0 : this.prizeBaseUrl.hashCode();
        h *= 1000003;
        h ^= (this.privacyPolicyGD == null) ? 0 : this.privacyPolicyGD.hashCode();
        h *= 1000003;
        h ^= (this.bandCAShare == null) ? 0 : this.bandCAShare.hashCode();
        h *= 1000003;
        h ^= (this.dcsBaseUrl == null) ? 0 : this.dcsBaseUrl.hashCode();
        h *= 1000003;
        h ^= (this.activityBaseUrl == null) ? 0 : this.activityBaseUrl.hashCode();
        h *= 1000003;
        h ^= (this.defaultLocationId == null) ? 0 : this.defaultLocationId.hashCode();
        return h;
    }
}
