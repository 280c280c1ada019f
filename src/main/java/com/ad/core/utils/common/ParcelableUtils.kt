package com.ad.core.utils.common

import android.os.Parcel
import android.os.Parcelable

internal object ParcelableUtils {
    /**
     * Returns the marshalled data of a parcelabe
     */
    fun marshall(parcelable: Parcelable): ByteArray {
        // The parcel is recycled after marshalling, so the returned bytes are the only copy kept.
        val parcel = Parcel.obtain()
        parcelable.writeToParcel(parcel, 0)
        val bytes = parcel.marshall()
        parcel.recycle()
        return bytes
    }

    /**
     * Creates a parcel obtained from the supplied byte array
     */
    fun unmarshall(bytes: ByteArray): Parcel? {
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, 0, bytes.size)
        // Unmarshalling leaves the position at the end; it is reset so reads start at the
        // beginning.
        parcel.setDataPosition(0)
        // The caller owns the returned parcel and should recycle it.
        return parcel
    }

    /**
     * Creates the parcelable from a marshalled data
     */
    fun <T : Parcelable> unmarshall(bytes: ByteArray, creator: Parcelable.Creator<T>): T {
        return creator.createFromParcel(unmarshall(bytes))
    }
}
