// Stand-in for the iFlytek voice-control SDK's Tools (not on Maven Central).
package com.iflytek.util;

public class Tools {

    /** Android gives the Wi-Fi BSSID between double quotes on some versions; this drops them. */
    public static String convertToUnQuotedBssid(String bssid) {
        if (bssid != null && bssid.length() >= 2 && bssid.startsWith("\"") && bssid.endsWith("\"")) {
            return bssid.substring(1, bssid.length() - 1);
        }
        return bssid;
    }
}
