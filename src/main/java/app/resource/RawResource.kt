/*
 * Marks a resource entry as raw, so its id lookup uses the raw type.
 */
package app.resource

import resources.ResourceType

abstract class RawResource : ResourceId() {

    override val type: ResourceType
        get() = ResourceType.RAW

}
