package h.y.d.b.web;

import android.os.Bundle;

/**
 * Contract for Web view event
 */
public interface WebEventListener {

    /**
     * Called with a given event and parameter
     */
    void onEvent(String event, Bundle params);
}
