/*
 * Callback pair signalling start and stop, with no arguments.
 */
package app.epg.callback;

public interface StartStopCallback {
    void onStart();
    void onStop();
}
