/*
 * Its one constructor takes a boolean; the class declares no fields.
 */
package app.model2;

public class FlagHolder {
    public FlagHolder(boolean value) { }
}
