// Stand-in for the IAB Open Measurement (OMID) SDK's entry point, Omid (no registry here serves the
// SDK), used by app/media/util/CylalixAdSessionFactory: activation runs the SDK's one-time setup
// that the tree holds (startup/SdkInitializer), whose parts are stand-ins too (core/, utils/).
package startup

import android.content.Context

object Omid {
    fun activate(context: Context) = SdkInitializer.initialize(context)

    fun isActive(): Boolean = SdkInitializer.isInitialized()
}
