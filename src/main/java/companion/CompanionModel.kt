/*
 * Holds the creative, resource type, ad data and manager for one companion slot, and reports every
 * refresh to a listener. State gets filled in one of two ways: bindData pushes it in directly,
 * while initialize and checkForNewData pull the current ad and manager from
 * CompanionEventHandler.controller. Each refresh ends with onUpdate carrying the click-through
 * URL, width and height, so setListener must come first for the listener to be told. register adds
 * the model to the controller's listeners, and both unregister and cleanup remove it. The click
 * and creative-view tracking methods act on whatever data and manager were stored last.
 */
package companion

import android.view.MotionEvent
import com.ad.core.AdSDK
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.companion.CompanionResourceType
import com.ad.core.companion.internal.AdCompanionModelInterface
import com.ad.core.macro.UrlEventDispatcher
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.AdDataForModules
import com.obleno.common.SDKError
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import java.lang.ref.WeakReference
import analytics.AnalyticsParams
import collections.MapUtils

/**
 * The companionId is passed back in every listener callback, so the receiver can tell several
 * companions apart.
 */
class CompanionModel internal constructor(private val companionId: Int) : AdCompanionModelInterface {
	
	private var companionResource: String? = null
	private var companionResourceType: CompanionResourceType? = null
	private var adData: AdDataForModules? = null
	private var manager: AdBaseManagerForModules? = null
	/**
	 * Held weakly so the model does not keep the listener alive; once it is collected, every
	 * callback is dropped without error.
	 */
	private var listener: WeakReference<AdCompanionModelInterface.Listener?>? = null
	
	/**
	 * All state is replaced without comparison, and onUpdate always reports new data as true; a
	 * null adData clears the resource and its type.
	 */
	fun bindData(adData: AdDataForModules?, adManager: AdBaseManagerForModules?) {
		this.adData = adData
		this.companionResource = adData?.companionResource
		this.companionResourceType = adData?.companionResourceType
		
		this.manager = adManager
		
		listener?.get()?.onUpdate(companionId, true, companionResource, companionResourceType, adData?.selectedCompanionVast?.companionClickThrough, adData?.selectedCompanionVast?.width, adData?.selectedCompanionVast?.height)
	}
	
	override fun checkForNewData() {
		val currentAd = CompanionEventHandler.controller.currentAd
		// Without a selected companion yet, any current ad counts as new data
		val newAd = this.adData?.selectedCompanionVast == null || this.adData?.selectedCompanionVast != currentAd?.selectedCompanionVast
		
		if (newAd) {
			// The current ad is adopted even when it is null, so stored data can be cleared here.
			this.adData = currentAd
			this.companionResource = currentAd?.companionResource
			this.companionResourceType = currentAd?.companionResourceType
			this.manager = CompanionEventHandler.controller.adBaseManager
		}
		
		// Sent whether or not the data changed: same companion A stored and current gives newAd
		// false with state untouched, while A stored and B current gives true after adopting B.
		listener?.get()?.onUpdate(companionId, newAd, companionResource, companionResourceType, adData?.selectedCompanionVast?.companionClickThrough, adData?.selectedCompanionVast?.width, adData?.selectedCompanionVast?.height)
	}
	
	override fun cleanup() {
		CompanionEventHandler.controller.removeListener(this)
	}
	
	override fun fireCompanionClickTrackingUrls() {
		// Snapshots the fields into locals so the null checks below hold for the whole method.
		val adData = adData
		val adManager = manager
		
		adData?.selectedCompanionVast?.companionClickTracking?.forEach { clickTrackingEvent ->
			val clickTrackingUrl = clickTrackingEvent.value ?: ""
			if (clickTrackingUrl.isNotEmpty()) {
				AdSDK.analytics?.log(AnalyticsEvent("fire-click-tracking", "ADREP", AnalyticsCollector.Level.INFO, mutableMapOf<String, Any>().apply { putAll(AnalyticsParams.commonCompanionParams(adManager, adData, null)) }, adManager?.analyticsLifecycle?.customData?.params?.let { MapUtils.toMap(it) }));
				UrlEventDispatcher.fireWithMacroExpansion(
					clickTrackingUrl,
					adManager,
					null,
					null
				)
			}
		}
		
		// Aggregate click reporting runs only when both ad data and a manager are present.
		if (adManager != null && adData != null) {
			adManager.impressionsAndTrackingsReporting.reportCompanionClickUrls(adManager, adData)
		}
		
		// Logged once per call, even when no click-tracking URL was fired.
		AdSDK.analytics?.log(AnalyticsEvent("ad-companion-view-click", "ADREP", AnalyticsCollector.Level.INFO, mutableMapOf<String, Any>().apply { putAll(AnalyticsParams.commonCompanionParams(adManager, adData, null)) }, adManager?.analyticsLifecycle?.customData?.params?.let { MapUtils.toMap(it) }));
	}
	
	override fun fireCreatedViewTrackingUrls() {
		val controller = CompanionEventHandler.controller
		// The controller's available flag is shared by all models, so only the first call while it
		// is unset reports the creative view; later calls do nothing.
		if (!controller.available) {
			controller.markAvailable()
			
			val adManager = manager
			val adData = adData
			
			if (adManager != null && adData != null) {
				// A missing duration is reported as 0.0.
				adManager.impressionsAndTrackingsReporting.reportTrackings(adManager, adData, adData.duration ?: 0.0,
					Tracking.EventType.CREATIVE_VIEW,
					Tracking.MetricType.COMPANION_AD_METRIC,
					true)
			}
		}
	}
	
	override fun initialize() {
		
		var isNewData = false
		val currentAd = CompanionEventHandler.controller.currentAd
		// A current ad lacking either a resource or a type is ignored, so the old state stays and
		// isNewData remains false.
		if (currentAd?.companionResource != null && currentAd?.companionResourceType != null) {
			// With no stored ad data the left side is null, so any current ad with a selected
			// companion counts as new.
			isNewData = adData?.selectedCompanionVast != currentAd.selectedCompanionVast
			
			if (isNewData) {
				this.companionResource = currentAd.companionResource
				this.companionResourceType = currentAd.companionResourceType
				this.adData = currentAd
				this.manager = CompanionEventHandler.controller.adBaseManager
			}
		}
		
		// The listener hears that initialization finished before it receives the first update.
		listener?.get()?.onInitializationFinished(companionId)
		
		listener?.get()?.onUpdate(companionId, isNewData, companionResource, companionResourceType, adData?.selectedCompanionVast?.companionClickThrough, adData?.selectedCompanionVast?.width, adData?.selectedCompanionVast?.height)
	}
	
	override fun notifyMotionEventUp(event: MotionEvent) {
	}
	
	override fun onContentFailedToLoad(errorCode: Int?, errorMessage: String?) {
		val data = adData
		val m = mutableMapOf<String, Any>()
		m.putAll(AnalyticsParams.commonCompanionParams(manager, data, null))
		m["error"] = SDKError.SDKErrorCode.COMPANION_VIEW_FAILED_TO_LOAD_CONTENT.rawValue.toString()
		errorCode?.let{ value -> m["errorCode"] = value }
		// The message is cut to its first 200 characters; a null code or message adds no key.
		errorMessage?.let{ value -> m["errorMessage"] = value.take(200) }
		val eErr = AnalyticsEvent("ad-companion-view-load-ad-error", "ADREN", AnalyticsCollector.Level.ERROR, m, manager?.analyticsLifecycle?.customData?.params?.let { MapUtils.toMap(it) })
		AdSDK.analytics?.log( eErr )
	}
	
	override fun register(): Boolean {
		CompanionEventHandler.controller.addListener(this)
		// Always reports success.
		return true
	}
	
	fun reportAfrError(error: Error) {
		listener?.get()?.onAfrError(error)
	}
	
	override fun setListener(listener: AdCompanionModelInterface.Listener?) {
		// A null listener clears the reference.
		this.listener = listener?.let { WeakReference(it) }
	}
	
	override fun unregister() {
		CompanionEventHandler.controller.removeListener(this)
	}
}
