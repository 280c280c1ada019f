package deeplink

import app.core.internal.StationManager
import app.lifecycle2.AppLifecycleManager
import com.renvolia.templateapp.core.od.ODItem

/**
 * A helper method to create a dynamic link for a station from the [StationManager]
 * @param callback callback when create deep link completes
 */
fun createCurrentStationLink(callback: ((link: String?) -> Unit))
{
    // Both a missing activity and a missing station report null. Otherwise createStationLink
    // supplies the result.
    AppLifecycleManager.instance.getCurrentActivity()?.let()
    { activity ->
        StationManager.getCurrentStation()?.let()
        { station ->
            DeepLinkManager.createStationLink(activity, station, object : DeepLinkManager.LinkCallback
            {
                override fun onLink(success: Boolean, link: String?)
                {
                    // The success flag is dropped. Failures show up only as a null link.
                    callback(link)
                }
            })
        } ?: callback(null)
    } ?: callback(null)
}

/**
 * A helper method to create a dynamic link for an [ODItem].
 * @param item the [ODItem] to create dynamic link for
 */
fun createItemLink(item: ODItem, callback: ((link: String?) -> Unit))
{
    // With no current activity, the callback is not invoked.
    AppLifecycleManager.instance.getCurrentActivity()?.let()
    { activity ->
        DeepLinkManager.openOdItemLink(activity, item, object : DeepLinkManager.LinkCallback
        {
            override fun onLink(success: Boolean, link: String?)
            {
                // The success flag is dropped. Failures show up only as a null link.
                callback(link)
            }
        })
    }
}

/** The two link helpers above, under the name their callers use. */
object DeepLinkLauncher {
    fun createCurrentStationLink(callback: ((link: String?) -> Unit)) = deeplink.createCurrentStationLink(callback)

    fun createItemLink(item: ODItem, callback: ((link: String?) -> Unit)) = deeplink.createItemLink(item, callback)
}
