/*
 * Delivers device locations to a LocationSink as LocationInfo objects. The constructor reads the
 * cached GPS and network fixes once and forwards at most one of them, preferring GPS only when it
 * is strictly newer. onLocationChanged then forwards every later update, while the provider
 * callbacks forward nothing.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

// The arithmetic on stateIn/stateOut only shuffles these static counters.
public final class LocationUpdateListener implements LocationListener {
    /**
     * Static, so every instance and every callback reads and writes the same pair of counters.
     */
    public static int stateOut;
    public static int stateIn = 1;
    /**
     * Receives each forwarded fix wrapped in a LocationInfo.
     */
    public final LocationSink callback;

    /**
     * Seeds the callback with the freshest cached fix; it does not register for updates itself.
     */
    public LocationUpdateListener(LocationSink callback, Context context) {
        this.callback = callback;
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        int counter = stateIn + 89;
        stateOut = counter % 128;
        Location lastKnownGPSLocation;
        Location lastKnownNetworkLocation;
        long gpsTime;
        // With no GPS fix, gpsTime becomes 0 or 1 depending on counter parity, both below any real
        // epoch-millisecond fix time, so a present network fix wins.
        gpsCheck: {
            if (counter % 2 != 0) {
                lastKnownGPSLocation = locationManager.getLastKnownLocation("gps");
                lastKnownNetworkLocation = locationManager.getLastKnownLocation("network");
                if (lastKnownGPSLocation == null) {
                    gpsTime = 1L;
                    break gpsCheck;
                }
            } else {
                lastKnownGPSLocation = locationManager.getLastKnownLocation("gps");
                lastKnownNetworkLocation = locationManager.getLastKnownLocation("network");
                if (lastKnownGPSLocation == null) {
                    gpsTime = 0L;
                    break gpsCheck;
                }
            }
            int in = stateIn;
            int mixed = in & ~0xb | ~in & 0xb;
            int carry = -(-((in & 0xb) << 1));
            stateOut = ((mixed ^ carry) + ((carry & mixed) << 1)) % 128;
            // Fix time in milliseconds since the epoch, as given by Location.getTime.
            gpsTime = lastKnownGPSLocation.getTime();
            int out = stateOut;
            stateIn = CounterMath.sumMod(out & 0x40, out | 0x40, 1, 128);
        }
        long networkTime;
        if (lastKnownNetworkLocation != null) {
            int in = stateIn;
            int masked = in & 0x43;
            int combined = -(-(in ^ 0x43 | masked));
            int next = (masked & combined) + (combined | masked);
            stateOut = next % 128;
            if (next % 2 != 0) {
                lastKnownNetworkLocation.getTime();
                throw null;
            }
            networkTime = lastKnownNetworkLocation.getTime();
        } else {
            // A missing network fix counts as time 0, so any GPS fix with a positive time counts
            // as newer.
            networkTime = 0L;
        }
        forwardGps: {
            // GPS is chosen only when strictly newer. For example, GPS at 5000 and network at 4000
            // gives 1000 > 0 and forwards GPS; equal times fall through to the network fix.
            if (0L < gpsTime - networkTime) {
                int in = stateIn;
                int next = (in & 0x2b) + (in | 0x2b);
                stateOut = next % 128;
                if (next % 2 != 0) {
                    int unused = 89 / 0;
                    if (lastKnownGPSLocation == null) {
                        break forwardGps;
                    }
                } else if (lastKnownGPSLocation == null) {
                    // Needed for the case with no fix at all: gpsTime 1 minus networkTime 0 is
                    // positive and enters this block, but there is nothing to forward.
                    break forwardGps;
                }
                forwardLocation(lastKnownGPSLocation);
                int out = stateOut;
                int masked = out & 0x11;
                int combined = out | 0x11;
                int result = ((masked | combined) << 1) - (combined ^ masked);
                stateIn = result % 128;
                if (result % 2 == 0) {
                    throw null;
                }
                // Returns right after forwarding GPS so the network fix is not sent as well.
                return;
            }
        }
        // Reached when GPS is absent or not strictly newer; the network fix is forwarded if there
        // is one, otherwise nothing is.
        if (lastKnownNetworkLocation != null) {
            int out = stateOut;
            stateIn = ((out & 0x3f) + (out | 0x3f)) % 128;
            forwardLocation(lastKnownNetworkLocation);
            int outAfter = stateOut;
            stateIn = CounterMath.differenceMod(outAfter ^ 0x4f, ~((outAfter & 0x4f) << 1), 1, 128);
        }
        int out = stateOut;
        int result = (out ^ 0x18) + ((out & 0x18) << 1) - 1;
        stateIn = result % 128;
        if (result % 2 == 0) {
            throw null;
        }
    }

    /**
     * Wraps the fix and passes it to the callback's getInstance; onLocationChanged repeats these
     * two steps inline.
     */
    public final void forwardLocation(Location location) {
        LocationInfo locInfo = new LocationInfo(location);
        this.callback.getInstance(locInfo);
        int out = stateOut;
        int shifted = (out ^ 0x6f | out & 0x6f) << 1;
        int negated = -(~out & 0x6f | out & ~0x6f);
        stateIn = ((shifted & negated) + (negated | shifted)) % 128;
    }

    @Override
    public final void onLocationChanged(Location location) {
        LocationInfo locInfo = new LocationInfo(location);
        this.callback.getInstance(locInfo);
        int in = stateIn;
        int xored = in ^ 0x69;
        int result = ((in & 0x69 | xored) << 1) - xored;
        stateOut = result % 128;
        if (result % 2 != 0) {
            throw null;
        }
    }

    /**
     * Provider disable, enable and status callbacks only update the static counters and forward
     * nothing.
     */
    @Override
    public final void onProviderDisabled(String provider) {
        int in = stateIn;
        stateOut = (((in | 0x19) << 1) - (in ^ 0x19)) % 128;
    }

    @Override
    public final void onProviderEnabled(String provider) {
        int in = stateIn;
        stateOut = CounterMath.differenceMod(in & 0x67, ~-(-(in | 0x67)), 1, 128);
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
        int in = stateIn;
        int result = (in ^ 0x1a) + ((in & 0x1a) << 1) - 1;
        stateOut = result % 128;
        if (result % 2 != 0) {
            throw null;
        }
    }
}
