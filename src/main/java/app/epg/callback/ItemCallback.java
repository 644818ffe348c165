/*
 * Callback for item selection, an item index, and removal at a position.
 */
package app.epg.callback;

public interface ItemCallback {
    void onItemSelected();
    void onItemIndex(int index);
    void onItemRemoved(int pos);
}
