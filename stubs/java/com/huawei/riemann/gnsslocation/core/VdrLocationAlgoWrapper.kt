// Stand-in for Huawei HMS location's vehicle dead-reckoning algorithm (HMS location is not served):
// a(context, packageName) gives the algorithm object for the app. The algorithm is not rebuilt: the
// object has no members, as nothing calls one.
package com.huawei.riemann.gnsslocation.core

import android.content.Context

class VdrLocationAlgoWrapper private constructor() {
    companion object {
        @JvmStatic
        fun a(context: Context, packageName: String): VdrLocationAlgoWrapper = VdrLocationAlgoWrapper()
    }
}
