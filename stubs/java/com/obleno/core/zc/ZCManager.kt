// Stand-in for the ObleNo ad SDK's zc (remote configuration) client, used by sdk/AdsCore at the SDK
// start. The ad vendor's configuration server is not rebuilt: no configuration is fetched, the
// defaults stay in place, setInstallationId reports that the fetch did not succeed, and the
// listeners (the data collector's) are kept and never called.
package com.obleno.core.zc

import com.obleno.core.zc.model.ZCConfig
import java.util.concurrent.CopyOnWriteArrayList

object ZCManager {

    var zcConfig: ZCConfig = ZCConfig()
        private set

    var installationId: String? = null
        private set

    /** Keeps the installation id; [completion] gets false: there is no server to fetch from. */
    fun setInstallationId(installationId: String?, completion: (Boolean?) -> Unit) {
        this.installationId = installationId
        completion(false)
    }

    private val listeners = CopyOnWriteArrayList<ZCManagerListener>()

    fun addListener(listener: ZCManagerListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: ZCManagerListener) {
        listeners.remove(listener)
    }
}
