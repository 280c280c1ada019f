/*
 * Turns a MediaInfo into a DefaultService with one OfflineSource whose high- and low-quality
 * streams are identical OnDemandStreams built from its URI and MIME type. The duration is left at
 * -1, and the source is marked unseekable.
 */
package app.player2

import media.MediaInfo as ILiveStream

fun ILiveStream.toService(id: String?, imageUrl: String?, title: String?, description: String?): DefaultService =
    DefaultService(id, imageUrl, title, description).apply {
        addSource(Service2.OfflineSource(
            theHqStream = Service2.OfflineSource.OnDemandStream(theMediaUrl = getUri()?.toString(), theMimeType = getMimeType()),
            theLqStream = Service2.OfflineSource.OnDemandStream(theMediaUrl = getUri()?.toString(), theMimeType = getMimeType())
        ).apply {
            this.setSeekable(false)
        })
    }
