/*
 * Builds order ids from a 14-digit yyyyMMddHHmmss timestamp, the last eight characters of
 * ANDROID_ID and a four-digit counter persisted in Prefs. generateOrderId draws a counter value
 * from nextSequence and stores the result in orderId, which getOrderId returns.
 */
package app.discover.portal;

import android.provider.Settings;

import app.ui.util.DateUtils2;
import app.util.AppState;
import app.util.Prefs;

public class OrderIdGenerator {
    public static OrderIdGenerator instance = null;

    public static OrderIdGenerator getInstance() {
        if(instance == null)
            instance = new OrderIdGenerator();
        return instance;
    }

    // four-digit sequence number kept in preferences, wraps at 10000
    public final String nextSequence() {
        // A stored -1 counts as 0, so the first value handed out is 0001.
        int num = Prefs.getInt("paynumericalorder");
        if(num == -1) {
            num = 0;
        }

        // 9999 wraps to 0 here, which is returned as 0000.
        num = (num+1) % 10000;

        Prefs.putInt("paynumericalorder",num);

        // Left-pads to four digits, e.g. 42 becomes 0042.
        String str = String.valueOf(num);
        if(str != null){
            if(str.length()==1){
                str = "000" + str;
            }else if(str.length()==2){
                str = "00" + str;
            }else if(str.length()==3){
                str = "0" + str;
            }else if(str.length()!=4){
                str = null;
            }
        }

        return str;
    }

    /**
     * Read once when the class loads, so AppState.application must already be set by then.
     */
    public static String deviceId = Settings.Secure.getString(AppState.application.getContentResolver(),
            Settings.Secure.ANDROID_ID);
    public String orderId;
    public String generateOrderId() {
        StringBuffer sb = new StringBuffer();
        orderId = DateUtils2.format(new java.util.Date(System.currentTimeMillis()),"yyyyMMddHHmmss");

        String uniqueSequence = nextSequence();
        // Success gives 14 + 8 + 4 = 26 characters; an ANDROID_ID shorter than eight characters
        // gives null, yet the counter has already advanced and been saved.
        if(uniqueSequence!=null&&deviceId!=null&&deviceId.length()>7){
            sb.append(orderId).append(deviceId.substring(deviceId.length()-8)).append(uniqueSequence);
            orderId = sb.toString();
            return orderId;
        }else{
            orderId = null;
            return null;
        }
    }

    public String getOrderId() {
        return orderId;
    }
}
