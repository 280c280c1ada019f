package app.module.event

import com.ad.core.adBaseManager.AdEvent
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.AdDataForModules
import com.ad.core.module.ModuleEvent

/**
 * The implementation of the ModuleEvent
 */
internal data class ModuleEventImpl(
    override val type: AdEvent.Type,
    override val adBaseManagerForModules: AdBaseManagerForModules,
    override val ad: AdDataForModules? = null,
    override val extraAdData: Map<String, Any>? = null,
    override val error: Error? = null
): ModuleEvent
