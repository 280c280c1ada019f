/*
 * Wraps a Google Maps SupportMapFragment inflated from a layout and forwards camera, marker and
 * my-location calls to its GoogleMap. The host must call setFragmentManager so the fragment is
 * asked for the map asynchronously; onMapReady then stores it and calls listener.refresh, the cue
 * to push markers or a camera position. Until then googleMap is null and moveCamera, setMarkers
 * and setMyLocationEnabled do nothing. Detaching drops the listener and callback, so a later
 * setFragmentManager requests no map.
 */
package com.renvolia.framework.map.google.view

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import mapext.MapMarker
import mapext.Refreshable
import app.res.ResourceIdsPrimary
import app.res.ResourceIdsSecondary

class MapView : FrameLayout {

    var listener: Refreshable? = null
    private var lastLatLng: LatLng? = null

    private var googleMap: GoogleMap? = null
    /**
     * The default callback routes the ready map into onMapReady; replacing it skips storing
     * googleMap and the refresh call unless the replacement does both.
     */
    var mapReadyCallback: OnMapReadyCallback? = OnMapReadyCallback {
        onMapReady(it)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        inflate(context, ResourceIdsSecondary.resourceId, this)
    }

    private fun onMapReady(map: GoogleMap) {
        googleMap = map
        listener?.refresh()
    }

    fun moveCamera(lat: Double, lon: Double, zoom: Float?) {
        // Falls back to zoom level 6 when none is given
        googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(lat, lon), zoom ?: 6.0f
            )
        )
    }

    /**
     * Either fine or coarse permission suffices; with neither, the call is ignored, so the map
     * keeps its current my-location setting.
     */
    fun setMyLocationEnabled(enabled: Boolean) {
        if (ContextCompat.checkSelfPermission(
                context, android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                context, android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            googleMap?.isMyLocationEnabled = enabled
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        listener = null
        mapReadyCallback = null
    }

    fun setFragmentManager(fragmentManager: FragmentManager) {
        mapReadyCallback?.let { mapReadyCallback ->
            (fragmentManager.findFragmentById(ResourceIdsPrimary.resourceId) as SupportMapFragment?)?.getMapAsync(
                mapReadyCallback
            )
        }
    }

    /**
     * A null list leaves the map untouched, while an empty list clears the map; lastLatLng ends as
     * the final marker's position.
     */
    fun setMarkers(markers: List<MapMarker>?) {
        markers?.let {
            googleMap?.clear()
            for (marker in markers) {
                LatLng(marker.latitude, marker.longitude).apply {
                    lastLatLng = this
                    googleMap?.addMarker(
                        MarkerOptions()
                            .position(this)
                            .title(marker.title)
                            .snippet(marker.label)
                    )
                }
            }
        }
    }

    companion object

}
