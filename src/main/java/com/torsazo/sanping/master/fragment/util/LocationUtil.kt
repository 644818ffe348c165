/*
 * Gets one device location and hands it to locationCallBack, and can turn a location into a single
 * address. startLocationUpdates builds the listener, then reports the last known location at once
 * if there is one, before registering for fresh updates. The first update the listener receives is
 * passed on and then all updates are removed. The callback can therefore fire twice, once with a
 * cached fix and once with a fresh one.
 */
package com.torsazo.sanping.master.fragment.util

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import java.util.Locale

class LocationUtil(private val context: Context) {

    var locationCallBack: ((Location) -> Unit) = {}
    private var locationManager: LocationManager? = null
    private var locationListener: LocationListener? = null

    fun reverseGeocode(context: Context, location: Location): Address? {
        val geocoder = Geocoder(context, Locale.getDefault())
        // Any exception from the geocoder becomes an empty list, so callers get null rather than
        // an error.
        val addresses = try {
            geocoder.getFromLocation(location.latitude, location.longitude, 1)
        } catch (e: Exception) {
            emptyList<Address>()
        }
        return if (!addresses.isNullOrEmpty()) addresses[0] else null
    }


     fun startLocationUpdates(flag: Boolean) {
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                locationCallBack(location)
                // Unregisters after the first delivered fix, which makes each start a one-shot
                // request.
                removeLocationUpdates()
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
        }

        requestLastKnownLocation()
    }

    @SuppressLint("MissingPermission")
    private fun requestLastKnownLocation() {
        val providers: List<String> = locationManager?.getProviders(true) ?: emptyList()
        // 有GPS或网络定位时都使用网络定位
        val locationProvider = when {
            providers.contains(LocationManager.GPS_PROVIDER) -> LocationManager.NETWORK_PROVIDER
            providers.contains(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
            else -> null
        }

        // With neither provider enabled, nothing is reported and no updates are requested.
        if (locationProvider != null) {
            locationManager?.getLastKnownLocation(locationProvider)?.let(locationCallBack)
            requestLocationUpdates()
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {
        // Clears any earlier registration of this listener before registering it again with each
        // enabled provider.
        removeLocationUpdates()
        val providers = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)

        for (provider in providers) {
            // A disabled provider is skipped. When both are enabled, the same listener gets
            // updates from both, and whichever reports first ends the request.
            if (locationManager?.isProviderEnabled(provider) == true && locationListener != null) {
                locationManager?.requestLocationUpdates(
                    provider,
                    2000,  // 2秒更新一次
                    50f,   // 至少移动50米才更新
                    locationListener!!
                )
            }
        }
    }

    private fun removeLocationUpdates() {
        if (locationListener != null) {
            locationManager?.removeUpdates(locationListener!!)
        }
    }
}
