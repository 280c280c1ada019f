/*
 * Copies the non-null fields of another NotificationDetail onto the receiver, following the same
 * rules as updateLargeImage.
 */
package notification

import playback3.NotificationDetail

/**
 * Changes and returns the receiver itself, not a copy, and only reads the argument. Because a
 * differing URL clears largeImage after it was copied, a bitmap in the argument survives only when
 * its URL is null or matches the receiver's.
 */
fun NotificationDetail.mergeDetail(notificationDetail: NotificationDetail): NotificationDetail {
    val detail = this
    // Apply changes
    if (notificationDetail.messageTitle != null) {
        detail.messageTitle = notificationDetail.messageTitle
    }
    if (notificationDetail.messageText != null) {
        detail.messageText = notificationDetail.messageText
    }
    if (notificationDetail.largeImage != null) {
        detail.largeImage = notificationDetail.largeImage
    }
    if (notificationDetail.largeImageUrl != null) {
        if (notificationDetail.largeImageUrl != detail.largeImageUrl) {
            // IMPORTANT: Invalidate large image in case URL was changed
            detail.largeImage = null
        }
        detail.largeImageUrl = notificationDetail.largeImageUrl
        // The error fields follow the URL and are overwritten even when the argument's error
        // fields are null.
        detail.largeImageErrorUrl = notificationDetail.largeImageErrorUrl
        detail.largeImageErrorRes = notificationDetail.largeImageErrorRes
    }
    return detail
}
