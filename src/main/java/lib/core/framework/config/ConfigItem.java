package lib.core.framework.config;

/** One configuration value from the portal (e.g. the DRM code). */
public class ConfigItem {
    public String key;
    public String value;

    public String getValue() {
        return value;
    }
}
