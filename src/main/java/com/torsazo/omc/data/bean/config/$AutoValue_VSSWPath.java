/*
 * Holds one optional string, read from the url key as backupPortalUrl, as a value object with
 * null-safe equality and hashing.
 */
package com.torsazo.omc.data.bean.config;

import com.squareup.moshi.Json;

public abstract class $AutoValue_VSSWPath extends VSSWPath {

    public final String backupPortalUrl;

    public $AutoValue_VSSWPath(String backupPortalUrl) {
        // There is no null check; a missing url yields a VSSWPath whose getter returns null.
        this.backupPortalUrl = backupPortalUrl;
    }

    @Json(name = "url")
    @Override
    public String getBackupPortalUrl() {
        return backupPortalUrl;
    }

    @Override
    public String toString() {
        return "VSSWPath{"
                + "backupPortalUrl=" + backupPortalUrl
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof VSSWPath) {
            VSSWPath that = (VSSWPath) o;
            // Two instances with null URLs are equal, and a null URL never equals a non-null one.
            return ((this.backupPortalUrl == null) ? (that.getBackupPortalUrl() == null) : this.backupPortalUrl.equals(that.getBackupPortalUrl()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (backupPortalUrl == null) ? 0 : backupPortalUrl.hashCode();
        return h$;
    }

}
