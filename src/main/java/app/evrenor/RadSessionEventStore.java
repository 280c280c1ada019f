/*
 * Declares the storage operations for sessions and tracking events: inserting and updating each,
 * reading a session by URL, listing tracking URLs and unlocked events per URL, resetting locks,
 * and deleting events by id, by age or all, and sessions by age or all; RadSessionEventDao
 * implements it over Room.
 */
package app.evrenor;

import com.obleno.core.podcast.internal.rad.db.EventModel;
import com.obleno.core.podcast.internal.rad.db.SessionModel;

import java.util.List;

public interface RadSessionEventStore {
    List<String> getTrackingUrls();

    void insertSession(SessionModel sessionModel);

    void insertEvent(EventModel eventModel);

    void deleteEvents(List<Integer> list);

    void updateEvent(EventModel eventModel);

    void updateSession(SessionModel sessionModel);

    void unlockEvents();

    void deleteAllEvents();

    List<EventModel> getUnlockedEvents(String trackingUrl, int count);

    SessionModel getSession(String streamUrl);

    void deleteAllSessions();

    void deleteEventsOlderThan(long timeInterval, long criteria);

    void deleteSessionsOlderThan(long timeInterval, long criteria);
}
