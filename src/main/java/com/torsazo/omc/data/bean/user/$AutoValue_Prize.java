/*
 * Holds six string values about an activity prompt as public final fields, all required non-null
 * by the constructor, and maps each to a JSON key through the @Json name on its overriding getter.
 * Because none can be null, equals and hashCode dereference every field directly. Both cover all
 * six fields in the same order.
 */
package com.torsazo.omc.data.bean.user;

import com.squareup.moshi.Json;

public abstract class $AutoValue_Prize extends Prize {

    /**
     * needShow is text, not a boolean, so equals compares it as a string: values that differ in
     * case or spacing are unequal.
     */
    public final String needShow;
    public final String activityID;
    public final String activityTitle;
    public final String activityText;
    public final String activityTargetUrl;
    public final String activityActionTitle;

    public $AutoValue_Prize(
            String needShow,
            String activityID,
            String activityTitle,
            String activityText,
            String activityTargetUrl,
            String activityActionTitle) {
        // The first null in parameter order is the only one reported; later arguments are not
        // checked once an exception is thrown.
        if (needShow == null) {
            throw new NullPointerException("Null needShow");
        }
        this.needShow = needShow;
        if (activityID == null) {
            throw new NullPointerException("Null activityID");
        }
        this.activityID = activityID;
        if (activityTitle == null) {
            throw new NullPointerException("Null activityTitle");
        }
        this.activityTitle = activityTitle;
        if (activityText == null) {
            throw new NullPointerException("Null activityText");
        }
        this.activityText = activityText;
        if (activityTargetUrl == null) {
            throw new NullPointerException("Null activityTargetUrl");
        }
        this.activityTargetUrl = activityTargetUrl;
        if (activityActionTitle == null) {
            throw new NullPointerException("Null activityActionTitle");
        }
        this.activityActionTitle = activityActionTitle;
    }

    @Json(name = "needShow")
    @Override
    public String getNeedShow() {
        return needShow;
    }

    @Json(name = "activityID")
    @Override
    public String getActivityID() {
        return activityID;
    }

    @Json(name = "activityTitle")
    @Override
    public String getActivityTitle() {
        return activityTitle;
    }

    @Json(name = "activityText")
    @Override
    public String getActivityText() {
        return activityText;
    }

    @Json(name = "activityTargetUrl")
    @Override
    public String getActivityTargetUrl() {
        return activityTargetUrl;
    }

    @Json(name = "activityActionTitle")
    @Override
    public String getActivityActionTitle() {
        return activityActionTitle;
    }

    @Override
    public String toString() {
        // Prints all six values in declaration order, with no field left out.
        return "Prize{"
                + "needShow=" + needShow + ", "
                + "activityID=" + activityID + ", "
                + "activityTitle=" + activityTitle + ", "
                + "activityText=" + activityText + ", "
                + "activityTargetUrl=" + activityTargetUrl + ", "
                + "activityActionTitle=" + activityActionTitle
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Prize is compared through its getters, so equality is by value across
        // implementations. The order of the checks only affects short-circuiting, not the result.
        if (o instanceof Prize) {
            Prize that = (Prize) o;
            return this.needShow.equals(that.getNeedShow())
                    && this.activityID.equals(that.getActivityID())
                    && this.activityTitle.equals(that.getActivityTitle())
                    && this.activityText.equals(that.getActivityText())
                    && this.activityTargetUrl.equals(that.getActivityTargetUrl())
                    && this.activityActionTitle.equals(that.getActivityActionTitle());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003-then-XOR scheme as the other value classes. With no
        // nullable fields it has no zero branch, and overflow wraps.
        int h = 1;
        h *= 1000003;
        h ^= this.needShow.hashCode();
        h *= 1000003;
        h ^= this.activityID.hashCode();
        h *= 1000003;
        h ^= this.activityTitle.hashCode();
        h *= 1000003;
        h ^= this.activityText.hashCode();
        h *= 1000003;
        h ^= this.activityTargetUrl.hashCode();
        h *= 1000003;
        h ^= this.activityActionTitle.hashCode();
        return h;
    }

}
