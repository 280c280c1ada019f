// Stand-in for the Didomi consent SDK (not served by any registry).
package io.didomi.sdk;

public class DidomiInitializeParameters {
    public final String apiKey;
    public final String languageCode;

    public DidomiInitializeParameters(String apiKey, String localConfigurationPath, String remoteConfigurationUrl,
                                      String providerId, boolean disableDidomiRemoteConfig, String languageCode,
                                      String noticeId, String tvNoticeId, boolean androidTvEnabled) {
        // Keeps only apiKey and languageCode; drops the other arguments.
        this.apiKey = apiKey;
        this.languageCode = languageCode;
    }
}
