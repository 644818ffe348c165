/*
 * Immutable pair of two strings, first and second, set at construction.
 */
package app.model2;

public class StringPair {
    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
    public final String first;
    public final String second;
}
