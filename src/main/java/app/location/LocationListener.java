package app.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

import timber.log.Timber;

/**
 * Location callback that LocationManager2 registers; the manager sets itself as manager before
 * registering, so a subclass can reach it from its callback.
 */
public class LocationListener extends BDAbstractLocationListener {
    public LocationManager2 manager;

    @Override
    public void onReceiveLocation(BDLocation location) {
        Timber.tag("location").d("onReceiveLocation: %s", location);
    }
}
