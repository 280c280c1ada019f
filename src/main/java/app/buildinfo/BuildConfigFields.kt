/*
 * Reads a named static field from the app's BuildConfig class by reflection; the three typed
 * wrappers return null for a null context or a value of another type. The class is looked up under
 * the package name with a ".dev" or ".beta" suffix stripped. When that class or field is missing,
 * or access is denied, the same field is read from the framework's own BuildConfig instead. The
 * object at the end only forwards to the top-level functions.
 */
package app.buildinfo

import android.content.Context
import com.renvolia.framework.debug.BuildConfig

/**
 * The safe cast `as?` turns a missing field, or a field of another type, into null instead of
 * throwing.
 */
fun getBooleanField(context: Context?, fieldName: String): Boolean? =
        context?.let { getField(it, fieldName) as? Boolean }

fun getIntegerField(context: Context?, fieldName: String): Int? =
        context?.let { getField(it, fieldName) as? Int }

fun getStringField(context: Context?, fieldName: String): String? =
        context?.let { getField(it, fieldName) as? String }

fun getField(context: Context?, fieldName: String): Any? {
    if (context == null) return null
    try {
        // Example: package "com.x.app.dev" is normalised to "com.x.app", so this loads
        // "com.x.app.BuildConfig".
        val className: Class<*>? = Class.forName("${getNormalisedPackage(context)}.BuildConfig")
        return className?.getField(fieldName)?.get(null)
    } catch (cfe: ClassNotFoundException) {
        // Only these three failures fall back to the framework BuildConfig; any other exception
        // reaches the caller.
        return getFallbackField(fieldName)
    } catch (nsfe: NoSuchFieldException) {
        return getFallbackField(fieldName)
    } catch (iae: IllegalAccessException) {
        return getFallbackField(fieldName)
    }
}

/**
 * Reads the field from the BuildConfig imported from the framework debug package; on failure it
 * prints the stack trace and returns null.
 */
fun getFallbackField(fieldName: String): Any? {
    try {
        return BuildConfig::class.java.getField(fieldName).get(null)
    } catch (cfe: ClassNotFoundException) {
        cfe.printStackTrace()
    } catch (nsfe: NoSuchFieldException) {
        nsfe.printStackTrace()
    } catch (iae: IllegalAccessException) {
        iae.printStackTrace()
    }
    return null
}

// Drops a ".dev" suffix; if there was none, drops a ".beta" suffix instead.
fun getNormalisedPackage(context: Context): String =
        context.packageName.removeSuffix(".dev")
                .let { if (it != context.packageName) return@let it else it.removeSuffix(".beta") }

object BuildConfigFields {
    fun getIntegerField(context: Context?, fieldName: String): Int? = app.buildinfo.getIntegerField(context, fieldName)
    fun getStringField(context: Context?, fieldName: String): String? = app.buildinfo.getStringField(context, fieldName)
    /**
     * Same call as getStringField under a second name.
     */
    fun getString(context: Context?, fieldName: String): String? = app.buildinfo.getStringField(context, fieldName)
}
