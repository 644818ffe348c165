/*
 * Callback that receives a result Bundle together with an error code and message.
 */
package app.paging.callback;

import android.os.Bundle;

public interface BundleCallback {
    void onResult(Bundle data, int errorCode, final String errorMsg);
}
