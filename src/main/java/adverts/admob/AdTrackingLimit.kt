package adverts.admob

import android.content.Context
import app.log.LogUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Asks the advertising-id service whether the user limits ad tracking; the answer reaches
 * [callback] on the main thread, and is true when the service can't be read.
 */
fun Context.checkAdTrackingLimitedForContext(callback: (Boolean) -> Unit) {
    val context = this
    // The scope is tied to no lifecycle and nothing cancels it, so the callback still runs if the
    // caller has gone away in the meantime.
    CoroutineScope(Dispatchers.Main).launch {
        // The advertising-id lookup blocks, so it runs on the IO dispatcher; the result is handed
        // back on Main, so the callback may touch views.
        val limited = withContext(Dispatchers.IO) {
            try {
                AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled
            } catch (e: Exception) {
                LogUtils.logException(context, e, "Could not read the ad tracking limit")
                true
            }
        }
        callback(limited)
    }
}
