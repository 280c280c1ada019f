/*
 * The contract between a companion slot's view and its model. The view drives the model's
 * lifecycle and data checks through these methods. The model answers through its Listener:
 * onUpdate for each companion, with isNewData telling a change from a repeat, and onAfrError for
 * errors. Touches and failed content loads flow back to the model, which fires the matching
 * tracking URLs.
 */
package com.ad.core.companion.internal

import android.view.MotionEvent
import com.ad.core.companion.CompanionResourceType

/**
 * The model behind one companion slot, as its view drives it.
 */
interface AdCompanionModelInterface {

    /** What the slot's view is told: each new or unchanged companion, and errors. */
    interface Listener {
        fun onInitializationFinished(companionId: Int)

        fun onUpdate(
            companionId: Int,
            isNewData: Boolean,
            resource: String?,
            resourceType: CompanionResourceType?,
            clickThrough: String?,
            width: Int?,
            height: Int?
        )

        fun onAfrError(error: Error)
    }

    fun initialize()
    fun register(): Boolean
    fun unregister()
    fun cleanup()
    fun checkForNewData()
    fun setListener(listener: Listener?)
    fun notifyMotionEventUp(event: MotionEvent)
    fun onContentFailedToLoad(errorCode: Int?, errorMessage: String?)
    fun fireCompanionClickTrackingUrls()
    fun fireCreatedViewTrackingUrls()
}
