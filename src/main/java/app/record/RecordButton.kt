/*
 * Extension helpers that apply optional styling to an AIMRecordButton. Each one skips its button
 * call when the value, or the colour colorInt derives from it, is null. Callers can therefore pass
 * partial settings and leave the rest of the button unchanged. Colour strings are turned into ints
 * before reaching the button.
 */
package app.record

import app.extensions.colorInt
import com.renvolia.framework.record.microphone.view.AIMRecordButton

fun AIMRecordButton.applyProgress(progress: Float) {
    setProgress(progress)
}

fun AIMRecordButton.applyProgressFillColor(
    progressFillColor: String?
) {
    // If colorInt gives null for the string, the setter is not called and the current fill colour
    // stays.
    progressFillColor?.colorInt()?.let { setProgressFillColor(it) }
}

fun AIMRecordButton.applyBorderColor(
    borderColor: String?
) {
    borderColor?.colorInt()?.let { setBorderColor(it) }
}

fun AIMRecordButton.applyInitialImage(
    initialImageResource: Int?,
    initialImageResourceColor: Int?,
    initialImageBackgroundColor: Int?
) {
    // Only the resource decides whether anything happens; null colours are still passed through to
    // showInitialImage.
    initialImageResource?.let { showInitialImage(it, initialImageResourceColor, initialImageBackgroundColor) }
}

/**
 * A colour string that colorInt turns into null reaches applyInitialImage as null; the image is
 * still shown if a resource is given.
 */
fun AIMRecordButton.applyInitialImageWithColors(
    initialImageResource: Int?,
    initialImageResourceColor: String?,
    initialImageBackgroundColor: String?
) =
    applyInitialImage(
        initialImageResource,
        initialImageResourceColor?.colorInt(),
        initialImageBackgroundColor?.colorInt()
    )

fun AIMRecordButton.applyFinalImage(
    finalImageResource: Int?,
    finalImageResourceColor: Int?,
    finalImageBackgroundColor: Int?
) {
    // As with the initial image, a null resource skips the call even when colours are given.
    finalImageResource?.let { showFinalImage(it, finalImageResourceColor, finalImageBackgroundColor) }
}
