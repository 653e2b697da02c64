// Stand-in for SmartLocation (io.nlopez.smartlocation): location requests handed on to a LocationProvider.
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Location;

import io.nlopez.smartlocation.location.LocationProvider;

public class SmartLocation {

    private final Context context;

    private SmartLocation(Context context) {
        this.context = context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location(LocationProvider provider) {
        return new LocationControl(context, provider);
    }

    public static class LocationControl {

        private final LocationProvider provider;
        private boolean oneFix;

        LocationControl(Context context, LocationProvider provider) {
            this.provider = provider;
            provider.init(context);
        }

        /** The next start delivers a single fix and then stops listening. */
        public LocationControl oneFix() {
            oneFix = true;
            return this;
        }

        /** Fixes are delivered on the main thread. */
        public void start(OnLocationUpdatedListener listener) {
            provider.start(listener, oneFix);
        }

        public Location getLastLocation() {
            return provider.getLastLocation();
        }

        public void stop() {
            provider.stop();
        }
    }
}
