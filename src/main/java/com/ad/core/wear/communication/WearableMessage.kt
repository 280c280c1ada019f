/*
 * Parcelable base for messages that WatchMessageSender serializes; it carries no data, since it
 * writes nothing to the parcel and reads nothing back.
 */
package com.ad.core.wear.communication

import android.os.Parcel
import android.os.Parcelable

/**
 * Object used to serialize our custom messages sent through the Wearable Message API
 */
open class WearableMessage() : Parcelable {

    constructor(parcel: Parcel) : this() {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds instances through the parcel constructor, which reads nothing, so each result is a
     * plain empty WearableMessage.
     */
    companion object CREATOR : Parcelable.Creator<WearableMessage> {
        override fun createFromParcel(parcel: Parcel): WearableMessage {
            return WearableMessage(parcel)
        }

        override fun newArray(size: Int): Array<WearableMessage?> {
            return arrayOfNulls(size)
        }
    }
}
