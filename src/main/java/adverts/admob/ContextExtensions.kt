/*
 * Looks up the Google Play services advertising ID and limit-ad-tracking flag without blocking the
 * main thread. Each call starts its own coroutine on Dispatchers.Main, runs the blocking
 * AdvertisingIdClient query inside withContext(Dispatchers.IO), then invokes the callback back on
 * the main thread. A thrown exception is logged and a null Info is tolerated, so the callback gets
 * a fallback value instead: an empty ID or false.
 */
package adverts.admob

import com.google.android.gms.ads.identifier.AdvertisingIdClient as AdIdClient
import android.content.Context
import app.log.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Функция для получения рекламного ID
fun getAdvertisingId(context: Context, callback: (id: String) -> Unit) {
    CoroutineScope(Dispatchers.Main).launch {
        // Stays empty when the query throws or returns no ID.
        var advertisingId = ""
        withContext(Dispatchers.IO) {
            try {
                val adInfo: AdIdClient.Info? = AdIdClient.getAdvertisingIdInfo(context)
                advertisingId = adInfo?.id.orEmpty()
            } catch (e: Exception) {
                LogUtils.logException(e, e, "Error obtain advertising id")
            }
        }
        callback(advertisingId)
    }
}

fun Context.loadAdvertisingId(callback: (id: String) -> Unit) {
    getAdvertisingId(this, callback)
}

// Функция для проверки ограничения отслеживания рекламы
fun isAdTackingLimited(context: Context, callback: (isLimited: Boolean) -> Unit) {
    CoroutineScope(Dispatchers.Main).launch {
        var isLimited = false
        withContext(Dispatchers.IO) {
            try {
                val adInfo: AdIdClient.Info? = AdIdClient.getAdvertisingIdInfo(context)
                // Only an explicit true counts, so a null Info means not limited.
                isLimited = adInfo?.isLimitAdTrackingEnabled == true
            } catch (e: Exception) {
                LogUtils.logException(e, e, "Error determine if ad tracking is limited")
            }
        }
        callback(isLimited)
    }
}

fun Context.checkAdTrackingLimited(callback: (isLimited: Boolean) -> Unit) {
    isAdTackingLimited(this, callback)
}
