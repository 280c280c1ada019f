/*
 * Looks up the device advertising ID on the IO dispatcher and passes it to a callback back on the
 * main dispatcher; the Context extension just forwards to the same lookup.
 */
package app.adverts2

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import android.content.Context
import app.log.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun getAdvertisingId(context: Context, callback: (String) -> Unit) {
    CoroutineScope(Dispatchers.Main).launch {
        var strId = ""

        withContext(Dispatchers.IO) {
            try {
                strId = AdvertisingIdClient
                    .getAdvertisingIdInfo(context)
                    ?.id ?: ""
            } catch (e: Exception) {
                LogUtils.logException(
                    e,
                    e,
                    "Error obtain advertising id"
                )
            }
        }
        // Gets an empty string when the info or ID is null or when the lookup threw.
        callback(strId)
    }
}

fun Context.requestAdvertisingId(callback: (String) -> Unit) {
    getAdvertisingId(this, callback)
}
