// Stand-in for the ad service's SDK, which is not served here: no ads are fetched or shown.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
