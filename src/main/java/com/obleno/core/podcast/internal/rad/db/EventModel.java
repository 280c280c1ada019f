/*
 * Room entity for the events table, with one row per RAD event awaiting upload. The constructor
 * arguments map one-to-one to the columns. Only lockTimestamp is mutable, so a row can be marked
 * as taken by an upload. The two JSON columns are decoded on demand by one shared helper:
 * sessionParams returns the response-wide fields, and toEventMap merges the event's own fields
 * with its times for sending.
 */
package com.obleno.core.podcast.internal.rad.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * A stored RAD event: the session and tracking URL it is sent with, its event time, when it was
 * triggered (epoch milliseconds), the RAD response's other fields and the event's own parameters
 * as JSON, and when an upload took it (epoch seconds, 0 while free).
 */
@Entity(tableName = "events")
public class EventModel {
    /**
     * Room assigns the id on insert when the value passed in is 0.
     */
    @PrimaryKey(autoGenerate = true)
    private final int id;
    private final String sessionId;
    private final String trackingUrl;
    private final String eventTime;
    private final long triggerTimestamp;
    /**
     * The column name differs from the field name, so queries must use topLevelParams.
     */
    @ColumnInfo(name = "topLevelParams")
    private final String topParams;
    @ColumnInfo(name = "customParams")
    private final String params;
    /**
     * Queried as lockedTimestamp; this is the only non-final field, and it changes through
     * setLockTimestamp.
     */
    @ColumnInfo(name = "lockedTimestamp")
    private long lockTimestamp;

    public EventModel(int id, String sessionId, String trackingUrl, String eventTime, long triggerTimestamp, String topParams, String params, long lockTimestamp) {
        this.id = id;
        this.sessionId = sessionId;
        this.trackingUrl = trackingUrl;
        this.eventTime = eventTime;
        this.triggerTimestamp = triggerTimestamp;
        this.topParams = topParams;
        this.params = params;
        this.lockTimestamp = lockTimestamp;
    }

    public int getId() {
        return id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public String getEventTime() {
        return eventTime;
    }

    public long getTriggerTimestamp() {
        return triggerTimestamp;
    }

    public String getTopParams() {
        return topParams;
    }

    public String getParams() {
        return params;
    }

    public long getLockTimestamp() {
        return lockTimestamp;
    }

    public void setLockTimestamp(long lockTimestamp) {
        this.lockTimestamp = lockTimestamp;
    }

    /** The RAD response's fields other than its events and tracking URLs, shared by its events. */
    public Map<String, Object> sessionParams() {
        return fromJson(topParams);
    }

    /** The event as uploaded: its own parameters, its event time and its trigger time (UTC). */
    public Map<String, Object> toEventMap() {
        // Each call gets a fresh map, so the puts below never touch stored state. eventTime and
        // triggerTimestamp override any keys of the same name from params.
        Map<String, Object> map = fromJson(params);
        map.put("eventTime", eventTime);
        // SimpleDateFormat is not thread-safe, so one is built per call. The literal 'Z' is
        // correct only because the zone is forced to UTC, and fractions of a second are dropped.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        map.put("triggerTimestamp", format.format(new Date(triggerTimestamp)));
        return map;
    }

    private static Map<String, Object> fromJson(String json) {
        Map<String, Object> map = new LinkedHashMap<>();
        // A null column decodes to an empty mutable map rather than null, so callers can always
        // add keys.
        if (json == null) {
            return map;
        }
        // A new Moshi instance is built on each call, and with Object values Moshi decodes JSON
        // numbers as Double.
        JsonAdapter<Map<String, Object>> adapter = new Moshi.Builder().build()
                .adapter(Types.newParameterizedType(Map.class, String.class, Object.class));
        try {
            Map<String, Object> values = adapter.fromJson(json);
            if (values != null) {
                map.putAll(values);
            }
        } catch (IOException e) {
            // Stored by RadPersistentStore from Moshi, so it reads back; a broken value adds nothing.
        }
        return map;
    }
}
