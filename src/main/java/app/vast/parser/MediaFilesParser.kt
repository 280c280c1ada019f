/*
 * Collects the contents of a MediaFiles element into one MediaFiles model. Each MediaFile,
 * Mezzanine, InteractiveCreativeFile and ClosedCaptionFile child goes to its own handler, and the
 * non-null results are appended. ClosedCaptionFile children are taken only while exactly one
 * ClosedCaptionFiles wrapper is open, as tracked by closedCaptionDepth. When the MediaFiles tag
 * closes, the raw XML is stored, and the model is marked invalid if no MediaFile was collected, so
 * getMediaFiles returns null.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.MediaFiles
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

class MediaFilesParser : VastElementHandler {

    companion object  Default

    private val mediaFiles = MediaFiles()
    private var startColumn: Int? = null

    /**
     * Set to false at the closing tag when mediaFileList is empty; it is not reset afterwards.
     */
    var valid = true

    /**
     * Open ClosedCaptionFiles tags, counted up on open and down on close.
     */
    private var closedCaptionDepth = 0

    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
            }
            VastParserEvent.NEXT_TAG_EVENT -> {
                val mediaFileRoute = VastParser.childRoute(route, "MediaFiles")
                when (parser.name ?: return) {
                    "ClosedCaptionFiles" -> {
                        closedCaptionDepth++
                        if (mediaFiles.closedCaptionFileList == null)
                            // The list is created only once, so a second ClosedCaptionFiles
                            // wrapper keeps appending to the same list.
                            mediaFiles.closedCaptionFileList = mutableListOf()
                    }
                    "ClosedCaptionFile" -> {
                        if (closedCaptionDepth == 1) {
                            vastParser.parseChild(ClosedCaptionFileParser::class.java, VastParser.childRoute(mediaFileRoute, "ClosedCaptionFiles")).getClosedCaptionFile()?.let {
                                mediaFiles.closedCaptionFileList?.add(it)
                            }
                        }
                    }
                    "Mezzanine" -> {
                        vastParser.parseChild(MezzanineHandler::class.java, mediaFileRoute).mezzanine?.let {
                            mediaFiles.mezzanineList = (mediaFiles.mezzanineList ?: mutableListOf()).also { list ->
                                list.add(it)
                            }
                        }
                    }
                    "MediaFile" -> {
                        vastParser.parseChild(MediaFileParser::class.java, mediaFileRoute).getMediaFile()?.let {
                            // mediaFileList is appended to directly, unlike the other lists, which
                            // are created on first use.
                            mediaFiles.mediaFileList.add(it)
                        }
                    }
                    "InteractiveCreativeFile" -> {
                        vastParser.parseChild(InteractiveCreativeFileParser::class.java, mediaFileRoute).getInteractiveCreativeFile()?.let {
                            mediaFiles.interactiveCreativeFileList = (mediaFiles.interactiveCreativeFileList ?: mutableListOf()).also { list ->
                                list.add(it)
                            }
                        }
                    }
                }
            }
            VastParserEvent.END_TAG_EVENT -> {
                when (parser.name ?: return) {
                    "ClosedCaptionFiles" -> closedCaptionDepth--
                    "MediaFiles" -> {
                        // Example: a MediaFiles element holding only Mezzanine children ends with
                        // size 0, so getMediaFiles returns null even though mezzanineList is
                        // filled.
                        if (mediaFiles.mediaFileList.size == 0) valid = false
                        mediaFiles.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, parser.columnNumber)
                    }
                }
            }
            else -> {/* NO - OP */
            }
        }
    }

    fun getMediaFiles(): MediaFiles? = mediaFiles.takeIf { valid }

}
