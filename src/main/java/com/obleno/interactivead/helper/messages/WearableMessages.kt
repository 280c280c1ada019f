/*
 * Defines the Parcelable messages that the phone's detectors and the watch send each other. Each
 * message writes its fields to a Parcel in a fixed order. The reply classes' CREATOR objects read
 * the fields back in that same order, so any field added to a writer must be read at the same
 * position. The request classes only write, and a tap-tap request is the shake request class
 * itself, so the two requests differ only in their detectorName.
 */
package com.obleno.interactivead.helper.messages

import android.os.Parcel
import android.os.Parcelable
import com.ad.core.wear.communication.WearableMessage

/*
 * The messages the phone's detectors exchange with the watch: each names the detector it is for;
 * the watch's replies carry its error, and for speech what it heard.
 */

class WearableMessageShakeToWatch(val detectorName: String) : WearableMessage() {
    /**
     * Writes one string and nothing else, so a reader of this request must read exactly one
     * string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(detectorName)
}

/**
 * The watch's reply to a shake request: the detector's name followed by a nullable error string.
 */
class WearableMessageShakeFromWatch(val detectorName: String, val errorMessage: String?) : WearableMessage() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(detectorName)
        parcel.writeString(errorMessage)
    }

    companion object CREATOR : Parcelable.Creator<WearableMessageShakeFromWatch> {
        /**
         * Reads the name first and then the error, matching writeToParcel; a null name read back
         * becomes an empty string, while a null error stays null.
         */
        override fun createFromParcel(parcel: Parcel) =
            WearableMessageShakeFromWatch(parcel.readString() ?: "", parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<WearableMessageShakeFromWatch>(size)
    }
}

// The tap-tap detector sends the same messages as the shake detector.
typealias WearableMessageTapTapToWatch = WearableMessageShakeToWatch

/**
 * Has the same layout as the shake reply but is a separate class with its own CREATOR, so the two
 * replies stay distinct types on the receiving side.
 */
class WearableMessageTapTapFromWatch(val detectorName: String, val errorMessage: String?) : WearableMessage() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(detectorName)
        parcel.writeString(errorMessage)
    }

    companion object CREATOR : Parcelable.Creator<WearableMessageTapTapFromWatch> {
        override fun createFromParcel(parcel: Parcel) =
            WearableMessageTapTapFromWatch(parcel.readString() ?: "", parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<WearableMessageTapTapFromWatch>(size)
    }
}

class WearableMessageSpeechToWatch(
    val detectorName: String,
    val language: String = "",
    val micOpenDurationMillis: Long = 0,
    val silenceDuration: Long = -1,
    val variableListeningType: Int = 0,
    val ignoreSilenceDuration: Int = 0
) : WearableMessage() {
    /**
     * The layout is two strings, two longs and two ints in this order, so a watch-side reader has
     * to consume them in the same sequence; the defaults are 0 for the mic duration and -1 for the
     * silence duration.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(detectorName)
        parcel.writeString(language)
        parcel.writeLong(micOpenDurationMillis)
        parcel.writeLong(silenceDuration)
        parcel.writeInt(variableListeningType)
        parcel.writeInt(ignoreSilenceDuration)
    }
}

/** errorMessage is the watch recognizer's SpeechRecognizer error code. */
class WearableMessageSpeechFromWatch(
    val detectorName: String,
    val errorMessage: Int,
    val speechStringList: List<String>?
) : WearableMessage() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(detectorName)
        // Unlike the shake and tap-tap replies, the error here is an Int, not a nullable String.
        parcel.writeInt(errorMessage)
        parcel.writeStringList(speechStringList)
    }

    companion object CREATOR : Parcelable.Creator<WearableMessageSpeechFromWatch> {
        /**
         * createStringArrayList gives null when a null list was written, so a reply without
         * recognised speech keeps speechStringList as null rather than empty.
         */
        override fun createFromParcel(parcel: Parcel) =
            WearableMessageSpeechFromWatch(parcel.readString() ?: "", parcel.readInt(), parcel.createStringArrayList())
        override fun newArray(size: Int) = arrayOfNulls<WearableMessageSpeechFromWatch>(size)
    }
}
