/*
 * Holds only the result code; the data intent and request code are discarded.
 */
package app.rx.dialog.result;

import android.content.Intent;

public class ActivityResult {
    public final int resultCode;

    public ActivityResult(Intent data, int requestCode, int resultCode) {
        this.resultCode = resultCode;
    }
}
