/*
 * Holds one social-network link: its platform, icon resource, URL and optional accessibility
 * description, exposing getters only for the description, icon and link.
 */
package app.social

class SocialLink(
    private val id: String,
    private val type: SocialPlatform,
    private val icon: Int,
    private val link: String,
    private val contentDescription: String?
) {

    enum class SocialPlatform { FACEBOOK, INSTAGRAM, TWITTER, YOUTUBE, WHATSAPP, TIKTOK }

    fun getContentDescription(): String? {
        return this.contentDescription
    }

    fun getIcon(): Int {
        return this.icon
    }

    fun getLink(): String {
        return this.link
    }
}
