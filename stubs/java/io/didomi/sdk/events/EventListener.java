// Stand-in for the Didomi consent SDK (not served by any registry).
package io.didomi.sdk.events;

public class EventListener {
    public void hideNotice(HideNoticeEvent event) {
    }
}
