/*
 * Classifies media: whether a URI uses the file or content scheme, whether a source is local,
 * whether a request has both a URL and a MIME type, and whether a MIME type is HLS or DASH. The
 * MIME lists are built lazily on first lookup and then shared by all later calls.
 */
package app.media2

import java.util.Locale
import playback3.AdaptiveSource
import playback3.ErrorState
import playback3.MediaRequest
import playback3.MediaSource

private val hlsMimeTypeList by lazy { createHlsMimeTypes() }
private val dashMimeTypeList by lazy { createDashMimeTypes() }

val MediaRequest.isPlayableStream: Boolean get() = isPlayableSource(this)

val MediaSource.isFileStream: Boolean get() = isFileUri(this)

val MediaSource.isLocalStream: Boolean get() = isLocalSource(this)

val MediaSource.isContentStream: Boolean get() = isContentUri(this)

/**
 * With hq true, the HQ request is preferred and the normal one is used when it is null. With hq
 * false, the HQ request is never consulted.
 */
fun AdaptiveSource.selectVariant(hq: Boolean): ErrorState? = if (hq) getHqRequest() ?: getRequest() else getRequest()

fun isFileUri(stream: MediaSource): Boolean {
	// Only a URL whose scheme is "file" counts.
	return stream.getUri().toString().startsWith("file:", ignoreCase = true)
}

fun isContentUri(stream: MediaSource): Boolean {
	return stream.getUri().toString().startsWith("content:", ignoreCase = true)
}

fun getHlsMimeTypes(): ArrayList<String> {
	return hlsMimeTypeList
}

fun getDashMimeTypes(): ArrayList<String> {
	return dashMimeTypeList
}

fun isLocalSource(bearer: MediaSource): Boolean {
	val uri = bearer.getUri()
	val absolutePath = uri?.path

	// A source is local only if it has a non-null URI, a non-empty path, a non-empty MIME type and
	// a file or content scheme. An http URL fails the scheme check.
	return (uri != null && absolutePath != null && absolutePath.isNotEmpty() &&
			bearer.getMimeType().isNotEmpty() && (bearer.isContentStream || bearer.isFileStream))
}

fun isDashMimeType(mimeType: String?): Boolean {
	if (mimeType == null || mimeType.isEmpty()) {
		return false
	}

	// Lowercasing with a fixed English locale lets Application/DASH+XML match, whatever the device
	// locale is.
	return getDashMimeTypes().contains(mimeType.lowercase(Locale.ENGLISH))
}

fun isHlsMimeType(mimeType: String?): Boolean {
	if (mimeType == null || mimeType.isEmpty()) {
		return false
	}

	return getHlsMimeTypes().contains(mimeType.lowercase(Locale.ENGLISH))
}

fun isPlayableSource(bearer: MediaRequest): Boolean {
	return !(bearer.getMediaUrl().isNullOrEmpty() || bearer.getMimeType().isNullOrEmpty())
}

fun createDashMimeTypes(): ArrayList<String> {
	val dashMimeTypes = ArrayList<String>()
	dashMimeTypes.add("application/dash+xml")
	return dashMimeTypes
}

fun createHlsMimeTypes(): ArrayList<String> {
	val hlsMimes = ArrayList<String>()

	hlsMimes.add("application/vnd.apple.mpegurl") // normal apple mime type
	hlsMimes.add("audio/mpegurl")
	hlsMimes.add("application/mpegurl")
	hlsMimes.add("application/x-mpegurl")
	hlsMimes.add("audio/mpegurl")
	hlsMimes.add("audio/x-mpegurl")

	return hlsMimes
}
