/*
 * Describes a playable track through getters that implementations supply and derives two values
 * from them in default methods: a uid hashed from title and artist, and whether a usable preview
 * url exists. Link and LinkType carry a track's links, and each Link starts with null text and the
 * UNKNOWN type.
 */
package com.renvolia.templateapp.core.tracks;

import app.feed2.Track;
import java.util.List;

/**
 * (A Java interface, like app.feed2.Track, so that Kotlin callers read its getters as properties:
 * track.uid, track.imageUrl.)
 */
public interface TrackType extends Track {
    @Override String getTitle();
    @Override String getArtist();
    @Override long getEndTimeMs();
    @Override long getStartTimeMs();
    long getDurationMs();
    String getStartTimeStr();
    String getTime();
    String getImageUrl();
    String getPreviewUrl();
    String getITunesTrackUrl();
    String getType();
    TrackStatus getStatus();
    List<Link> getLinks();

    default String getUid() {
        return "" + hash("" + getTitle() + getArtist());
    }

    enum LinkType {
        WEB, TEL, SMS, EMAIL, UNKNOWN
    }

    class Link {
        public String description = null;
        public String url = null;
        public LinkType type = LinkType.UNKNOWN;
    }

    /**
     * Returns false for both a null and an empty preview URL.
     */
    default boolean hasPreviewUrl() {
        String previewUrl = getPreviewUrl();
        if (previewUrl != null) {
            return !previewUrl.isEmpty();
        }
        return false;
    }

    // Generates a perceived unique hash for this track
    default int hash(String s) {
        int hash = 0;
        // Same 31-based rolling sum as String.hashCode, wrapping on int overflow: "ab" gives
        // 31*97+98 = 3105, and an empty string gives 0.
        for (char c : s.toCharArray()) hash = 31 * hash + c;
        return hash;
    }
}
