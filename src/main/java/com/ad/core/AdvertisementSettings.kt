/*
 * Resolves the device's advertising ID, its limit-tracking flag and the ID's source, then keeps
 * them in process-wide cached fields. Each lookup runs in a new IO coroutine. It tries the Google
 * Play Services client first, then the Fire OS secure settings, and finally a random UUID when no
 * non-empty ID was found. The cache is written and the callback is invoked together on the main
 * thread. Until a lookup finishes, getCachedAdvertising reports an empty ID and UNKNOWN.
 */
package com.ad.core

import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

object AdvertisementSettings {

    enum class IfaType(val rawValue: String) {
        UNKNOWN("unknown"),
        RANDOM("random"),
        GOOGLE_PLAY_SERVICES("androidGMS"),
        AMAZON_DEVICE("fireOS"),
        HUAWEI("harmonyOS");
    }

    data class Advertising(
        val id: String,
        val isLimitedAdTracking: Boolean,
        val ifaType: IfaType
    )

    // Random fallback ID, generated once per process
    private val localAdvertisingID by lazy { UUID.randomUUID().toString() }

    /**
     * Holds the empty ID until the first lookup completes; it is written only on the main thread.
     */
    private var cachedAdvertisingID: String = ""
    private var cachedIsLimitAdTrackingEnabled: Boolean = false
    private var cachedIfaType: IfaType = IfaType.UNKNOWN

    /**
     * Returns only the Play Services ID, with no Fire OS or random fallback. It returns null when
     * there is no application context or the client call throws, and it leaves the cache
     * untouched.
     */
    suspend fun getAdvertisingIdSync(): String? {
        val context = AdSDK.applicationContext ?: return null

        return withContext(Dispatchers.IO) {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                adInfo.id
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Uses the same lookup and caching as getAdvertisingSettingsWithIfaType, but hides the source
     * type from the caller.
     */
    fun getAdvertisingSettings(completionBlock: (advertisingID: String, isLimited: Boolean) -> Unit) {
        getAdvertisingSettingsWithIfaType { advertisingID, isLimited, _ ->
            completionBlock(advertisingID, isLimited)
        }
    }

    fun getAdvertisingSettingsWithIfaType(completionBlock: (advertisingID: String, isLimited: Boolean, ifaType: IfaType) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            var advertisingID = ""
            var isLimited = false
            var ifaType = IfaType.UNKNOWN

            // Without a context, every fallback is skipped, so the empty ID, false and UNKNOWN are
            // cached and passed on.
            val context = AdSDK.applicationContext

            if (context != null) {
                try {
                    val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    isLimited = adInfo?.isLimitAdTrackingEnabled ?: true
                    advertisingID = adInfo?.id ?: ""
                    ifaType = IfaType.GOOGLE_PLAY_SERVICES
                } catch (e: Exception) {
                    // Google Play Services not available; try the Fire OS settings next
                }

                try {
                    // Runs only when the Play Services call threw. If that call succeeded with an
                    // empty ID, Fire OS is skipped and the random fallback applies.
                    if (ifaType != IfaType.GOOGLE_PLAY_SERVICES) {
                        // A missing key throws SettingNotFoundException, which skips the ID read
                        // and keeps the values already set.
                        val tracking = Settings.Secure.getInt(
                            context.contentResolver,
                            "limit_ad_tracking"
                        )
                        isLimited = tracking != 0
                        advertisingID = Settings.Secure.getString(
                            context.contentResolver,
                            "advertising_id"
                        ) ?: ""
                        ifaType = IfaType.AMAZON_DEVICE
                    }
                } catch (e: Settings.SettingNotFoundException) {
                    // ignore
                }

                // The UUID is lazy, so every fallback in one process reports the same ID.
                if (advertisingID.isEmpty()) {
                    advertisingID = localAdvertisingID
                    ifaType = IfaType.RANDOM
                }
            }

            withContext(Dispatchers.Main) {
                cachedAdvertisingID = advertisingID
                cachedIsLimitAdTrackingEnabled = isLimited
                cachedIfaType = ifaType
                completionBlock(advertisingID, isLimited, ifaType)
            }
        }
    }

    /**
     * Returns a snapshot of the cached fields, which still hold the defaults if no lookup has
     * finished.
     */
    fun getCachedAdvertising(): Advertising {
        return Advertising(
            id = cachedAdvertisingID,
            isLimitedAdTracking = cachedIsLimitAdTrackingEnabled,
            ifaType = cachedIfaType
        )
    }

    fun start(completionBlock: (advertisingID: String, isLimited: Boolean, ifaType: IfaType) -> Unit) {
        // The lookup has already cached these values, so the cache matches the arguments when
        // completionBlock runs.
        getAdvertisingSettingsWithIfaType { adId, isLimited, ifaType ->
            cachedAdvertisingID = adId
            cachedIsLimitAdTrackingEnabled = isLimited
            cachedIfaType = ifaType
            completionBlock(adId, isLimited, ifaType)
        }
    }
}
