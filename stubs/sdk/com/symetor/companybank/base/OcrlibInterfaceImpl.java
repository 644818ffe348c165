// Stand-in for the CCB bank module's OcrlibInterfaceImpl (com.symetor.companybank, not on Maven Central):
// the Tendyron OCR service behind the card scan screens. The stand-in scan screens read no card and
// close as cancelled, so there is nothing to set up before a scan or to read from its result.
package com.symetor.companybank.base;

import android.content.Context;
import android.content.Intent;

import com.tendyron.ocrlib.impl.OcrlibInterface;

public class OcrlibInterfaceImpl implements OcrlibInterface {

    private static OcrlibInterfaceImpl instance;

    public static synchronized OcrlibInterface getInstance(Context context) {
        if (instance == null) {
            instance = new OcrlibInterfaceImpl();
        }
        return instance;
    }

    @Override
    public void ocrService(String url, String appKey) {
    }

    @Override
    public void startScanIDCardActivity(Intent intent, int side, int quality) {
    }

    @Override
    public void startScanBankCardActivity(Intent intent) {
    }

    @Override
    public void ScanIDCardActivityResult(int resultCode, Intent data) {
    }

    @Override
    public void ScanBankCardActivityResult(int resultCode, Intent data) {
    }
}
