/*
 * Callback carrying three strings: area, type and year, in that order.
 */
package app.epg.callback;

public interface TripleStringCallback {
    void onTriple(String area, String type, String year);
}
