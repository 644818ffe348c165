/*
 * Turns a numeric device-type string into a display label.
 */
package app.util;

public class DeviceTypeNames {

    public static String getDeviceTypeName(String deviceTpe) {
        // Integer.valueOf throws NumberFormatException for null or non-numeric input such as "".
        // "06" parses to 6 and gives the phone label.
        int iDeviceType = Integer.valueOf(deviceTpe).intValue();
        String deviceTypeName = null;
        // Codes 1, 3 and 6 give the phone label, 2 and 4 "Pad", 5 and 7 the notebook label, 8 the
        // TV label, and any other number "unknown device".
        switch (iDeviceType) {
            case 1:
                deviceTypeName = "手机";
                break;
            case 2:
                deviceTypeName = "Pad";
                break;
            case 3:
                deviceTypeName = "手机";
                break;
            case 4:
                deviceTypeName = "Pad";
                break;
            case 5:
                deviceTypeName = "笔记本";
                break;
            case 6:
                deviceTypeName = "手机";
                break;
            case 7:
                deviceTypeName = "笔记本";
                break;
            case 8:
                deviceTypeName = "电视机";
                break;
            default:
                deviceTypeName = "unknown device";
                break;
        }

        return deviceTypeName;
    }

}
