/*
 * Decides once, at construction, whether the app must be blocked, by running four config checks in
 * order: a disabled flag, a minimum Android API, a minimum app version code and a device model
 * blacklist. Each failing check overwrites blockReason, so the last failing check wins and any
 * earlier reason is lost. Reason texts come from string resources through a weak Context. If that
 * Context is gone, the reason is an empty string but the block still stands.
 */
package app.blocking

import com.renvolia.u105.R.string as StringIds
import android.content.Context
import android.os.Build
import app.buildinfo.PackageVersions
import app.log.LogUtils
import app.config.ConfigLookup
import java.lang.ref.WeakReference

class BlockRestrictions(private val config: ConfigLookup, contextWr: WeakReference<Context>) {
    /**
     * Null means no check failed; it is set only in init, so it never changes after construction.
     */
    var blockReason: BlockReason? = null
        private set
    val isBlocked: Boolean
        get() = blockReason != null

    init {
        // the `app.disabled` flag blocks the app on all devices
        val disabled = if(config.getValue("app", "disabled")?.toBoolean() == true) true else false
        if (disabled) {
            val scope = BlockReason.BlockScope.ALL_DEVICES
            val context = contextWr.get()
            var reason: String = ""
            if (context != null) {
                reason = context.getString(StringIds.appDisabled)
            }
            blockReason = BlockReason(scope, reason)
        }

        // Minimum API gating
        if (config.hasValue("app", "minAndroidAPI")) {
            try {
                val minAPI = config.getValue("app", "minAndroidAPI")
                // Integer.parseInt throws NumberFormatException on a non-number, which the catch
                // below logs without blocking.
                val intMinAPI: Int? = if (minAPI != null) Integer.parseInt(minAPI) else null
                if (intMinAPI != null) {
                    // Blocks when the required level is above the running one: a minimum of 26 on
                    // SDK 24 blocks, but a minimum of 24 on SDK 26 does not.
                    if (intMinAPI > Build.VERSION.SDK_INT) {
                        val scope = BlockReason.BlockScope.API_VERSION
                        val context = contextWr.get()
                        var reason: String = ""
                        if (context != null) {
                            reason = context.getString(StringIds.deviceNotSupported)
                        }
                        blockReason = BlockReason(scope, reason)
                    }
                } else LogUtils.logFatal(this, "Minimum Android API is null")

            } catch (e: NumberFormatException) {
                LogUtils.logException(this, e, "Could not establish minimum Android API")
            }
        }

        // Minimum app version gating
        if (config.hasValue("app", "minAppVersionCode")) {
            try {
                val minAppVersionCode = config.getValue("app", "minAppVersionCode")
                val intMinAppVersionCode: Int? =
                    if (minAppVersionCode != null) Integer.parseInt(minAppVersionCode) else null
                var thisAppVersionCode: Long? = null
                // longVersionCode exists from API 28 (P); older releases read the deprecated int
                // versionCode and widen it to Long.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val context = contextWr.get()
                    if (context != null) {
                        val packageInfo = PackageVersions.getPackageInfo(context)
                        thisAppVersionCode = packageInfo?.longVersionCode
                    }
                } else {
                    val context = contextWr.get()
                    if (context != null) {
                        val packageInfo = PackageVersions.getPackageInfo(context)
                        @Suppress("DEPRECATION")
                        thisAppVersionCode = packageInfo?.versionCode?.toLong()
                    }
                }
                // If the context was collected or the package info is null, no version is known,
                // so this logs instead of blocking.
                if (intMinAppVersionCode != null && thisAppVersionCode != null) {
                    if (intMinAppVersionCode > thisAppVersionCode!!) {
                        val scope = BlockReason.BlockScope.APP_VERSION_CODE
                        val context = contextWr.get()
                        var reason: String = ""
                        if (context != null) {
                            reason = context.getString(StringIds.updateRequired)
                        }
                        blockReason = BlockReason(scope, reason)
                    }
                } else {
                    LogUtils.logFatal(
                        this,
                        "Minimum app version code is null or version code could not be determined"
                    )
                }
            } catch (e: NumberFormatException) {
                LogUtils.logException(this, e, "Could not establish minimum app version code")
            }
        }

        // Device blacklist
        if (config.hasSection("device_blacklist")) {
            // Blocks when Build.MODEL is among the device entries of the blacklist section.
            if (config.getValues("device_blacklist", "device").contains(Build.MODEL)) {
                val scope = BlockReason.BlockScope.DEVICE_MODEL
                val context = contextWr.get()
                var reason: String = ""
                if (context != null) {
                    reason = context.getString(StringIds.deviceNotSupported)
                }
                blockReason = BlockReason(scope, reason)
            }
        }
    }
}
