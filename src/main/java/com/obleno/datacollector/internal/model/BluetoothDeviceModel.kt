package com.obleno.datacollector.internal.model

/** A bonded Bluetooth device; isConnected and profile are set when a profile proxy finds it connected. */
data class BluetoothDeviceModel(
    val name: String,
    val address: String,
    val bonded: Boolean?,
    val type: String?,
    var isConnected: Boolean,
    var profile: String? = null
)
