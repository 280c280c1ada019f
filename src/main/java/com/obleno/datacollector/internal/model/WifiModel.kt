package com.obleno.datacollector.internal.model

/** Whether Wi-Fi is joined to a network, its state and SSID. */
data class WifiModel(
    var isConnected: Boolean,
    var state: String? = null,
    var ssid: String? = null
)
