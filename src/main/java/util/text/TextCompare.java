package util.text;

/** Null-safe text equality. */
public class TextCompare {
    public static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
