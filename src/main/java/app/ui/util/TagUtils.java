package app.ui.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Log tags for classes: the simple name, cut to the 23 characters Android allows for a tag.
 * A registered class keeps the tag computed when it was registered.
 */
public final class TagUtils {

    public static final int MAX_TAG_LENGTH = 23;

    public static final ConcurrentHashMap<Class<?>, String> tags = new ConcurrentHashMap<>();

    public static String register(Class<?> cls) {
        String tag = tags.get(cls);
        if (tag == null) {
            String name = cls.getSimpleName();
            if (name.isEmpty()) {
                name = cls.getName().substring(cls.getName().lastIndexOf('.') + 1);
            }
            tag = name.length() > MAX_TAG_LENGTH ? name.substring(0, MAX_TAG_LENGTH) : name;
            tags.put(cls, tag);
        }
        return tag;
    }

    public static String tagOf(Class<?> cls) {
        return register(cls);
    }

    public static String getTag(Class<?> cls) {
        return register(cls);
    }
}
