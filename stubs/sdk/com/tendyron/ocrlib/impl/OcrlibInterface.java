// Stand-in for the Tendyron OCR SDK's OcrlibInterface (com.tendyron.ocrlib, not on Maven Central):
// scans of identity and bank cards; the scan screen answers with extras named com.tendyron.ocrlib.*.
package com.tendyron.ocrlib.impl;

import android.content.Intent;

public interface OcrlibInterface {

    void ocrService(String url, String appKey);

    void startScanIDCardActivity(Intent intent, int side, int quality);

    void startScanBankCardActivity(Intent intent);

    void ScanIDCardActivityResult(int resultCode, Intent data);

    void ScanBankCardActivityResult(int resultCode, Intent data);
}
