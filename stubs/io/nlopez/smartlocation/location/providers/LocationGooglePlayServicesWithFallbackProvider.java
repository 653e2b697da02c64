// Stand-in for SmartLocation's LocationGooglePlayServicesWithFallbackProvider. Google Play services are not
// present here, so it always takes its fallback: LocationManagerProvider.
package io.nlopez.smartlocation.location.providers;

import android.content.Context;
import android.location.Location;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.location.LocationProvider;

public class LocationGooglePlayServicesWithFallbackProvider implements LocationProvider {

    private final LocationProvider fallback = new LocationManagerProvider();

    /**
     * The context is ignored in this stub, whereas the library's provider uses it to check whether
     * Google Play services are available.
     */
    public LocationGooglePlayServicesWithFallbackProvider(Context context) {
    }

    @Override
    public void init(Context context) {
        fallback.init(context);
    }

    @Override
    public void start(OnLocationUpdatedListener listener, boolean singleUpdate) {
        fallback.start(listener, singleUpdate);
    }

    @Override
    public void stop() {
        fallback.stop();
    }

    @Override
    public Location getLastLocation() {
        return fallback.getLastLocation();
    }
}
