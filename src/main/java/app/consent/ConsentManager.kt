/*
 * Singleton front for the consent system that forwards every query and action to the provider in
 * the current config, answering empty, false or UNKNOWN while that provider is null. setConfig
 * swaps the config and registers this object as the provider's listener, so provider events return
 * through onConsentEvent and fan out to every registered listener. initialize only stores a weak
 * context and a private preferences handle.
 */
package app.consent

import android.content.Context
import android.content.SharedPreferences
import consent4.ConsentEvent
import consent4.ConsentListener
import consent4.ConsentManagerBase
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The ConsentManager is the interface class to the consent system
 */
object ConsentManager : ConsentManagerBase<ConsentConfig>(), ConsentListener {
	/**
	 * Copy-on-write, so dispatch can iterate while listeners are added or removed without a
	 * concurrent modification error.
	 */
	private val listeners: MutableList<ConsentListener> = CopyOnWriteArrayList()
	private var contextRef: WeakReference<Context>? = null
	private var prefs:SharedPreferences? = null
	private var config: ConsentConfig = ConsentConfig.getDefault()
	private fun dispatchEvent(evt: ConsentEvent) {
		for (listener in listeners) {
			listener.onConsentEvent(evt)
		}
	}

	override fun getName(): String {
		return config.provider?.getName() ?: ""
	}

	override fun hasVendorConsent(vendorId: String): Boolean {
		return config.provider?.hasVendorConsent(vendorId) ?: false
	}
	override fun onConsentEvent(evt: ConsentEvent) {
		dispatchEvent(evt)
	}

	/**
	 * Adds a [ConsentListener] to the list.
	 * @param listener: [ConsentListener] to add
	 */
	override fun addListener(listener: ConsentListener) {
		// Duplicate adds are ignored, so each listener receives an event only once.
		if (listeners.contains(listener)) {return}
		listeners.add(listener)
	}

	/**
	 * Removes every registered listener as well as resetting the provider, so callers must add
	 * themselves again afterwards.
	 */
	override fun reset() {
		listeners.clear()
		config.provider?.reset()
	}

	override val consentStatus: ConsentEvent.ConsentInitState
		get() = (config.provider?.getInitState() ?: ConsentEvent.ConsentInitState.UNKNOWN)

	override fun load() {
		config.provider?.init()
	}

	fun initialize(context: Context) {
		this.contextRef = WeakReference(context)
		this.prefs = context.getSharedPreferences("consent_setting_prefs", Context.MODE_PRIVATE)
	}
	override fun needsConsent(): Boolean {
		return config.provider?.isConsentGiven() ?: false
	}

	/**
	 * Removes a [ConsentListener] from the list.
	 * @param listener: [ConsentListener] to remove
	 */
	override fun removeListener(listener: ConsentListener) {
		listeners.remove(listener)
	}

	override fun setConfig(config: ConsentConfig) {
		this.config = config
		config.provider?.setListener(this)
	}

	override fun showConsentForm() {
		this.config.provider?.showConsentForm()
	}

	override fun revokeConsent() {
		this.config.provider?.showPreferences()
	}
}
