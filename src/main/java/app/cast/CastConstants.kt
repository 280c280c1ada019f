package app.cast

import com.google.android.gms.cast.HlsSegmentFormat

/** Keys and defaults of the media the cast player loads on the receiver. */
object CastConstants {
    /** A bearer extra naming the HLS segment format of its stream. */
    const val hlsSegmentFormatKey = "hls_segment_format"

    /** The segment format used when the bearer names none (the receiver's own default). */
    const val defaultHlsSegmentFormat = HlsSegmentFormat.TS
}
