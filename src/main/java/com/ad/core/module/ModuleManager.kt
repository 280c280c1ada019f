/*
 * Fans ad-manager events out to the registered module connectors. When a manager is created, this
 * object first subscribes itself to that manager's module events and then passes the manager to
 * every connector. Later, plain ad events are converted into module events and go through the same
 * delivery path as native module events. A connector added after a manager was created never
 * receives that manager.
 */
package com.ad.core.module

import app.module.event.ModuleEventImpl
import com.ad.core.adBaseManager.AdBaseManager
import com.ad.core.adBaseManager.AdEvent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The registry of the SDK's modules. Each ad manager created is handed to every module, and its
 * module events are forwarded to them.
 */
object ModuleManager : AdManagerModuleListener {

    /** Copy-on-write, so a module can remove itself while an event is delivered. */
    private val connectors = CopyOnWriteArrayList<ModuleConnector>()

    /** A connector added twice is kept once. */
    fun add(listener: ModuleConnector) {
        connectors.addIfAbsent(listener)
    }

    fun remove(listener: ModuleConnector) {
        connectors.remove(listener)
    }

    fun removeAll() {
        connectors.clear()
    }

    /** Hands a new manager to every module and listens to its module events. */
    fun adBaseManagerCreatedWith(manager: AdBaseManagerForModules) {
        manager.addModuleListener(this)
        connectors.forEach { it.onReceivedAdBaseManagerForModules(manager) }
    }

    fun adManagerCreatedWith(manager: AdBaseManagerForModules) = adBaseManagerCreatedWith(manager)

    /** Hands each ad event of a manager (its state changes) to the modules as a module event. */
    override fun onEventReceived(adBaseManager: AdBaseManager, event: AdEvent) {
        // Managers not built for modules are ignored. The ad is passed on only when it is
        // module-aware, and null otherwise.
        val manager = adBaseManager as? AdBaseManagerForModules ?: return
        onModuleEventReceived(manager, ModuleEventImpl(event.type, manager, event.ad as? AdDataForModules, event.extraAdData))
    }

    override fun onModuleEventReceived(adBaseManager: AdBaseManagerForModules, event: ModuleEvent) {
        connectors.forEach { it.onEventReceived(event) }
    }
}
