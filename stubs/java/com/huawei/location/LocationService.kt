// Stand-in for Huawei HMS location's service entry under its R8 names (HMS location is not served):
// e_2.a(context, kind) gives the device's location service of that kind (f_2; VDR is vehicle dead
// reckoning). The device service is not rebuilt: the object has no members, as nothing calls one.
package com.huawei.location

import android.content.Context

class e_2 private constructor() {
    companion object {
        @JvmStatic
        fun a(context: Context, kind: f_2): e_2 = e_2()
    }
}

enum class f_2 { VDR }
