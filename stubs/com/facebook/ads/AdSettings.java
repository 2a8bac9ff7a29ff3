// Stand-in for the ad service's SDK, which is not served here: no ads are fetched or shown.
package com.facebook.ads;

public class AdSettings {
    /**
     * Does nothing here, unlike the SDK, which marks the device so that it gets test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
