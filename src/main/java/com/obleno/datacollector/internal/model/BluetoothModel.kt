package com.obleno.datacollector.internal.model

/** The Bluetooth adapter's state and name, whether a profile is connected, and the bonded devices. */
data class BluetoothModel(
    val state: String,
    val deviceName: String?,
    val isConnected: Boolean?,
    val devices: List<BluetoothDeviceModel>?
)
