/*
 * Wraps one required list of strings, read from the vodPlay key, as a value object whose equality
 * and hash follow the list.
 */
package com.torsazo.omc.data.bean.config;

import com.squareup.moshi.Json;

import java.util.List;

public abstract class $AutoValue_IpList extends IpList {
    public final List<String> vodIp;

    public $AutoValue_IpList(List<String> vodIp) {
        // The list must be non-null, which lets equals and hashCode call methods on it directly.
        if (vodIp == null) {
            throw new NullPointerException("Null vodIp");
        }
        this.vodIp = vodIp;
    }

    @Json(name = "vodPlay")
    @Override
    public List<String> getVodIp() {
        return vodIp;
    }

    @Override
    public String toString() {
        return "IpList{"
                + "vodIp=" + vodIp
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof IpList) {
            IpList that = (IpList) o;
            // Uses List.equals, so two lists with the same elements in the same order match,
            // whatever List implementation each one uses.
            return (this.vodIp.equals(that.getVodIp()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= vodIp.hashCode();
        return h$;
    }

}
