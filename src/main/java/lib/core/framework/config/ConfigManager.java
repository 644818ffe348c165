package lib.core.framework.config;

import java.util.ArrayList;
import java.util.List;

/** The configuration values the portal hands the player (the first one is the DRM code). */
public class ConfigManager {
    private static ConfigManager instance;
    private final List<ConfigItem> items = new ArrayList<>();

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public List<ConfigItem> getItems() {
        return items;
    }

    public void setItems(List<ConfigItem> values) {
        items.clear();
        if (values != null) {
            items.addAll(values);
        }
    }
}
