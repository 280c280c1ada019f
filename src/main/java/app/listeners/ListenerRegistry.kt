package app.listeners

import app.marker.Marker
import listeners.ContentListener
import java.util.concurrent.CopyOnWriteArrayList

object ListenerRegistry {

    /**
     * Copy-on-write list lets listeners be added or removed while another thread iterates.
     */
    private var listeners: MutableList<Marker> = CopyOnWriteArrayList(mutableListOf())

    fun addListener(listener: Marker) {
        // Duplicate registrations are ignored, so each listener appears at most once.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    fun removeListener(listener: Marker) {
        listeners.remove(listener)
    }

    /** The registered content listeners, which app/request's content tasks tell of new content. */
    fun getListeners(): List<ContentListener> = listeners.filterIsInstance<ContentListener>()

}
