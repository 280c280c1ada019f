/*
 * Device and app description for analytics requests; each field defaults to values read when the
 * object is constructed: Build manufacturer, model and product, the default timezone id, the SDK
 * level as a string and the literal Android.
 */
package com.obleno.core.analytics.internal.model.request

import android.os.Build
import com.ad.core.AdSDK
import com.obleno.common.Utils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.TimeZone

@JsonClass(generateAdapter = true)
data class EndpointDemographic(
    @Json(name = "Make")
    val make: String? = Build.MANUFACTURER,
    @Json(name = "Model")
    val model: String? = Build.MODEL,
    @Json(name = "ModelVersion")
    val modelVersion: String? = Build.PRODUCT,
    @Json(name = "Timezone")
    val timeZone: String? = TimeZone.getDefault().id,
    @Json(name = "AppVersion")
    val appVersion: String? = AdSDK.applicationContext?.let { Utils.getPackageVersionName(it) },
    @Json(name = "Platform")
    val platform: String? = "Android",
    @Json(name = "PlatformVersion")
    val platformVersion: String? = Build.VERSION.SDK_INT.toString()
)
