/*
 * Carries failure state through ErrorState alongside the stream details.
 */
package playback3;

import android.net.Uri;

/**
 * One resolved stream: live flag, mime type and uri.
 */
public interface MediaSource extends ErrorState {
    boolean isLive();
    String getMimeType();
    Uri getUri();
}
