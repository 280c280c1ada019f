// Stand-in for play-services-ads (Google Mobile Ads SDK), which no registry here serves: called members
// only. The ad service is not rebuilt: no ad is ever served, every load reports a failure.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManagerInterstitialAd extends InterstitialAd {
    /** No ad service answers: the callback hears that no ad came. */
    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
            AdManagerInterstitialAdLoadCallback callback) {
        // The callback runs inside load on the caller's thread, while the SDK calls back later.
        callback.onAdFailedToLoad(new LoadAdError(3, "No ad to show.", "com.google.android.gms.ads"));
    }
}
