/*
 * Builds the social links for the station from the ids StationManager holds. Each platform is
 * checked in a fixed order: Facebook, Instagram, TikTok, Twitter, WhatsApp, YouTube. A platform is
 * added only when its id is non-null and non-empty. It is then paired with an ActionIcon, a URL
 * from buildUrl and a localized label from LanguagesFeedRepo.
 */
package app.social

import app.core.internal.StationManager
import app.generated.ActionIcon
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo

object SocialLinksBuilder {

    /**
     * Returns a new list on each call, in the order of the checks below. The list is never null
     * despite the nullable return type, and it is empty when no id is set.
     */
    fun getSocialLinks(): List<SocialLink?>? {
        val socialLinks: MutableList<SocialLink?> = ArrayList()
        // Facebook
        var id = StationManager.getFacebookPageUserName()
        // Null and zero-length ids are skipped, but a whitespace-only id passes the isNotEmpty
        // check and still produces a link.
        if (id != null && id.isNotEmpty()) socialLinks.add(
            SocialLink(
                id,
                SocialLink.SocialPlatform.FACEBOOK,
                ActionIcon.facebook,
                buildUrl(SocialLink.SocialPlatform.FACEBOOK, id),
                LanguagesFeedRepo.strings.access_home_facebook_button
            )
        )
        // Instagram
        id = StationManager.getInstagramId()
        if (id != null && id.isNotEmpty()) socialLinks.add(
            SocialLink(
                id,
                SocialLink.SocialPlatform.INSTAGRAM,
                ActionIcon.instagram,
                buildUrl(SocialLink.SocialPlatform.INSTAGRAM, id),
                LanguagesFeedRepo.strings.access_home_instagram_button
            )
        )
        // Tiktok
        id = StationManager.getTiktokId()
        if (id != null && id.isNotEmpty()) socialLinks.add(
            SocialLink(
                id,
                SocialLink.SocialPlatform.TIKTOK,
                ActionIcon.tiktok,
                buildUrl(SocialLink.SocialPlatform.TIKTOK, id),
                LanguagesFeedRepo.strings.access_home_tiktok_button
            )
        )
        // Twitter
        id = StationManager.getTwitterHandle()
        if (id != null && id.isNotEmpty()) socialLinks.add(
            SocialLink(
                id,
                SocialLink.SocialPlatform.TWITTER,
                ActionIcon.twitter,
                buildUrl(SocialLink.SocialPlatform.TWITTER, id),
                LanguagesFeedRepo.strings.access_home_twitter_button
            )
        )
        // WhatsApp
        id = StationManager.getWhatsAppId()
        if (id != null && id.isNotEmpty()) socialLinks.add(
            SocialLink(
                id,
                SocialLink.SocialPlatform.WHATSAPP,
                ActionIcon.whatsapp,
                buildUrl(SocialLink.SocialPlatform.WHATSAPP, id),
                LanguagesFeedRepo.strings.access_home_whatsapp_button
            )
        )
        // YouTube
        id = StationManager.getYoutubeId()
        if (id != null && id.isNotEmpty()) socialLinks.add(
            SocialLink(
                id,
                SocialLink.SocialPlatform.YOUTUBE,
                ActionIcon.youtube,
                buildUrl(SocialLink.SocialPlatform.YOUTUBE, id),
                LanguagesFeedRepo.strings.access_home_youtube_button
            )
        )
        // Finished
        return socialLinks
    }

    private fun buildUrl(type : SocialLink.SocialPlatform, id : String) : String {
        return when (type) {
            SocialLink.SocialPlatform.FACEBOOK -> "https://www.facebook.com/$id"
            SocialLink.SocialPlatform.INSTAGRAM -> "https://www.instagram.com/$id"
            SocialLink.SocialPlatform.TIKTOK -> "https://tiktok.com/$id"
            SocialLink.SocialPlatform.TWITTER -> "https://twitter.com/$id"
            SocialLink.SocialPlatform.WHATSAPP -> "https://wa.me/$id"
            SocialLink.SocialPlatform.YOUTUBE -> "https://www.youtube.com/$id"
        }
    }
}
