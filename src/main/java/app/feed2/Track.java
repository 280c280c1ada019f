/*
 * Lets feed code read a track's time span, artist and title without knowing its class.
 */
package app.feed2;

/**
 * Start and end times are in milliseconds; artist and title may be missing.
 * (A Java interface, so that a track that is also a media service shares its getTitle.)
 */
public interface Track {
    long getStartTimeMs();
    long getEndTimeMs();
    String getArtist();
    String getTitle();
}
