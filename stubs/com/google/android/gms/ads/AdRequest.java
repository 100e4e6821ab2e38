// Stand-in for the ads SDK's ad request and its builder (no ad service here).
package com.google.android.gms.ads;

public class AdRequest {
    /** The emulator's test device id. */
    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {
        /** Adds a test device; this stand-in never serves real ads, so it needs no list of them. */
        public Builder addTestDevice(String testDevice) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
