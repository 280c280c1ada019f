/*
 * Wrappers that take nullable values for MapView calls: a missing coordinate or fragment manager
 * skips the call, and a missing location flag means off.
 */
@file:JvmName("MapViewExtensionsKt")

package mapext

import androidx.fragment.app.FragmentManager
import com.renvolia.framework.map.google.view.MapView

fun MapView.centerOn(lat: Double?, lon: Double?, zoom: Float?) {
    if (lat != null && lon != null) {
        moveCamera(lat, lon, zoom)
    }
}

fun MapView.bindFragmentManager(fragmentManager: FragmentManager?) {
    if (fragmentManager == null) return
    setFragmentManager(fragmentManager)
}

fun MapView.updateMarkers(markers: List<MapMarker>?, showCurrentLocation: Boolean?) {
    // markers is passed on unchanged, null included.
    setMarkers(markers)
    setMyLocationEnabled(showCurrentLocation ?: false)
}
