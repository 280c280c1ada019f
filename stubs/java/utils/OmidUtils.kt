// Stand-in for the IAB Open Measurement (OMID) SDK's utilities that its activation
// (startup/SdkInitializer) calls: the device settings it reads (nothing is read here) and its
// argument check.
package utils

import android.content.Context

object AdPlayerConfig {
    @JvmStatic fun init(context: Context) {}
}

object Preconditions {
    @JvmStatic fun checkNotNull(value: Any?, message: String) {
        if (value == null) throw IllegalArgumentException(message)
    }
}
