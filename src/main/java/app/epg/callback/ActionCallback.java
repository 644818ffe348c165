/*
 * Callback reporting an action, either with a position index or without.
 */
package app.epg.callback;

public interface ActionCallback {
    void onActionIndex(int index);
    void onAction();
}
