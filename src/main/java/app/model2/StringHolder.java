/*
 * Immutable wrapper around one string, set once by the constructor.
 */
package app.model2;

public class StringHolder {
    public StringHolder(String value) { this.value = value; }
    public final String value;
}
