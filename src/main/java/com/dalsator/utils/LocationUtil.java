/*
 * Keeps one process-wide instance bound to the application context and asks the system
 * LocationManager for positions from the best enabled provider. startLocation first stores the
 * provider's last known fix in mLocation. Each later fix is delivered on the main looper to the
 * shared listener, which replaces mLocation and logs it. Without location permission or an enabled
 * provider, the call returns having requested nothing.
 */
package com.dalsator.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

/**
 * 系统定位：有定位权限时向 LocationManager 请求位置
 */
public class LocationUtil {
    /**
     * Created by the first getInstance call; later calls return it and ignore the context they
     * pass.
     */
    private static LocationUtil sLocationUtil;
    private final Context mContext;
    private Location mLocation;

    private LocationUtil(Context context) {
        // Holds the application context, so the singleton keeps no reference to an activity.
        mContext = context.getApplicationContext();
    }

    public static LocationUtil getInstance(Context context) {
        if (sLocationUtil == null) {
            sLocationUtil = new LocationUtil(context);
        }
        return sLocationUtil;
    }

    /**
     * @param continuous true 持续定位，false 只定位一次
     */
    public void startLocation(boolean continuous) {
        // Either fine or coarse permission is enough; the method returns only when both are
        // missing.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // An empty Criteria sets no requirements, and true limits the choice to providers that are
        // currently enabled.
        String provider = locationManager.getBestProvider(new Criteria(), true);
        if (provider == null) {
            return;
        }
        // This can be null when the provider has no cached fix yet.
        mLocation = locationManager.getLastKnownLocation(provider);
        if (continuous) {
            // Continuous mode asks for updates at most every 60000 ms, with a minimum distance of
            // 0.
            locationManager.requestLocationUpdates(provider, 60000, 0, mLocationListener, Looper.getMainLooper());
        } else {
            // One-shot mode delivers a single fix to the same listener.
            locationManager.requestSingleUpdate(provider, mLocationListener, Looper.getMainLooper());
        }
    }

    private LocationListener mLocationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            // Each new fix replaces the stored one, whichever mode requested it.
            mLocation = location;
            LogUtils.showResult("定位", location.getLatitude() + "," + location.getLongitude());
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };
}
