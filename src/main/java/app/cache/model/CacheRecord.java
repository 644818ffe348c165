/*
 * Holds one public string, which noteValue stores and getValue returns.
 */
package app.cache.model;

public class CacheRecord {
    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
    }

    public void noteValue(String value) {
        this.value = value;
    }
}
