// Stand-in for the CCB bank module's EsafeUtils (com.symetor.companybank, not on Maven Central): hands
// out the bank's eSafe security control. The stand-in control does no crypto, so its key is empty.
package com.symetor.companybank.utils;

import android.content.Context;

import com.symetor.crypto.tp.tool.eSafeLib;

public class EsafeUtils {

    public static final String eSafeKey = "";

    private static eSafeLib lib;

    public static synchronized eSafeLib getESafeLib(Context context) {
        if (lib == null) {
            lib = new eSafeLib(context.getApplicationContext());
        }
        return lib;
    }
}
