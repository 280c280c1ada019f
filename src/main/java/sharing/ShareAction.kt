/*
 * Enumerates eight action kinds usable wherever a banner action type is expected.
 */
package sharing

import banner.BannerAction

enum class ShareAction : BannerAction.BannerActionType {
    SHARE,
    LIKE,
    CALL_US,
    TEXT_US,
    EMAIL_US,
    RECORD_MESSAGE,
    WHATS_APP,
    MORE
}
