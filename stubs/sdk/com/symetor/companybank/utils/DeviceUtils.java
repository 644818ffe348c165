// Stand-in for the CCB bank module's DeviceUtils (com.symetor.companybank, not on Maven Central): the
// device's id (Android id).
package com.symetor.companybank.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
