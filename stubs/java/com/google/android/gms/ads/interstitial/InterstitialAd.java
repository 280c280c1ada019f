// Stand-in for play-services-ads (Google Mobile Ads SDK), which no registry here serves: called members
// only. The ad service is not rebuilt: no ad is ever served, every load reports a failure.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public abstract class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    /** No ad service answers: the callback hears that no ad came. */
    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
            InterstitialAdLoadCallback callback) {
        // The callback runs before load returns, on the caller's thread, while the SDK answers
        // later, after a network request.
        callback.onAdFailedToLoad(new LoadAdError(3, "No ad to show.", "com.google.android.gms.ads"));
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public abstract void show(Activity activity);
}
