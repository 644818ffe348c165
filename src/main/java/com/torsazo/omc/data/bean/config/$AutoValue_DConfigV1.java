/*
 * Stores the three nested settings of DConfigV1 as an immutable value. It holds a VSSWPath and two
 * WatchNumber entries, each under its own JSON key. All three may be null, and equality and
 * hashing compare them through the DConfigV1 getters.
 */
package com.torsazo.omc.data.bean.config;

import com.squareup.moshi.Json;

public abstract class $AutoValue_DConfigV1 extends DConfigV1 {
    public final VSSWPath vsswPath;
    public final WatchNumber wtchNumber;
    public final WatchNumber microVodWtchNumber;

    /**
     * None of the three arguments is checked, so any of them may be null.
     */
    public $AutoValue_DConfigV1(VSSWPath vsswPath, WatchNumber wtchNumber, WatchNumber microVodWtchNumber) {
        this.vsswPath = vsswPath;
        this.wtchNumber = wtchNumber;
        this.microVodWtchNumber = microVodWtchNumber;
    }

    @Json(name = "VSSWPath")
    @Override
    public VSSWPath getVSSWPath() {
        return vsswPath;
    }

    @Json(name = "watchNumber")
    @Override
    public WatchNumber getWtchNumber() {
        return wtchNumber;
    }

    /**
     * The second WatchNumber is read from the microVideoPlays key, not a key matching its field
     * name.
     */
    @Json(name = "microVideoPlays")
    @Override
    public WatchNumber getMicroVodWtchNumber() {
        return microVodWtchNumber;
    }

    @Override
    public String toString() {
        return "DConfigV1{"
                + "VSSWPath=" + vsswPath + ", "
                + "wtchNumber=" + wtchNumber + ", "
                + "microVodWtchNumber=" + microVodWtchNumber
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DConfigV1) {
            DConfigV1 that = (DConfigV1) o;
            // Compares null-safely through the other object's getters, so two configs match only
            // when all three nested values match under their own equals.
            return ((this.vsswPath == null) ? (that.getVSSWPath() == null) : this.vsswPath.equals(that.getVSSWPath()))
                    && ((this.wtchNumber == null) ? (that.getWtchNumber() == null) : this.wtchNumber.equals(that.getWtchNumber()))
                    && ((this.microVodWtchNumber == null) ? (that.getMicroVodWtchNumber() == null) : this.microVodWtchNumber.equals(that.getMicroVodWtchNumber()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the three nested hashes in field order by multiplying by 1000003 and then XORing,
        // with null contributing 0.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (vsswPath == null) ? 0 : vsswPath.hashCode();
        h$ *= 1000003;
        h$ ^= (wtchNumber == null) ? 0 : wtchNumber.hashCode();
        h$ *= 1000003;
        h$ ^= (microVodWtchNumber == null) ? 0 : microVodWtchNumber.hashCode();
        return h$;
    }

}
