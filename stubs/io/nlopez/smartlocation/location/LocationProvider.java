// Stand-in for SmartLocation's LocationProvider (io.nlopez.smartlocation.location). The real methods also take
// a Logger and LocationParams; the stand-in drops them (the app only uses the defaults).
package io.nlopez.smartlocation.location;

import android.content.Context;
import android.location.Location;

import io.nlopez.smartlocation.OnLocationUpdatedListener;

public interface LocationProvider {

    void init(Context context);

    void start(OnLocationUpdatedListener listener, boolean singleUpdate);

    void stop();

    Location getLastLocation();
}
