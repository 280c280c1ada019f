// Stand-in for play-services-ads (Google Mobile Ads SDK), which no registry here serves: called members
// only. The ad service is not rebuilt: no ad is ever served, every load reports a failure.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public final class AdManagerAdView extends BaseAdView {
    private AdSize[] adSizes = new AdSize[0];

    public AdManagerAdView(Context context) {
        super(context);
    }

    public AdSize[] getAdSizes() {
        return adSizes.clone();
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes.clone();
    }

    public void loadAd(AdManagerAdRequest request) {
        // The request is ignored here, while the SDK sends it with the ad load.
        loadAdRequest();
    }
}
