/*
 * Builds one MediaFile model from a MediaFile element. The start event copies its attributes, a
 * text event supplies the trimmed element text, and the end event validates and stores the
 * element's XML. Numeric attributes that fail to parse become 0 rather than being left unset.
 * Validation runs only when the route contains "InLine", and getMediaFile then returns null if any
 * check failed.
 */
package app.vast.parser

import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent
import com.ad.core.adFetcher.model.MediaFile
import com.ad.core.utils.common.extension.toBooleanPermissive

internal class MediaFileParser : VastElementHandler {

    private var startColumn: Int? = null
    /**
     * delivery, type, widthAttr and heightAttr keep the raw attribute values so the end-of-element
     * checks can tell a missing attribute apart from whatever the model already holds.
     */
    private var delivery: String? = null
    private var type: String? = null
    private var widthAttr: String? = null
    private var heightAttr: String? = null

    private val mediaFile = MediaFile()
    private var valid = true

    override fun parse(
        vastParser: VastParser,
        vastParserEvent: VastParserEvent,
        route: String
    ) {
        val parser = vastParser.getParser()
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                delivery = parser.getAttributeValue(null, "delivery")
                delivery?.let { mediaFile.delivery = it }
                type = parser.getAttributeValue(null, "type")
                type?.let { mediaFile.type = it }
                widthAttr = parser.getAttributeValue(null, "width")
                // A non-numeric width such as "640px" gives 0, which the InLine size check later
                // rejects for non-audio media.
                widthAttr?.let { mediaFile.width = it.toIntOrNull() ?: 0 }
                heightAttr = parser.getAttributeValue(null, "height")
                heightAttr?.let { mediaFile.height = it.toIntOrNull() ?: 0 }
                mediaFile.codec = parser.getAttributeValue(null, "codec")
                mediaFile.id = parser.getAttributeValue(null, "id")
                parser.getAttributeValue(null, "bitrate")?.let {
                    mediaFile.bitrate = it.toIntOrNull() ?: 0
                }
                parser.getAttributeValue(null, "minBitrate")?.let {
                    mediaFile.minBitrate = it.toIntOrNull() ?: 0
                }
                parser.getAttributeValue(null, "maxBitrate")?.let {
                    mediaFile.maxBitrate = it.toIntOrNull() ?: 0
                }
                parser.getAttributeValue(null, "scalable")?.let {
                    mediaFile.scalable = it.toBooleanPermissive()
                }
                parser.getAttributeValue(null, "maintainAspectRatio")?.let {
                    mediaFile.maintainAspectRatio = it.toBooleanPermissive()
                }
                mediaFile.apiFramework = parser.getAttributeValue(null, "apiFramework")
                parser.getAttributeValue(null, "fileSize")?.let {
                    mediaFile.fileSize = it.toIntOrNull() ?: 0
                }
                mediaFile.mediaType = parser.getAttributeValue(null, "mediaType")
            }
            VastParserEvent.TEXT_TAG_EVENT -> {
                // Each text event overwrites the value, so only the last text chunk seen is kept.
                mediaFile.value = parser.text.trim()
            }
            VastParserEvent.END_TAG_EVENT -> {
                when (parser.name) {
                    "MediaFile" -> {
                        if (route.contains("InLine")) {
                            // Tests the raw attributes rather than the model fields, so an absent
                            // delivery or type fails even though the model field may hold a value.
                            if (delivery == null || type == null) {
                                valid = false
                            }
                            if (mediaFile.value.isEmpty()) {
                                valid = false
                            }
                            // Non-audio media must declare a non-zero size
                            if (!mediaFile.type.contains("audio")) {
                                // Example: type "audio/mpeg" skips both size checks, while
                                // "video/mp4" with width="0", or with no height attribute at all,
                                // is rejected.
                                if (mediaFile.width == 0 || mediaFile.height == 0) {
                                    valid = false
                                }
                                if (mediaFile.height == null || mediaFile.width == null || widthAttr == null || heightAttr == null) {
                                    valid = false
                                }
                            }
                        }
                        // The column saved at the start tag and the current column bound the slice
                        // that extractXml takes from the whole document.
                        mediaFile.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, parser.columnNumber)
                    }
                }
            }
            else -> {
                /* Ignore other events */
            }
        }
    }

    fun getMediaFile(): MediaFile? {
        return if (valid) mediaFile else null
    }

    companion object
}
