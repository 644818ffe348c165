// Stand-in for the CCB bank's eSafe security control eSafeLib (com.symetor.crypto.tp.tool, not on Maven
// Central). No bank crypto here: tranDecrypt hands its text back as it is; the codes the bank assigns
// (system, merchant), the device's IMEI and its GPS fix are not known to the stand-in and are empty.
package com.symetor.crypto.tp.tool;

import android.content.Context;

public class eSafeLib {

    public static final String VERSION = "0";

    private final Context context;

    public eSafeLib(Context context) {
        this.context = context;
    }

    public String getSYS_CODE() {
        return "";
    }

    public String getAPP_NAME() {
        return context.getPackageName();
    }

    public String getMP_CODE() {
        return "";
    }

    public String getVersion() {
        return VERSION;
    }

    public String getIMEI() {
        return "";
    }

    public String getGPS() {
        return "";
    }

    public String tranDecrypt(String text) {
        return text;
    }
}
