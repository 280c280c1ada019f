package deeplink

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import app.core.internal.StationManager
import app.generated.AppBootstrap
import app.generated.R
import app.log.LogUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink.AndroidParameters
import com.google.firebase.dynamiclinks.DynamicLink.IosParameters
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import deeplink.DeepLinkAction.PLAY
import deeplink.DeepLinkType.ON_DEMAND
import deeplink.DeepLinkType.STATION
import app.player2.Service2.OfflineSource
import aim.ui.ext.ProgressDialogs

object DeepLinkManager
{

    interface BooleanCallback
    {
        fun onResult(success: Boolean)
    }

    interface LinkCallback
    {
        fun onLink(success: Boolean, link: String?)
    }

    interface PlayCallback
    {
        fun onPlay(success: Boolean, item: ODItem? = null)
    }

    // Holds only the last link received. It is replaced by setLink and set to null by clearLink
    // and by playDeepLink.
    private var currentLink: DeepLink? = null

    /**
     * Returns the startup dynamic link settings object from the [StationManager]
     */
    fun getStartupDynamicLink(): Startup.DynamicLink? = StationManager.getDynamicLink()

    private fun getBaseUrl() = AppBootstrap.getState()?.context?.getString(R.string.app_dynamicLinkBaseUrl)

    private fun getDomainPrefix() = getStartupDynamicLink()?.domainPrefix

    private fun getFallbackUrl() = getStartupDynamicLink().let()
    {
        // An empty fallbackUrl counts as absent, so an empty "ofl" parameter is never appended.
        if (it?.fallbackUrl.isNullOrEmpty()) null else it?.fallbackUrl
    }

    /**
     * Set the current deep link object from an intent [uri]
     * @param uri the [uri] to creat the [DeepLink] from
     */
    fun setLink(uri: Uri?)
    {
        LogUtils.logVerbose(this, "setLink($uri)")
        this.currentLink = uri?.let { DeepLink(it) }
    }

    /**
     * Clear the last received [DeepLink]
     */
    fun clearLink()
    {
        LogUtils.logVerbose(this, "clearLink()")
        this.currentLink = null
    }

    /**
     * A helper method to determine whether the application is in a state to receive deep links
     * @return true - app can receive Firebase Dynamic Links
     * @return false - app cannot receive Firebase Dynamic Link a domain prefix must be defined in bootstrap
     */
    fun hasDomainPrefix(): Boolean = !this.getDomainPrefix().isNullOrEmpty()

    /**
     * Get the raw station id from the last deep link wrapped in a [DeepLink]
     * @return raw station id if present in the last deep link
     * @return null if no station id is in the last deep link
     */
    fun getStationId(): String? = currentLink?.getQueryParameter("stationId")

    /**
     * Handles deep link when received from an intent
     * @param activity the [Activity] to perform the operation on
     * @param callback receives true if the intent carried a link, false otherwise
     */
    fun handleIntent(activity: Activity, intent: Intent, callback: BooleanCallback)
    {
        val data = intent.data

        if (data == null)
        {
            callback.onResult(false)
        }
        else
        {
            val googleApi = GoogleApiAvailability.getInstance()
            val resultCode = googleApi.isGooglePlayServicesAvailable(activity)
            // Without usable Play Services, Firebase cannot resolve the link, so the raw intent
            // uri becomes the deep link as is.
            if (resultCode == ConnectionResult.SERVICE_MISSING || resultCode == ConnectionResult.SERVICE_DISABLED
                    || resultCode == ConnectionResult.SERVICE_INVALID)
            {
                // Google play services not available, use the intent data as the deep link
                setLink(data)
                callback.onResult(true)
            }
            else
            {
                // Resolve the dynamic link through Firebase, falling back to the intent data
                FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                        .addOnSuccessListener(activity) { pendingDynamicLinkData ->
                            val deepLink: Uri?
                            if (pendingDynamicLinkData == null)
                            {
                                // No pending dynamic link means the intent was an ordinary link,
                                // so its own data is parsed.
                                deepLink = data
                            }
                            else
                            {
                                deepLink = pendingDynamicLinkData.link
                            }
                            // If the resolved link has no uri, the previous currentLink is kept,
                            // yet the callback still reports true.
                            if (deepLink != null)
                            {
                                setLink(deepLink)
                            }
                            callback.onResult(true)
                        }
                        .addOnFailureListener(activity, object : OnFailureListener
                        {
                            override fun onFailure(e: Exception)
                            {
                                // Resolve the failure, but log the exception
                                LogUtils.logException(this, e, "getDynamicLink:onFailure")
                                // On failure currentLink is left unchanged.
                                callback.onResult(false)
                            }
                        })
            }
        }
    }

    /**
     * A helper method to start playback of the current [DeepLink].
     * The launch logic is based on its type. Eg station or on demand
     */
    fun playDeepLink(deepLinkPlayCallback: PlayCallback)
    {
        // Set by every branch that reports on its own. Any path that leaves it false gets exactly
        // one onPlay(false) below.
        var handledInvoke = false

        currentLink?.let()
        {
            if (it.action != PLAY)
            {
                deepLinkPlayCallback.onPlay(false)
                handledInvoke = true
            }
            else
            {
                LogUtils.logInfo(it, "Attempting to begin playback of deep link content")

                // it and currentLink are the same object here, because the link is only cleared
                // further down.
                if (currentLink?.type == ON_DEMAND)
                {
                    // Start OD item from deep link
                    resolveAndPlayOdContentFromDeepLink(it)
                    { item ->
                        clearLink()
                        // The link is cleared only when the lookup finishes. Until then
                        // getStationId still reads it.
                        deepLinkPlayCallback.onPlay(item != null, item)
                    }
                    handledInvoke = true
                }
                else
                {
                    // Start station from deep link
                    clearLink()

                    // With no current station, handledInvoke stays false and the caller gets
                    // onPlay(false). On success the caller gets onPlay(true).
                    StationManager.getCurrentStation()?.let()
                    { station ->
                        station.play()
                        deepLinkPlayCallback.onPlay(true)
                        handledInvoke = true
                    }
                }
            }
        }

        if (!handledInvoke)
        {
            //Unhandled invoke, trigger callback with false
            deepLinkPlayCallback.onPlay(false)
        }
    }

    /**
     * A helper method to find the on demand item referenced by the [deepLink] and start its playback.
     * The [callback] receives the item, or null if it could not be found
     */
    fun resolveAndPlayOdContentFromDeepLink(deepLink: DeepLink, callback: ((item: ODItem?) -> Unit))
    {
        LogUtils.logInfo(this, "resolveAndPlayOdContentFromDeepLink $deepLink")

        val stationId = deepLink.getQueryParameter("stationId")
        val featureId = deepLink.getQueryParameter("featureId")
        val feedId = deepLink.getQueryParameter("feedId")
        val itemId = deepLink.getQueryParameter("itemId")

        // All four ids are required. A link missing any of them reports null without fetching.
        if (stationId != null && featureId != null && feedId != null && itemId != null)
        {
            StationManager.fetchOdFeed(stationId, featureId, feedId)
            { odItems: List<ODItem>? ->
                var odItemToPlay: ODItem? = null

                odItems?.let()
                {
                    for (odItem in odItems)
                    {
                        // Every item whose guid matches is played, and the callback fires once per
                        // match. Duplicate guids therefore produce several calls.
                        if (odItem.guid == itemId)
                        {
                            odItem.play()
                            odItemToPlay = odItem
                            callback(odItemToPlay)
                        }
                    }
                }

                // Reached with a null list or no match, so the callback gets null exactly once in
                // that case.
                if (odItemToPlay == null)
                {
                    LogUtils.logFatal(this, "Unable to source Deep Link OD Item for feedId = $feedId itemId = $itemId")
                    callback(odItemToPlay)
                }

            }
        }
        else
        {
            LogUtils.logFatal(this, "Invalid OD feed and/or item id, feedId = $feedId itemId = $itemId")
            callback(null)
        }

    }

    /**
     * A helper method to create a custom dynamic link [String] for a station from the [StationManager]
     * @param activity the [Activity] to create dynamic link for
     * @param station the [Startup.Station] to create dynamic link for
     */
    fun createStationLink(activity: Activity, station: Startup.Station, callback: LinkCallback)
    {
        // Without a domain prefix, no dynamic link can be built, so creation fails at once.
        if (!hasDomainPrefix())
        {
            LogUtils.logDebug(this, "Startup dynamic link object not incorrectly populated")
            callback.onLink(false, null)
        }
        else
        {
            val iOSBundleId = StationManager.getIosBundleId()
            val baseUrl = getBaseUrl()
            val domainPrefix = getDomainPrefix()

            if (iOSBundleId.isNullOrEmpty() || baseUrl.isNullOrEmpty() || domainPrefix.isNullOrEmpty())
            {
                if (iOSBundleId.isNullOrEmpty())
                {
                    LogUtils.logDebug(this, "iOSBundleId is empty")
                }
                if (baseUrl.isNullOrEmpty())
                {
                    LogUtils.logDebug(this, "baseUrl is empty")
                }
                if (domainPrefix.isNullOrEmpty())
                {
                    LogUtils.logDebug(this, "domainPrefix is empty")
                }
                callback.onLink(false, null)
            }
            else
            {
                // toString on an enum gives its name, producing "/STATION/PLAY". DeepLink parses
                // this back with valueOf.
                val architecture = STATION.toString()
                val path = PLAY.toString()
                val link = Uri.parse(baseUrl).buildUpon()

                val builder = FirebaseDynamicLinks.getInstance().createDynamicLink()
                        .setLink(link
                                .appendEncodedPath(architecture)
                                .appendEncodedPath(path)
                                .appendQueryParameter("stationId", station.stationId)
                                .build())
                        .setDynamicLinkDomain(domainPrefix)
                        .setAndroidParameters(AndroidParameters.Builder(activity.packageName).build())
                        .setIosParameters(IosParameters.Builder(iOSBundleId).build())

                // The fallback prefers the station's own HQ stream, then the startup fallbackUrl.
                // If both are missing, no "ofl" is added.
                var fallbackUrl = station.getHQStream()

                if (fallbackUrl == null)
                {
                    fallbackUrl = getFallbackUrl()
                }

                val dynamicLink = builder.buildDynamicLink()

                val uri: Uri = dynamicLink.uri

                // "ofl" is appended after the long link is built, so it sits on the outer dynamic
                // link rather than inside the deep link. This string is also the result if
                // shortening fails.
                val shortLinkUri = if (fallbackUrl != null) uri.buildUpon().appendQueryParameter("ofl", fallbackUrl).build().toString() else uri.buildUpon().build().toString()

                // The dialog is cancelled in the completion handler, whether or not shortening
                // succeeds.
                val dialog = ProgressDialogs.create(activity, "Processing...")
                dialog.show()

                FirebaseDynamicLinks.getInstance().createDynamicLink()
                        .setLongLink(Uri.parse(shortLinkUri))
                        .buildShortDynamicLink()
                        .addOnCompleteListener(activity, { task: Task<ShortDynamicLink> -> onStationLinkTaskComplete(dialog, callback, this@DeepLinkManager, shortLinkUri, task) })
            }
        }
    }

    /**
     * A helper method to create a custom dynamic link [String] for an [ODItem] from the [StationManager]
     * @param activity the [Activity] to create dynamic link for
     * @param item the [ODItem] to create dynamic link for
     */
    fun openOdItemLink(activity: Activity, item: ODItem, callback: LinkCallback)
    {
        val featureId = item.feature.id
        val feedId = item.feed.id
        val stationId = StationManager.getCurrentStation()?.stationId

        // The station id comes from the current station, not from the item. With no current
        // station, the link fails.
        if (featureId.isNullOrEmpty() || feedId.isNullOrEmpty() || stationId.isNullOrEmpty())
        {
            callback.onLink(false, null)
        }
        else
        {
            createOdItemLink(activity, stationId, featureId, feedId, item, callback)
        }
    }

    private fun createOdItemLink(activity: Activity, stationId: String, featureId: String, feedId: String, odItem: ODItem, linkCallback: LinkCallback)
    {
        if (!hasDomainPrefix())
        {
            LogUtils.logDebug(this, "Startup dynamic link object not incorrectly populated")
            // Logged here only to report both problems at once; the result is failure either way.
            if (odItem.guid.isNullOrEmpty())
            {
                LogUtils.logDebug(this, "ODItem guid is empty")
            }
            linkCallback.onLink(false, null)
        }
        else
        {
            val itemId = odItem.guid

            if (itemId.isNullOrEmpty())
            {
                LogUtils.logDebug(this, "ODItem guid is empty")
                linkCallback.onLink(false, null)
            }
            else
            {
                val bundleId = StationManager.getIosBundleId()
                val baseUrl = getBaseUrl()
                val domainPrefix = getDomainPrefix()

                if (bundleId.isNullOrEmpty() || baseUrl.isNullOrEmpty() || domainPrefix.isNullOrEmpty())
                {
                    if (bundleId.isNullOrEmpty())
                    {
                        LogUtils.logDebug(this, "iOSBundleId is empty")
                    }
                    if (baseUrl.isNullOrEmpty())
                    {
                        LogUtils.logDebug(this, "baseUrl is empty")
                    }
                    if (domainPrefix.isNullOrEmpty())
                    {
                        LogUtils.logDebug(this, "domainPrefix is empty")
                    }
                    linkCallback.onLink(false, null)
                }
                else
                {
                    val architecture = ON_DEMAND.toString()
                    val path = PLAY.toString()
                    // Produces "/ON_DEMAND/PLAY" with the four ids as query parameters.
                    // resolveAndPlayOdContentFromDeepLink reads them back by the same names.
                    val link = Uri.parse(baseUrl).buildUpon()

                    val builder = FirebaseDynamicLinks.getInstance().createDynamicLink()
                            .setLink(link
                                    .appendEncodedPath(architecture)
                                    .appendEncodedPath(path)
                                    .appendQueryParameter("stationId", stationId)
                                    .appendQueryParameter("featureId", featureId)
                                    .appendQueryParameter("feedId", feedId)
                                    .appendQueryParameter("itemId", odItem.guid)
                                    .build())
                            .setDynamicLinkDomain(domainPrefix)
                            .setAndroidParameters(AndroidParameters.Builder(activity.packageName).build())
                            .setIosParameters(IosParameters.Builder(bundleId).build())

                    // The fallback order is the RSS media url, then the offline source's HQ
                    // stream, then the startup fallbackUrl.
                    var fallbackUrl = odItem.rssItem?.getMediaUrl()

                    if (fallbackUrl == null)
                    {
                        // The cast is safe only when sourceForService is null or an OfflineSource.
                        // Any other type throws ClassCastException.
                        fallbackUrl = (odItem.getSourceForService() as OfflineSource?)?.hqStream?.getMediaUrl()
                        if (fallbackUrl == null)
                        {
                            fallbackUrl = getFallbackUrl()
                        }
                    }

                    val dynamicLink = builder.buildDynamicLink()

                    val uri: Uri = dynamicLink.uri

                    val shortLinkUri = if (fallbackUrl != null) uri.buildUpon().appendQueryParameter("ofl", fallbackUrl).build().toString() else uri.buildUpon().build().toString()
                    val dialog = ProgressDialogs.create(activity, "Processing...")
                    dialog.show()

                    FirebaseDynamicLinks.getInstance().createDynamicLink()
                            .setLongLink(Uri.parse(shortLinkUri))
                            .buildShortDynamicLink()
                            .addOnCompleteListener(activity, { task: Task<ShortDynamicLink> -> onOdLinkTaskComplete(dialog, linkCallback, this@DeepLinkManager, shortLinkUri, task) })

                }
            }
        }
    }

    // Once a request is made, success is always true. A failed or empty shortening returns the
    // long link instead of the short one.
    private fun onOdLinkTaskComplete(progressDialog: Dialog, linkCallback: LinkCallback, classCaller: Any, longDynamicLinkOutput: String, task: Task<ShortDynamicLink>)
    {
        progressDialog.cancel()

        if (task.isSuccessful)
        {
            if (task.result != null)
            {
                LogUtils.logVerbose(this, "Dynamic link successfully created")

                val secondaryUri = task.result?.shortLink

                if (secondaryUri != null)
                {
                    linkCallback.onLink(true, secondaryUri.toString())
                }
                else
                {
                    linkCallback.onLink(true, longDynamicLinkOutput)
                }
            }
            else
            {
                // Error, but the dynamic link is built in any case
                LogUtils.logDebug(classCaller, "There was a problem generating the dynamic link, task result null")
                linkCallback.onLink(true, longDynamicLinkOutput)
            }
        }
        else
        {
            // Error, but the dynamic link is built in any case
            val exception = task.exception

            if (exception != null)
            {
                LogUtils.logError(classCaller, exception, "There was a problem generating the dynamic link")
            }
            else
            {
                LogUtils.logDebug(classCaller, "There was a problem generating the dynamic link")
            }

            linkCallback.onLink(true, longDynamicLinkOutput)
        }
    }

    // This behaves the same as onOdLinkTaskComplete: success is always true, and the long link is
    // the fallback.
    private fun onStationLinkTaskComplete(progressDialog: Dialog, linkCallback: LinkCallback, classCaller: Any, longDynamicLinkOutput: String, task: Task<ShortDynamicLink>)
    {
        progressDialog.cancel()

        if (task.isSuccessful)
        {
            if (task.result != null)
            {
                LogUtils.logVerbose(this, "Dynamic link successfully created")

                val secondaryUri = task.result?.shortLink

                if (secondaryUri != null)
                {
                    linkCallback.onLink(true, secondaryUri.toString())
                }
                else
                {
                    linkCallback.onLink(true, longDynamicLinkOutput)
                }
            }
            else
            {
                // Error, but the dynamic link is built in any case
                LogUtils.logDebug(classCaller, "There was a problem generating the dynamic link, task result null")
                linkCallback.onLink(true, longDynamicLinkOutput)
            }
        }
        else
        {
            // Error, but the dynamic link is built in any case
            val exception = task.exception

            if (exception != null)
            {
                LogUtils.logError(classCaller, exception, "There was a problem generating the dynamic link")
            }
            else
            {
                LogUtils.logDebug(classCaller, "There was a problem generating the dynamic link")
            }

            linkCallback.onLink(true, longDynamicLinkOutput)
        }
    }
}
