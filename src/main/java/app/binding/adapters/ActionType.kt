/*
 * Lists the kinds of banner action; each constant is a BannerAction.BannerActionType, so it can be
 * used wherever banners expect one.
 */
package app.binding.adapters

import banner.BannerAction

enum class ActionType : BannerAction.BannerActionType {
    SHARE,
    LIKE,
    CALL_US,
    TEXT_US,
    EMAIL_US,
    RECORD_MESSAGE,
    WHATS_APP,
    MORE,
    MORE_INFO,
    START_DOWNLOAD,
    CANCEL_DOWNLOAD,
    DELETE_DOWNLOAD,
    PLAY,
    SET_AS_DEFAULT_STATION,
    OPEN_LINK_EXTERNAL,
    OPEN_WEBSITE
}
