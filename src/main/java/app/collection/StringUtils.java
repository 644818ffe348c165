package app.collection;

public class StringUtils {

    public static boolean isBlank(String string) {
        return string == null || "".equals(string) || "null".equalsIgnoreCase(string) || string.length() == 0;
    }
}
