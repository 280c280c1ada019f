/*
 * Remote URLs have getters only. The file and image URIs also have setters, so the local locations
 * can be recorded after a download.
 */
package download;

import android.net.Uri;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Content that can be downloaded (an on-demand episode): what to fetch, how to name it, and where
 * the downloaded file and its thumbnail ended up.
 */
public interface ContentId {
    String getDownloadTitle();

    String getDownloadDescription();

    String getDownloadFileUrl();

    Uri getDownloadFileUri();

    void setDownloadFileUri(Uri uri);

    String getDownloadImageUrl();

    Uri getDownloadImageUri();

    void setDownloadImageUri(Uri uri);

    /**
     * Extras must be Serializable values.
     */
    HashMap<String, Serializable> getContentSpecificExtras();
}
