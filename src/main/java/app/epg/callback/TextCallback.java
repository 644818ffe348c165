/*
 * Callback giving either a text result or an error message.
 */
package app.epg.callback;

public interface TextCallback {
    void onSuccess(String text);
    void onError(String msg);
}
