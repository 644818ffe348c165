/*
 * Single-method callback that hands an int index to its implementer.
 */
package app.epg.callback;

public interface IndexCallback {
    void onIndex(int index);
}
