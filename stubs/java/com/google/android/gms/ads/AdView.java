// Stand-in for play-services-ads (Google Mobile Ads SDK), which no registry here serves: called members
// only. The ad service is not rebuilt: no ad is ever served, every load reports a failure.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }

    public void loadAd(AdManagerAdRequest request) {
        // AdView throws when the size or unit id is unset; not here.
        loadAdRequest();
    }
}
