/*
 * Holds a required column id and a required list of channel ids, read from the columnID and
 * channelIDList keys. Both values are checked in the constructor, and equality and hashing combine
 * the two.
 */
package com.torsazo.omc.data.bean.config;

import com.squareup.moshi.Json;

import java.util.List;

public abstract class $AutoValue_WorldCupConfig extends WorldCupConfig {
    public final String columnId;
    public final List<String> channelIds;

    public $AutoValue_WorldCupConfig(
            String columnId,
            List<String> channelIds
    ) {
        // Both values must be non-null, and each one is checked before it is stored.
        if (columnId == null) {
            throw new NullPointerException("Null columnId");
        }
        this.columnId = columnId;
        if (channelIds == null) {
            throw new NullPointerException("Null channelIds");
        }
        this.channelIds = channelIds;
    }

    @Json(name = "columnID")
    @Override
    public String getColumnId() {
        return columnId;
    }

    @Json(name = "channelIDList")
    @Override
    public List<String> getChannelIds() {
        return channelIds;
    }

    @Override
    public String toString() {
        return "WorldCupConfig{"
                + "columnId=" + columnId + ", "
                + "channelIds=" + channelIds
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof WorldCupConfig) {
            WorldCupConfig that = (WorldCupConfig) o;
            // The channel lists must match element by element and in the same order, because
            // List.equals is used.
            return (this.columnId.equals(that.getColumnId()))
                    && (this.channelIds.equals(that.getChannelIds()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // Starts at 1, multiplies by 1000003 and XORs in the column id's hash, then repeats the
        // step with the list's hash.
        h$ ^= this.columnId.hashCode();
        h$ *= 1000003;
        h$ ^= this.channelIds.hashCode();
        return h$;
    }
}
