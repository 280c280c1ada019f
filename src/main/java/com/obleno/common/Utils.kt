/*
 * Static helpers shared by the SDK. They cover a blocking HTTP client built on HttpURLConnection
 * with two wrappers, package and platform version lookups, MIME type resolution, a user-agent
 * fallback, a stack-trace formatter and a serialization-based deep copy. apiCall is the single
 * network path: synchronousApiCall reshapes its result, and synchronousApiCallWithStatus adds
 * retries. Every network call blocks the calling thread.
 */
package com.obleno.common

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import api.ApiResponse
import com.obleno.common.exceptions.Not2xxHTTPStatusCodeException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.PrintWriter
import java.io.Serializable
import java.io.StringWriter
import java.net.HttpURLConnection
import java.net.URL

/**
 * Helpers of the ad SDK: HTTP calls, versions, MIME types.
 */
object Utils {

    enum class HttpMethodEnum {
        GET, POST, PUT, DELETE
    }

    /** Adds the OM SDK validation and compliance scripts to ad sessions, for certification runs. */
    @JvmStatic
    var enablCylalixTesting = false

    /**
     * Calls the URL and returns its status, body and headers; throws
     * [Not2xxHTTPStatusCodeException] for a status outside 2xx and IOExceptions for network
     * failures.
     */
    @JvmStatic
    fun apiCall(
        urlString: String,
        httpMethod: HttpMethodEnum,
        headers: Map<String, String>?,
        body: ByteArray?,
        timeout: Int?
    ): ApiResponse? {
        // A malformed URL throws MalformedURLException, which is an IOException, before anything
        // is opened. openConnection does not connect yet, and the cast expects an http or https
        // URL.
        val connection = URL(urlString).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = httpMethod.name
            // Null keeps the platform defaults. Otherwise the same value, in milliseconds, bounds
            // both connecting and each read.
            timeout?.let {
                connection.connectTimeout = it
                connection.readTimeout = it
            }
            headers?.forEach { (key, value) -> connection.setRequestProperty(key, value) }
            if (body != null) {
                // doOutput must be set before outputStream is requested, or that stream cannot be
                // opened.
                connection.doOutput = true
                connection.outputStream.use { it.write(body) }
            }
            val status = connection.responseCode
            // Non-2xx statuses surface as an exception carrying the code, so the body of an error
            // response is never read.
            if (status !in 200..299) throw Not2xxHTTPStatusCodeException(status)
            val data = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
            // HttpURLConnection reports the status line under a null key; that entry is dropped so
            // the map holds only real header names.
            val responseHeaders = connection.headerFields.filterKeys { it != null }
            return ApiResponse(status, data, responseHeaders)
        } finally {
            // Runs on success and on every throw, so the connection is released either way.
            connection.disconnect()
        }
    }

    /** [apiCall] as the body and the headers. */
    @JvmStatic
    fun synchronousApiCall(
        urlString: String,
        httpMethod: HttpMethodEnum,
        headers: Map<String, String>?,
        body: ByteArray?,
        timeout: Int?
    ): Pair<String?, Map<String, List<String>>>? =
        apiCall(urlString, httpMethod, headers, body, timeout)?.let { Pair(it.data, it.headers) }

    /**
     * [apiCall] tried up to [retries] more times after a network failure; the HTTP status, or
     * null when every try failed.
     */
    @JvmStatic
    fun synchronousApiCallWithStatus(
        urlString: String,
        httpMethod: HttpMethodEnum,
        headers: Map<String, String>?,
        body: ByteArray?,
        timeout: Int?,
        retries: Int
    ): Int? {
        // retries 2 gives three attempts. A negative value gives no attempt at all, so the method
        // returns null.
        repeat(retries + 1) {
            try {
                return apiCall(urlString, httpMethod, headers, body, timeout)?.statusCode
            } catch (e: Not2xxHTTPStatusCodeException) {
                return e.httpStatusCode
            } catch (e: IOException) {
                // try again
            }
        }
        return null
    }

    /** VERSION_NAME of the given BuildConfig class; null when there is no such class. */
    @JvmStatic
    fun getBuildVersionName(buildConfigClassName: String): String? =
        try {
            // Uses reflection, so no compile-time link to that BuildConfig is needed; any lookup
            // failure, including a missing field, gives null.
            Class.forName(buildConfigClassName).getField("VERSION_NAME").get(null) as? String
        } catch (e: Exception) {
            null
        }

    @JvmStatic
    fun getAndroidSdkVersion(): Int = Build.VERSION.SDK_INT

    @JvmStatic
    fun getPackageName(context: Context): String = context.packageName

    @JvmStatic
    fun getPackageVersionName(context: Context): String? =
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }

    @JvmStatic
    fun getPackageVersionCode(context: Context): Long? =
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // longVersionCode exists from API 28 (P) on; older devices use the int versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else @Suppress("DEPRECATION") info.versionCode.toLong()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }

    /** The MIME type of a content or file URI, from the resolver or else from its extension. */
    @JvmStatic
    fun getMimeType(context: Context, uri: Uri): String? =
        if (uri.scheme == "content") {
            context.contentResolver.getType(uri)
        } else {
            // The extension is lower-cased before the lookup, so "clip.MP4" resolves like
            // "clip.mp4".
            MimeTypeMap.getFileExtensionFromUrl(uri.toString())?.lowercase()
                ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
        }

    @JvmStatic
    fun getDefaultUserAgent(): String = System.getProperty("http.agent") ?: "Android ${Build.VERSION.RELEASE}"

    /** Whether the device can tell taps on its back: it needs an accelerometer. */
    @JvmStatic
    fun isTapTapCapable(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)

    @JvmStatic
    fun printStackTraceInString(throwable: Throwable): String =
        StringWriter().also { throwable.printStackTrace(PrintWriter(it)) }.toString()

    /** A copy made through serialization; null when the object can't be copied. */
    @JvmStatic
    fun <T : Serializable> deepCopy(value: T?): T? {
        if (value == null) return null
        return try {
            // The object graph is written to memory and read straight back, giving a copy that
            // shares no references with the original. Every reachable object must be Serializable,
            // or the catch returns null.
            val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(value) } }.toByteArray()
            @Suppress("UNCHECKED_CAST")
            ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() as T }
        } catch (e: Exception) {
            null
        }
    }
}
