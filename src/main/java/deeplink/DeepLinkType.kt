/*
 * Content kinds named by a deep link's first path segment.
 */
package deeplink

enum class DeepLinkType(val value: Int)
{
    /**
     * On PLAY, any type but ON_DEMAND starts the current station.
     */
    STATION(0), ON_DEMAND(1), NEWS(2), SHOW(3), NONE(10);

    companion object
}
