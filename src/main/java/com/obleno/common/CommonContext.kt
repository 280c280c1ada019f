package com.obleno.common

import android.content.Context

/**
 * The application context the ad SDK works with, set when the SDK starts.
 */
object CommonContext {
    @JvmStatic
    lateinit var context: Context
}
