// Stand-in for play-services-ads (Google Mobile Ads SDK), which no registry here serves: called members
// only. The ad service is not rebuilt: no ad is ever served, every load reports a failure.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** The banner view: holds its unit id, sizes and listener; a load reports that no ad came. */
public abstract class BaseAdView extends FrameLayout {
    private AdListener adListener;
    private String adUnitId;
    private AdSize adSize;

    protected BaseAdView(Context context) {
        super(context);
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    protected void loadAdRequest() {
        // The listener is called at once, inside loadAd; the Mobile Ads SDK reports a load's
        // result later, on the main thread.
        if (adListener != null) {
            adListener.onAdFailedToLoad(new LoadAdError(3, "No ad to show.", "com.google.android.gms.ads"));
        }
    }

    public void pause() {}

    public void resume() {}

    public void destroy() {
        adListener = null;
    }
}
