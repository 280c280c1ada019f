/*
 * Finds a resource's integer id at run time from its name and type in the app package, using
 * ResourceManager's context. An unknown name gives 0, which becomes null, and so does a missing
 * context; build returns the same lookup.
 */
package app.resource

import android.content.Context
import com.renvolia.framework.resource.ResourceManager
import resources.ResourceEntry

abstract class ResourceId : ResourceEntry {

    val resourceId: Int?
        get() {
            val context = ResourceManager.contextRef.get()
            return (context?.resources?.getIdentifier(name, type.typeName, context.packageName))
                    ?.takeIf { it > 0 }
        }

    fun build(): Int? = resourceId

}
