/*
 * Callback an integrator implements to receive SDK log lines by type.
 */
package com.obleno.common.log

/**
 * Where the ad SDK's messages go when the integrator hands one in.
 */
interface Logger {
    fun log(type: LogType, tag: String, message: String)
}
