/*
 * Non-null notification text and image URLs, built from NotificationDetail by
 * toNotificationContent.
 */
package remoteplayback

class NotificationContent(
  val messageTitle: String,
  val messageText: String,
  val largeImageUrl: String,
  val largeImageErrorUrl: String
) {

}
