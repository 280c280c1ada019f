/*
 * Opens a map or navigation app for a NavigateParams target. start prefers a free-text or geo:
 * query and falls back to latitude and longitude with a label; missing params or coordinates
 * report ERROR. launchIntent checks which app resolves the intent and tracks STARTED for the six
 * recognized navigation packages. For any other app it may swap in the fallback URI before
 * starting the activity from the SDK application context. The finally block in start sends
 * actionDone on every exit.
 */
package lanmemex

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.events2.InteractiveTrackingKey
import com.ad.core.AdSDK
import com.obleno.interactivead.internal.action.Action
import com.obleno.interactivead.internal.model.ActionTypeData
import com.obleno.interactivead.internal.model.NavigateParams
import java.lang.ref.WeakReference

class NavigateAction(override val actionTypeData: ActionTypeData): Action {
    private var listener: WeakReference<Action.ActionListener>? = null

    fun getTypeData(): ActionTypeData {
        return actionTypeData
    }

    /**
     * An unknown or null identifier gives null, which leaves the intent without a package so any
     * app handling it may resolve.
     */
    private fun packageForNavigationApp(identifier: String?) : String? {
        return when(identifier) {
            "igo" -> "com.nng.igo.primong.igoworld"
            "osm" -> "net.osmand"
            "here" -> "com.here.app.maps"
            "waze" -> "com.waze"
            "gmaps" -> "com.google.android.apps.maps"
            "sygic" ->"com.sygic.aura"
            else -> null
        }
    }

    /**
     * Example: latitude 1.5, longitude 2.5 and label "Shop" give "geo:0,0?q=1.5,2.5(Shop)"; the
     * label is URI-encoded, and the NEW_TASK flag is added later in launchIntent.
     */
    private fun buildGeoIntent(navigateParams: NavigateParams): Intent {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("geo:0,0?q=${navigateParams.latitude},${navigateParams.longitude}(${Uri.encode(navigateParams.label)})")
        )
        intent.`package` = packageForNavigationApp(navigateParams.navigationApp)
        return intent
    }

    private fun buildNavigationIntent(query: String, identifier: String?) : Intent {
        // A query already starting with "geo:" is used as-is; any other text, such as "Main
        // Square", becomes "geo:0,0?q=Main Square".
        val intent = if (query.startsWith("geo:")) {
            Intent(Intent.ACTION_VIEW, Uri.parse(query))
        } else {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("geo:0,0?q=$query")
            )
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.`package` = packageForNavigationApp(identifier)
        return intent
    }

    private fun launchIntent(intent: Intent, fallbackUri: String?) {
        AdSDK.applicationContext?.let { context ->
            var knownNavigationApp = intent.resolveActivity(context.packageManager)?.let {
                when (it.packageName) {
                    "com.google.android.apps.maps",
                    "com.waze",
                    "com.nng.igo.primong.igoworld",
                    "net.osmand",
                    "com.sygic.aura",
                    "com.here.app.maps" -> {
                        listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.STARTED)
                        true
                    }
                    else -> false
                }
            } ?: run {false}

            // Try to fallback to universal uri in case we don't have
            // any of the compatible navigation apps installed.
            if (!knownNavigationApp) {
                fallbackUri?.also {
                    intent.data = Uri.parse(it)
                    // Clearing the package lets any installed app that handles the fallback URI
                    // open it.
                    intent.`package` = null
                    listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.FALLBACK)
                }
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                notifyError()
            }
        }
    }

    private fun notifyError() {
        listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.ERROR)
    }

    fun getListener(): WeakReference<Action.ActionListener>? {
        return listener
    }

    override fun setListener(listener: WeakReference<Action.ActionListener>?) {
        this.listener = listener
    }

    override fun start() {
        try {
            val navigateParams: NavigateParams? = getTypeData().params as? NavigateParams
            var geoIntent: Intent? = null

            if (navigateParams != null) {
                // A query takes priority over coordinates; the coordinate form needs both latitude
                // and longitude to be non-null.
                navigateParams.query?.let {
                    geoIntent = buildNavigationIntent(navigateParams.query, navigateParams.navigationApp)
                } ?: run {
                    if (navigateParams.latitude != null && navigateParams.longitude != null) {
                        geoIntent = buildGeoIntent(navigateParams)
                    } else {
                        notifyError()
                    }
                }

            } else {
                notifyError()
            }
            geoIntent?.let {
                launchIntent(it, navigateParams?.fallbackUri)
            }
        } finally {
            listener?.get()?.actionDone(this)
        }
    }

    companion object {
    }
}
