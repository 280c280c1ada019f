/*
 * Produces the notification detail to show for a given media service.
 */
package playback3

interface DetailMapper {
    fun mapDetail(service: MediaService, detail: NotificationDetail): NotificationDetail
}
