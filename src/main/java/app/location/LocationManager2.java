/*
 * Holds one location client per process behind a lazily created singleton, and configures it once
 * for a single high-accuracy fix that includes address, description and POI details. Callers
 * register LocationListener instances and then start the client. Location requests and
 * cached-location reads reach the client only while it is started; otherwise they return 1 or
 * null. The option object is built on first use and then reused.
 */
package app.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationManager2 {

    /**
     * Set by the first getInstance call. Later calls reuse it and ignore the Context they pass.
     */
    public static LocationManager2 instance;
    public final LocationClient locationClient;
    public LocationClientOption locationOption;

    public LocationManager2(Context context) {
        // The application context is used rather than the caller's, so the long-lived singleton
        // does not hold on to an Activity.
        locationClient = new LocationClient(context.getApplicationContext());
        locationClient.setLocOption(buildLocationOption());
    }

    public static LocationManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new LocationManager2(context);
        }
        return instance;
    }

    public LocationClientOption buildLocationOption() {
        // Built only once; later calls return the same configured object.
        if (locationOption == null) {
            locationOption = new LocationClientOption();
            //定位参数
            locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
            locationOption.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
            locationOption.setScanSpan(0);//可选，默认0，即仅定位一次，设置发起定位请求的间隔，需要大于等于1000ms才是有效的
            locationOption.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
            locationOption.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
            locationOption.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果
            locationOption.setLocationNotify(false);//可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
            locationOption.setIgnoreKillProcess(true);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认杀死
            locationOption.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
            locationOption.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
            locationOption.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
            //可选，默认false，is need altitude IF this value is TRUE, BDLocation's getAltitude() method can return the altitude.
            locationOption.setIsNeedAltitude(false);
            //定位等待时间，单位：ms
            locationOption.setTimeOut(5000);
        }
        return locationOption;
    }

    /**
     * 注册定位回调
     */
    public void addListener(LocationListener listener) {
        // Gives the listener a back reference to this manager before registering it with the
        // client.
        listener.manager = this;
        locationClient.registerLocationListener(listener);
    }

    /**
     * 获取当前缓存的位置，若没有可用的缓存则为空
     */
    public BDLocation getLastLocation() {
        // When the client is not started, no cached location is read and null is returned.
        if (locationClient.isStarted()) {
            return locationClient.getLastKnownLocation();
        }
        return null;
    }

    /**
     * 取消定位回调
     */
    public void removeListener(LocationListener listener) {
        // Only unregisters from the client; the listener's manager reference is left set.
        locationClient.unRegisterLocationListener(listener);
    }

    /**
     * 当前服务还未启动则不会请求当前位置信息
     *
     * @return 返回错误码，0：服务正常；1：服务未启动；2：没有监听函数；6：当前无法请求定位
     */
    public int requestLocation() {
        // Only a started client is asked. Otherwise 1 is returned without calling it, so a caller
        // cannot tell this case from the client's own code 1.
        if (locationClient.isStarted()) {
            return locationClient.requestLocation();
        }
        return 1;
    }

    /**
     * 在注册好定位回调后才能启动服务
     */
    public boolean startLocating() {
        // Returns true only when this call started the client. False means it was already running
        // and nothing was done.
        if (!locationClient.isStarted()) {
            locationClient.start();
            return true;
        }
        return false;
    }

}
