// Stand-in for SmartLocation's LocationManagerProvider: fixes from android.location.LocationManager.
// Without location permission LocationManager throws SecurityException, which reaches the caller.
package io.nlopez.smartlocation.location.providers;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.location.LocationProvider;

public class LocationManagerProvider implements LocationProvider, LocationListener {

    /** Continuous updates: at most every 2.5 s, after 150 m of movement (SmartLocation's default parameters). */
    private static final long INTERVAL_MS = 2500;
    private static final float DISTANCE_M = 150;

    private LocationManager locationManager;
    private volatile OnLocationUpdatedListener listener;

    public LocationManagerProvider() {
    }

    @Override
    public void init(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** With no enabled provider no fix ever comes. */
    @Override
    public void start(OnLocationUpdatedListener listener, boolean singleUpdate) {
        this.listener = listener;
        String provider = locationManager.getBestProvider(new Criteria(), true);
        if (provider == null) {
            return;
        }
        if (singleUpdate) {
            locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
        } else {
            locationManager.requestLocationUpdates(provider, INTERVAL_MS, DISTANCE_M, this, Looper.getMainLooper());
        }
    }

    @Override
    public void stop() {
        listener = null;
        locationManager.removeUpdates(this);
    }

    /** The newest last-known fix among the enabled providers, or null. */
    @Override
    public Location getLastLocation() {
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    @Override
    public void onLocationChanged(Location location) {
        OnLocationUpdatedListener current = listener;
        if (current != null) {
            current.onLocationUpdated(location);
        }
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
}
