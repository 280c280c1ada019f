package deeplink

import android.net.Uri
import app.log.LogUtils

/**
 * A helper class to parse deep link [Uri]s and provide access to query parameters
 */
class DeepLink(private val uri: Uri)
{

    var type: DeepLinkType? = null
        private set
    var action: DeepLinkAction? = null
        private set

    init
    {
        // The encoded path starts with "/", so paths[0] is empty. The type is in paths[1] and the
        // action in paths[2], e.g. "/STATION/PLAY" splits into ["", "STATION", "PLAY"].
        val paths = this.uri.encodedPath?.split("/")
        if (paths != null)
        {
            if (paths.size > 1)
            {
                LogUtils.logVerbose(this, "path 1: ${paths[1]}")
                try
                {
                    // valueOf is case-sensitive and must match an enum name exactly. An unknown
                    // segment leaves type null, and the action is still parsed.
                    this.type = DeepLinkType.valueOf(paths[1])
                }
                catch (e: IllegalArgumentException)
                {
                    LogUtils.logException(this, e, "Problem parsing deep link uri")
                }
            }
            if (paths.size > 2)
            {
                LogUtils.logVerbose(this, "path 2: ${paths[2]}")
                try
                {
                    // An unknown action leaves action null, so playDeepLink treats the link as not
                    // playable.
                    this.action = DeepLinkAction.valueOf(paths[2])
                }
                catch (e: IllegalArgumentException)
                {
                    LogUtils.logException(this, e, "Problem parsing deep link uri")
                }
            }
        }
    }

    /**
     * Retrieve a query parameter from the current deep link uri
     * @param key the query parameter key to find
     * @return the query parameter corresponding to the [key] value
     */
    fun getQueryParameter(key: String?): String?
    {
        // A null key returns null without touching the uri. A key missing from the query also
        // yields null.
        return this.uri.let()
        {
            if (key != null) it.getQueryParameter(key) else null
        }
    }

}
