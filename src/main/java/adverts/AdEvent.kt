/*
 * Wraps a single event type; toString gives log output such as AdEvent(type=CLICKED).
 */
package adverts

/**
 * An event of an ad view, as its listeners receive it.
 */
class AdEvent(val type: AdEventType) {

    enum class AdEventType {
        LOADED, FAILED, OPENED, CLICKED, CLOSED, IMPRESSION
    }

    override fun toString(): String = "AdEvent(type=$type)"
}
