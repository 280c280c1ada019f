/*
 * Room entity for one row of the sessions table, keyed by podcast URL, so each URL has at most one
 * stored session. Room reads and writes the row through the constructor, getters and setters. The
 * two timestamps are stored under the columns timestamp and lastread.
 */
package com.obleno.core.podcast.internal.rad.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A RAD listening session of one podcast URL: its session id, when it started and when it was
 * last requested (epoch seconds).
 */
@Entity(tableName = "sessions")
public class SessionModel {
    /**
     * Primary key and final, so moving a session to another URL takes a new object rather than a
     * setter call.
     */
    @PrimaryKey
    @NonNull
    private final String podcastUrl;
    private String sessionId;
    @ColumnInfo(name = "timestamp")
    private long startTimestamp;
    /**
     * Stored under the column lastread; nothing in this class keeps it at or after startTimestamp.
     */
    @ColumnInfo(name = "lastread")
    private long lastUpdateTimestamp;

    public SessionModel(@NonNull String podcastUrl, String sessionId, long startTimestamp, long lastUpdateTimestamp) {
        this.podcastUrl = podcastUrl;
        this.sessionId = sessionId;
        this.startTimestamp = startTimestamp;
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    @NonNull
    public String getPodcastUrl() {
        return podcastUrl;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public long getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }
}
