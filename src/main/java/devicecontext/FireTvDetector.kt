/*
 * Answers whether the device reports the Fire TV system feature, through a weakly held context
 * that initialize must set before isFireTv is first read.
 */
package devicecontext

import android.content.Context
import app.recycler.SelectionAdapter
import java.lang.ref.WeakReference

/**
 * Detects FireTV-based device.
 */
object FireTvDetector {

    lateinit var context : WeakReference<Context>

    /**
     * Uses cached value if available.
     */
    val isFireTv : Boolean by lazy {
        val ctx = context.get()
        // Computed once, so if the context is already gone at that moment, false stays cached.
        null != ctx && hasFireTvFeature( ctx)
    }

    private fun hasFireTvFeature(context: Context) : Boolean {
        return context.packageManager.hasSystemFeature("amazon.hardware.fire_tv")
    }

    fun initialize(context: Context) {
        this.context = WeakReference(context)
        SelectionAdapter.clearPreferences(context)
    }
}
