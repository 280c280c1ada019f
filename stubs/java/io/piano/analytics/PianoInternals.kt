// Stand-in for three internal types of the Piano Analytics SDK under their R8 names (the SDK is not
// served; the tree holds its send callback y_2 and the hooks z0_2 beside it): the event being sent
// (w_2: d() is what goes to the result callback first, j() its properties), the send callback
// (y0_2.b_2) and the result callback (z_2.a_2). Members are those y_2 and z0_2 call or implement.
package io.piano.analytics

import android.content.Context

class y0_2 {
    interface b_2 {
        fun a(event: w_2)
        fun b(context: Context, event: w_2, resultCallback: z_2.a_2?): Boolean
        fun c(event: w_2, resultCallback: z_2.a_2?): Boolean
        fun d(event: w_2)
        fun e(event: w_2)
        fun f(event: w_2)
    }
}

interface w_2 {
    fun d(): Any?
    fun j(): Map<String, Any?>
}

class z_2 {
    interface a_2 {
        fun a(first: Any?, properties: Map<String, Any?>): Boolean
    }
}
