// Stand-in for the Baidu location SDK's LocationClient (not on Maven Central). There is no positioning
// service here: the fix it reports comes from system properties, read at each request:
//   stubs.location.latitude, stubs.location.longitude, stubs.location.country,
//   stubs.location.province, stubs.location.city, stubs.location.district, stubs.location.street.
// Without stubs.location.city the fix is a failed one (no address, coordinates 4.9E-324).
// Fixes go to the registered listeners on the main thread: one after start(), one per
// requestLocation(), and, with a scan span of 1000 ms or more, one every span while started.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private BDLocation lastLocation;
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readLocation();
            lastLocation = location;
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(deliver);
        }
    }

    /** 0: requested; 1: not started; 2: no listener. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        if (listeners.isEmpty()) {
            return 2;
        }
        handler.removeCallbacks(deliver);
        handler.post(deliver);
        return 0;
    }

    public BDLocation getLastKnownLocation() {
        return lastLocation;
    }

    private static BDLocation readLocation() {
        BDLocation location = new BDLocation();
        location.city = System.getProperty("stubs.location.city");
        if (location.city == null) {
            return location;
        }
        location.country = System.getProperty("stubs.location.country");
        location.province = System.getProperty("stubs.location.province");
        location.district = System.getProperty("stubs.location.district");
        location.street = System.getProperty("stubs.location.street");
        location.latitude = parse(System.getProperty("stubs.location.latitude"));
        location.longitude = parse(System.getProperty("stubs.location.longitude"));
        return location;
    }

    private static double parse(String value) {
        try {
            return value == null ? Double.MIN_VALUE : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return Double.MIN_VALUE;
        }
    }
}
