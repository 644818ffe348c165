package com.symetor.companybank.constant;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Settings of the CCB (bank) pages: the OCR app key and the two transaction codes of the
 * security request. OmcApp calls init once; the values are read from the application's
 * manifest meta-data and are empty when it names none.
 */
public class CcbConstant {

    public static final String META_OCR_APP_KEY = "CCB_OCR_APP_KEY";
    public static final String META_TXCODE = "CCB_TXCODE";
    public static final String META_TXCODE_ZX02 = "CCB_TXCODE_ZX02";

    public static String ocrAppKey = "";
    public static String txcode = "";
    public static String txcodeZx02 = "";

    public static void init(Context context) {
        Bundle metaData = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (metaData != null) {
            ocrAppKey = metaData.getString(META_OCR_APP_KEY, "");
            txcode = metaData.getString(META_TXCODE, "");
            txcodeZx02 = metaData.getString(META_TXCODE_ZX02, "");
        }
    }

    public static String getOcrAppKey() {
        return ocrAppKey;
    }

    public static String getTxcode() {
        return txcode;
    }

    public static String getTxcodeZx02() {
        return txcodeZx02;
    }
}
