package com.obleno.datacollector.internal.model

import com.google.protobuf.MessageLite

/** The body of a profile request: the header fields, the app and the device. */
data class ProfileEndpointModel(
    val headerFields: HeaderFieldsModel,
    val bundleId: String?,
    val sdkInfo: String?,
    val gps: GpsModel?,
    val storageInfo: StorageInfoModel,
    val battery: BatteryModel?,
    val bluetooth: BluetoothModel,
    val wifi: WifiModel,
    val carrier: CarrierModel?,
    val locale: LocaleModel?,
    val brightness: Double,
    val device: String,
    val output: OutputModel,
    val microphoneStatus: Int,
    val model: String,
    val manufacturer: String,
    val board: String,
    val brand: String,
    val product: String,
    val osVersion: String,
    val sensors: List<SensorModel>?,
    val activities: List<ActivityData>?
) {
    /** The body in protobuf form: the tree holds no protobuf schema of the collector's endpoints, so there is none. */
    val protoStructure: MessageLite? get() = null
}
