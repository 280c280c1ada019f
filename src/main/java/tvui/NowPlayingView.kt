package tvui

import com.renvolia.framework.tv.view.view.AIMTVNowPlayingView

/**
 * Bind title/subtitle, image URL and fallback image to a TV now playing view.
 */
fun AIMTVNowPlayingView.bindNowPlaying(
    title: String?,
    subtitle: String?,
    imageUrl: String?,
    imageErrorUrl: String?,
    imageErrorRes: Int?
) {
    // Forwards the arguments in order; null image values leave the fallback choice to bindContent.
    bindContent(
        title,
        subtitle,
        imageUrl,
        imageErrorUrl,
        imageErrorRes
    )
}
