// Stand-in for the bank OCR SDK's card scan screen ISCardScanActivity (com.pelrofen.idcardscan.sdk, not on Maven
// Central). There is no camera or card reader here: the screen closes at once as cancelled, with no
// card data.
package com.pelrofen.idcardscan.sdk;

import android.app.Activity;
import android.os.Bundle;

public class ISCardScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
