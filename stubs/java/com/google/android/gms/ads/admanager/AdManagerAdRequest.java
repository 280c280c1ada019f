// Stand-in for play-services-ads (Google Mobile Ads SDK), which no registry here serves: called members
// only. The ad service is not rebuilt: no ad is ever served, every load reports a failure.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

public final class AdManagerAdRequest {
    private final Bundle customTargeting;
    private final int httpTimeoutMillis;

    AdManagerAdRequest(Builder builder) {
        this.customTargeting = new Bundle(builder.customTargeting);
        this.httpTimeoutMillis = builder.httpTimeoutMillis;
    }

    public Bundle getCustomTargeting() {
        return customTargeting;
    }

    public int getHttpTimeoutMillis() {
        return httpTimeoutMillis;
    }

    public static final class Builder {
        final Bundle customTargeting = new Bundle();
        int httpTimeoutMillis = 60_000;

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        public Builder setHttpTimeoutMillis(int millis) {
            httpTimeoutMillis = millis;
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
