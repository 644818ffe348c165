// Stands in for the zxing QR scanner screen com.zxing.activity.CaptureActivity (a camera device).
// A plain stand-in written from the app's calls, not the scanner's code: it opens no camera. The
// text to "scan" (what the camera sees) is the system property stubs.qr.text, which a start or test
// sets; it goes back, under the "result" key that the app's onActivityResult reads, with
// RESULT_OK; without it the scan is cancelled.
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    public static final String RESULT = "result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = System.getProperty("stubs.qr.text");
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra(RESULT, text));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
