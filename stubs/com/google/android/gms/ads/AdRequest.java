/*
 * Stand-in for the ad SDK's AdRequest, which no registry here serves: the request asks for
 * nothing, since the stand-in AdView fetches no ads.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
