package com.obleno.datacollector.internal.model

import com.google.protobuf.MessageLite

/** The body of a polling request: the header fields and what the device's state is now. */
data class PollingEndpointModel(
    val headerFields: HeaderFieldsModel,
    val wifi: WifiModel,
    val microphoneStatus: Int,
    val output: OutputModel,
    val battery: BatteryModel?,
    val bluetooth: BluetoothModel,
    val adInfo: AdInfoModel?,
    val brightness: Double,
    val uiModeType: Int?,
    val audioSession: AudioSessionModel?,
    val activities: List<ActivityData>?,
    val permissions: String?
) {
    /** The body in protobuf form: the tree holds no protobuf schema of the collector's endpoints, so there is none. */
    val protoStructure: MessageLite? get() = null
}
