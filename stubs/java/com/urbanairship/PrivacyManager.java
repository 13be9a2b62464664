/*
 * Stand-in for PrivacyManager of the Airship (Urban Airship) SDK, which no registry serves. It
 * keeps which Airship features the app has enabled.
 */
package com.urbanairship;

public final class PrivacyManager {

    private int enabled;

    PrivacyManager() {
    }

    public synchronized void enable(Feature... features) {
        for (Feature feature : features) {
            enabled |= feature.bit;
        }
    }

    public synchronized void disable(Feature... features) {
        for (Feature feature : features) {
            enabled &= ~feature.bit;
        }
    }

    public synchronized boolean isEnabled(Feature feature) {
        return (enabled & feature.bit) != 0;
    }

    public static final class Feature {

        public static final Feature PUSH = new Feature(1 << 2);

        final int bit;

        private Feature(int bit) {
            this.bit = bit;
        }
    }
}
