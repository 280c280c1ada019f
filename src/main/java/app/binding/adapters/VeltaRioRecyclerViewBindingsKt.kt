@file:JvmName("VeltaRioRecyclerViewBindingsKt")

package app.binding.adapters

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.dranovik.VeltaRioAdapter
import app.core.internal.StationManager
import disposable.Disposable as Disposable2
import app.livedata.LiveDataHolder
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.view.VeltaRioRecyclerView

/**
 * Binds the belt list; a missing features holder gives an empty adapter that never updates.
 */
fun VeltaRioRecyclerView.setVeltaRio(features: LiveDataHolder<List<Startup.Station.Feature>>?, lifecycleOwner: LifecycleOwner?, callback: VeltaRioCallback?) {
    if (lifecycleOwner == null) return

    // Holder for the observer
    var observerRef: Observer<List<Startup.Station.Feature>>? = null

    // Create the adapter
    val veltaRioAdapter = VeltaRioAdapter(context,
        lifecycleOwner,
        StationManager.layoutType,
        StationManager.style,
        features?.data?.value ?: emptyList(),
        callback
    )

    // Observe the live data in the holder object
    val observer = Observer<List<Startup.Station.Feature>> { features -> veltaRioAdapter.submitFeatures(features) }
    // With a callback, observed with no owner argument, so removal in dispose is the only thing that
    // stops updates; without one, the observer follows lifecycleOwner.
    if (callback != null) features?.data?.observeForever(observer) else features?.data?.observe(lifecycleOwner, observer)

    // Hold a reference to the observer
    observerRef = observer

    // Init the adapter
    setVeltaRioAdapter(veltaRioAdapter)

    // Dispose when requested
    callback?.addDisposable(object : Disposable2 {
        // Observer removal comes first so no late update reaches an adapter that is being cleared.
        override fun dispose() {
            // Remove observer
            observerRef?.let { features?.data?.removeObserver(it) }

            // Clear the adapter
            clearAdapter()
        }
    })
}
