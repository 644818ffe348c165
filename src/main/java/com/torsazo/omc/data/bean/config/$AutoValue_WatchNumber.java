/*
 * Holds one Boolean, read from the isShow key, as a value object; the value can be true, false or
 * null.
 */
package com.torsazo.omc.data.bean.config;

import com.squareup.moshi.Json;

public abstract class $AutoValue_WatchNumber extends WatchNumber {
    /**
     * A boxed Boolean is used, so an absent flag stays null instead of becoming false.
     */
    public final Boolean show;

    public $AutoValue_WatchNumber(Boolean show) {
        this.show = show;
    }

    @Json(name = "isShow")
    @Override
    public Boolean isShow() {
        return show;
    }

    @Override
    public String toString() {
        return "WatchNumber{"
                + "isShow=" + show
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof WatchNumber) {
            WatchNumber that = (WatchNumber) o;
            // null equals only null, so an unset flag is treated as different from an explicit
            // false.
            return (this.show == null) ? (that.isShow() == null) : this.show.equals(that.isShow());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (show == null) ? 0 : show.hashCode();
        return h$;
    }

}
