// Stand-in for the ad service's SDK, which is not served here: no ads are fetched or shown.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here, unlike the SDK, which sets itself up before any ads load.
     */
    public static void initialize(Context context) {
    }
}
