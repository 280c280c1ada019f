/*
 * Loads a map of named bundled resource descriptors from a raw JSON resource when the app starts.
 * It keeps a weak reference to the context it was given. ResourceManagerInitializer calls init,
 * and until then resourceMap is null.
 */
package com.renvolia.framework.resource

import android.content.Context
import app.log.LogUtils
import app.plugin.ConfigurablePlugin
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.renvolia.framework.base.resource.AIMBundledResourceDescriptor
import com.renvolia.u105.R
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.ref.WeakReference

object ResourceManager : ConfigurablePlugin<ResourceRegistry>() {
    private var registry: ResourceRegistry = ResourceRegistry.getInstance()
    /**
     * Stays null before init, and also stays null when parsing fails.
     */
    var resourceMap: HashMap<String, AIMBundledResourceDescriptor>? = null
        private set
    /**
     * Reading this before init throws UninitializedPropertyAccessException. The weak reference
     * lets the context be collected.
     */
    lateinit var contextRef: WeakReference<Context>

    fun init(context: Context) {

        LogUtils.logVerbose(this, "init")
        this.contextRef = WeakReference(context)

        // Only JSON errors are caught and logged, so any other failure, such as a missing raw
        // resource, reaches the caller.
        try {
            var reader = BufferedReader(
                InputStreamReader(
                    context.resources.openRawResource(
                        R.raw.resource_map
                    )
                )
            )
            // The anonymous TypeToken keeps the generic type, so Gson builds
            // AIMBundledResourceDescriptor values instead of generic maps.
            resourceMap =
                Gson().fromJson<HashMap<String, AIMBundledResourceDescriptor>>(
                    reader,
                    object :
                        TypeToken<HashMap<String, AIMBundledResourceDescriptor>>() {
                    }.type
                ) as HashMap<String, AIMBundledResourceDescriptor>?
        } catch (ex: JsonParseException) {
            LogUtils.logError(this, ex, "There was a problem loading the resource map")
        }
    }
}
