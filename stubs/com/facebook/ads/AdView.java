// Stand-in for the ad service's SDK, which is not served here: no ads are fetched or shown.
// A banner is a blank view of the banner's height.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    /**
     * Fetches nothing here, unlike the SDK, which requests a banner for the placement.
     */
    public void loadAd() {
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (adSize.height * density));
    }
}
