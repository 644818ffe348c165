/*
 * Wraps a single required WorldCupConfig, read from the worldCup key, as a value object whose
 * equality and hash follow that nested config.
 */
package com.torsazo.omc.data.bean.config;

import com.squareup.moshi.Json;

public abstract class $AutoValue_JumpConfig extends JumpConfig {

    public final WorldCupConfig worldCupConfig;

    public $AutoValue_JumpConfig(
        WorldCupConfig worldCupConfig
    ) {
        // A null config is rejected here, so equals and hashCode below can call methods on the
        // field without checking.
        if (worldCupConfig == null) {
            throw new NullPointerException("Null worldCupConfig");
        }
        this.worldCupConfig = worldCupConfig;
    }

    @Json(name = "worldCup")
    @Override
    public WorldCupConfig getWorldCupConfig() {
        return worldCupConfig;
    }

    @Override
    public String toString() {
        return "JumpConfig{"
                + "worldCupConfig=" + worldCupConfig
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof JumpConfig) {
            JumpConfig that = (JumpConfig) o;
            // Delegates to WorldCupConfig's equals and compares through the other object's getter,
            // so any JumpConfig implementation can match.
            return (this.worldCupConfig.equals(that.getWorldCupConfig()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= worldCupConfig.hashCode();
        return h$;
    }
}
